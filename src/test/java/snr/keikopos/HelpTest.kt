/*
 * Checks help from two places. The help button on the journal-process screen opens a sheet with
 * only that screen's article and closes it again. The full help screen shows every article's text.
 */
package snr.keikopos

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import snr.keikopos.feature.akuntansi.jurnal.ProsesJurnalFullScreenBinding
import snr.keikopos.feature.help.HelpScreenBinding
import snr.keikopos.feature.help.helpArticles

class HelpTest {
    @get:Rule val rule = createComposeRule()

    @Test
    fun helpButtonOpensASheetOfTheFilteredArticlesAndCloseHidesIt() {
        rule.show(ProsesJurnalFullScreenBinding())
        rule.onNodeWithContentDescription("Bantuan").performClick()
        rule.onNodeWithText(helpArticles.single { it.judul == "Proses Jurnal" }.isi).assertExists()
        // The Kas Masuk article stands for any article this sheet should filter out.
        rule.onNodeWithText(helpArticles.single { it.judul == "Kas Masuk" }.isi).assertDoesNotExist()
        rule.onNodeWithContentDescription("Tutup").performClick()
        rule.onNodeWithText("Cari bantuan").assertDoesNotExist()
    }

    @Test
    fun fullHelpScreenShowsEveryArticle() {
        rule.show(HelpScreenBinding())
        helpArticles.forEach { rule.onNodeWithText(it.isi).assertExists() }
    }
}
