/*
 * Holds two composable lambdas meant for a row, such as a screen's action area: one shows a help
 * button for the "Proses Jurnal" topic, the other lays out a delete icon, an 8 dp gap and a label
 * for cancelling the automatic journal.
 */
package snr.keikopos.feature.akuntansi.jurnal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import snr.keikopos.feature.help.HelpButton

/**
 * Lambda composable untuk aksi top bar dan isi tombol batal jurnal auto di layar Proses Jurnal.
 */
object ComposableSingletons {
    /**
     * Stored as a val in an object, so every caller receives the same lambda instance.
     */
    internal val helpAction: @Composable RowScope.() -> Unit = {
        HelpButton("Proses Jurnal")
    }

    /**
     * The icon has a null contentDescription, so accessibility services read only the text label
     * beside it.
     */
    internal val cancelAutoJournalContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Delete, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text("Batalkan Jurnal Auto")
    }
}
