/*
 * Edits manual journals. Rows are held as text so partial numbers can be typed. `muat` loads a
 * journal into the form or resets it to two blank rows, and `edit` records which journal a save
 * replaces. Saving from the button, the top bar or F12 converts the text and calls
 * `Db.simpanJurnal`. The list below filters all journals by the search text, but only manual ones
 * offer edit and delete.
 */
package snr.keikopos.feature.akuntansi.jurnal_umum

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import snr.keikopos.db.Db
import snr.keikopos.db.entities.Akun
import snr.keikopos.db.entities.BarisJurnal
import snr.keikopos.db.entities.Jurnal
import snr.keikopos.feature.akuntansi.jurnal.ringkas
import snr.keikopos.global.*

private data class BarisInput(val akun: Akun? = null, val debit: String = "", val kredit: String = "")

/**
 * Example: 0.0 gives an empty field, 150000.0 gives "150000", and 12.5 stays "12.5".
 */
private fun angka(n: Double) = if (n == 0.0) "" else n.toString().removeSuffix(".0")

@Composable
fun JurnalUmumScreen(onBack: () -> Unit) {
    var cari by remember { mutableStateOf("") }
    var keterangan by remember { mutableStateOf("") }
    var edit by remember { mutableStateOf<Jurnal?>(null) }
    var pesan by remember { mutableStateOf("") }
    // A new journal starts with two empty rows.
    val rows = remember { mutableStateListOf(BarisInput(), BarisInput()) }
    fun muat(j: Jurnal?) {
        edit = j
        keterangan = j?.keterangan.orEmpty()
        rows.clear()
        // A null journal resets the form to two blank rows.
        rows += j?.baris?.map { BarisInput(it.akun, angka(it.debit), angka(it.kredit)) } ?: listOf(BarisInput(), BarisInput())
    }
    val simpan = {
        pesan = coba {
            // Empty or non-numeric text counts as 0.
            Db.simpanJurnal(keterangan, rows.map { BarisJurnal(it.akun, it.debit.toDoubleOrNull() ?: 0.0, it.kredit.toDoubleOrNull() ?: 0.0) }, edit)
            muat(null)
            "Jurnal tersimpan"
        }
    }
    CommonScreen("Jurnal Umum", onBack, { CloseIcon() }, { IconButton(simpan) { SaveIcon() } }) {
        // Returning true only for F12 key-down consumes that key. Every other key passes on to the
        // fields.
        Column(Modifier.onPreviewKeyEvent { (it.key == Key.F12 && it.type == KeyEventType.KeyDown).also { f12 -> if (f12) simpan() } }) {
            OutlinedTextField(keterangan, { keterangan = it }, label = { Text(if (edit == null) "Keterangan" else "Keterangan (edit ${edit?.nomor})") })
            rows.forEachIndexed { i, r ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    CommonPicker("Akun", Db.akun, r.akun, { "${it.kode} ${it.nama}" }) { rows[i] = r.copy(akun = it) }
                    OutlinedTextField(r.debit, { rows[i] = r.copy(debit = it) }, Modifier.width(160.dp), label = { Text("Debit") })
                    OutlinedTextField(r.kredit, { rows[i] = r.copy(kredit = it) }, Modifier.width(160.dp), label = { Text("Kredit") })
                }
            }
            Row {
                TextButton({ rows += BarisInput() }) { AddRowButtonContent() }
                Button(simpan) { SaveButtonContent() }
                // Cancelling an edit clears the form back to a new journal.
                if (edit != null) IconButton({ muat(null) }) { CancelIcon() }
            }
        }
        Text(pesan)
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(cari, { cari = it }, label = { Text("Cari nomor / keterangan") }, leadingIcon = { SearchIcon() })
            IconButton({ cari = "" }) { RefreshIcon() }
        }
        // Matches against number and description. An empty search matches every journal.
        Db.jurnal.filter { "${it.nomor} ${it.keterangan}".contains(cari, ignoreCase = true) }.forEach { j ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(j.ringkas(), Modifier.weight(1f))
                // Automatic journals are not editable here; they are removed and rebuilt through
                // Proses Jurnal.
                if (!j.otomatis) {
                    IconButton({ muat(j) }) { EditIcon() }
                    IconButton({ Db.jurnal.remove(j) }) { DeleteIcon() }
                }
            }
        }
    }
}

class JurnalUmumFullScreenBinding : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // Going back pops this screen off the navigator.
        ResponsiveScaleBox { CommonGradientBackground { JurnalUmumScreen { navigator.pop() } } }
    }
}
