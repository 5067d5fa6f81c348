/*
 * UI tests for the transaction menu on the home screen. They check which items each access role
 * sees, how narrow and wide windows open a screen, and how the production label follows the
 * business type. The home helper builds a session from a role's index in Db.hakAkses and picks
 * 1000dp or 600dp as the window width.
 */
package snr.keikopos

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import cafe.adriel.voyager.navigator.Navigator
import snr.keikopos.data.SessionManager
import snr.keikopos.db.Db
import snr.keikopos.db.entities.Perusahaan
import snr.keikopos.feature.produksi.ProductionLabels
import snr.keikopos.feature.sections.TransaksiSection
import snr.keikopos.feature.transaksi.stock_opname.StockOpnameFullScreenBinding
import snr.keikopos.global.CommonUiDimens
import snr.keikopos.util.onBackKey

class TransaksiSectionTest {
    @get:Rule val rule = createComposeRule()

    private fun home(role: Int, wide: Boolean) =
        rule.show(HomeScreen(SessionManager(Db.perusahaan, Db.hakAkses[role])), if (wide) 1000.dp else 600.dp)

    @Test
    fun restrictedRoleSeesOnlyItsItems() {
        // The role at index 1 only gets Kas Masuk among these items. The other listed items must
        // not be shown at all.
        home(1, wide = true)
        rule.onNodeWithText("Kas Masuk").assertExists()
        listOf("Pembelian", "Kas Keluar", "Jurnal Umum", "SPK").forEach { rule.onNodeWithText(it).assertDoesNotExist() }
    }

    @Test
    fun narrowWindowPushesTheFullScreenBinding() {
        home(0, wide = false)
        rule.click("Stock Opname")
        // Waits for the push to finish before reading the global navigator, which show set
        // earlier.
        rule.waitForIdle()
        assertTrue(navigator.lastItem is StockOpnameFullScreenBinding)
    }

    @OptIn(InternalComposeUiApi::class)
    @Test
    fun wideWindowShowsTheScreenInlineAndEscReturnsToTheGrid() {
        home(0, wide = true)
        rule.click("Kas Keluar")
        rule.onNodeWithText("Keterangan").assertExists()
        // On a wide window the screen opens inside the grid, so the navigator still holds only the
        // home screen.
        assertEquals(1, navigator.size)
        // Runs once the UI is idle. Escape must be reported as handled, and it closes the inline
        // screen so the grid comes back.
        rule.runOnIdle { assertTrue(onBackKey(KeyEvent(Key.Escape, KeyEventType.KeyDown))) }
        rule.onNodeWithText("Keterangan").assertDoesNotExist()
        rule.onNodeWithText("Pembelian").assertExists()
    }

    @Test
    fun productionLabelFollowsTheBusinessType() {
        assertEquals("SPK", ProductionLabels.get("Manufaktur").menuProduksi)
        assertEquals("Produksi Menu", ProductionLabels.get("Kuliner").menuProduksi)
        // A null business type falls back to the plain label.
        assertEquals("Produksi", ProductionLabels.get(null).menuProduksi)
        // The grid shown follows a change of business type under the same role.
        var session by mutableStateOf(SessionManager(Db.perusahaan, Db.hakAkses[0]))
        CommonUiDimens.windowWidth = 1000.dp
        rule.setContent { MaterialTheme { Navigator(HomeScreen(session)) { TransaksiSection(session) } } }
        session = SessionManager(Perusahaan("Keiko Resto", "Kuliner"), Db.hakAkses[0])
        // After the switch to a restaurant business the grid shows the restaurant label. Clicking
        // it opens the production form inline, which has a Buat button.
        rule.click("Produksi Menu")
        rule.onNodeWithText("Buat").assertExists()
    }
}
