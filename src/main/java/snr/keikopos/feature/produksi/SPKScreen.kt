/*
 * Creates work orders through `Db.buatSpk` and lists every order, with a button to complete each
 * open one. The title and subtitle come from `ProductionLabels` by the company's business type.
 * The stock line shows the chosen item in the first warehouse and updates after completion because
 * stock is snapshot state.
 */
package snr.keikopos.feature.produksi

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import snr.keikopos.db.Db
import snr.keikopos.global.CommonPicker
import snr.keikopos.global.CommonScreen
import snr.keikopos.global.coba

// Work orders: created open; completing one adds its goods to the first warehouse.
@Composable
fun SPKScreen(onBack: () -> Unit) {
    val labels = ProductionLabels.get(Db.perusahaan.tipeUsaha)
    var barang by remember { mutableStateOf(Db.barang[0]) }
    var qty by remember { mutableStateOf("") }
    var pesan by remember { mutableStateOf("") }
    CommonScreen(labels.menuProduksi, onBack) {
        Text(labels.subtitle)
        CommonPicker("Barang", Db.barang, barang, { it.nama }) { barang = it }
        OutlinedTextField(qty, { qty = it }, label = { Text("Jumlah") })
        Button({
            pesan = coba {
                // Non-numeric input becomes 0, which `buatSpk` rejects. The quantity field is
                // cleared only after a successful save.
                val s = Db.buatSpk(barang, qty.toDoubleOrNull() ?: 0.0)
                qty = ""
                "Tersimpan: ${s.nomor}"
            }
        }) { Text("Buat") }
        Text(pesan)
        Text("Stok ${Db.gudang[0].nama} ${barang.nama}: ${Db.stok(Db.gudang[0], barang)}")
        Db.spk.forEach { s ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("${s.nomor} · ${s.tanggal} · ${s.barang.nama} x ${s.qty} · ${if (s.selesai) "Selesai" else "Terbuka"}", Modifier.weight(1f))
                // Completion replaces the list element with a finished copy, so the row shows
                // "Selesai" and the button disappears.
                if (!s.selesai) TextButton({ pesan = coba { Db.selesaikanSpk(s); "${s.nomor} selesai" } }) { Text("Selesaikan ${s.nomor}") }
            }
        }
    }
}
