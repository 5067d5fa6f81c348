/*
 * Runs automatic journal processing or cancellation from two buttons and shows the result count of
 * the last action. Below that it lists the automatic journals now present, formatted by `ringkas`.
 */
package snr.keikopos.feature.akuntansi.jurnal

import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import snr.keikopos.db.Db
import snr.keikopos.db.entities.Jurnal
import snr.keikopos.global.CommonScreen
import snr.keikopos.global.rupiah

/**
 * One header line, then one indented line per journal line showing the account name and debit and
 * credit in rupiah.
 */
fun Jurnal.ringkas() = "$nomor · $tanggal · $keterangan" +
    baris.joinToString("") { "\n   ${it.akun?.nama} · D ${rupiah(it.debit)} · K ${rupiah(it.kredit)}" }

@Composable
fun ProsesJurnalScreen(onBack: () -> Unit) {
    var pesan by remember { mutableStateOf("") }
    CommonScreen("Proses Jurnal", onBack, actions = ComposableSingletons.helpAction) {
        Button({ pesan = "${Db.prosesJurnal()} jurnal diposting" }) { Text("Proses") }
        OutlinedButton({
            // Counted before removal, because afterwards no automatic journal is left to count.
            val n = Db.jurnal.count { it.otomatis }
            Db.batalJurnalOtomatis()
            pesan = "$n jurnal auto dibatalkan"
        }, content = ComposableSingletons.cancelAutoJournalContent)
        Text(pesan)
        Db.jurnal.filter { it.otomatis }.forEach { Text(it.ringkas()) }
    }
}
