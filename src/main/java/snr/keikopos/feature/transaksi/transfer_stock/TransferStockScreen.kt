/*
 * Moves stock between warehouses. Pickers choose the source, target and item, the current stock at
 * both ends is shown, and saving goes through Db.simpanTransfer inside coba. A history lists each
 * transfer by number and date, and each row can expand to show item, quantity and route.
 */
package snr.keikopos.feature.transaksi.transfer_stock

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import snr.keikopos.db.Db
import snr.keikopos.global.*

@Composable
fun TransferStockScreen(onBack: () -> Unit) {
    var dari by remember { mutableStateOf(Db.gudang[0]) }
    // The source starts at the first warehouse and the target at the second, so at least two
    // warehouses must exist for this screen to compose.
    var ke by remember { mutableStateOf(Db.gudang[1]) }
    var barang by remember { mutableStateOf(Db.barang[0]) }
    var qty by remember { mutableStateOf("") }
    var pesan by remember { mutableStateOf("") }
    // Holds the numbers of the transfers whose detail is open. Each toggle assigns a new set, so
    // the state change is observed and the history recomposes.
    var terbuka by remember { mutableStateOf(setOf<String>()) }
    CommonScreen("Transfer Stock", onBack) {
        Row {
            CommonPicker("Dari", Db.gudang, dari, { it.nama }) { dari = it }
            CommonPicker("Ke", Db.gudang, ke, { it.nama }) { ke = it }
            CommonPicker("Barang", Db.barang, barang, { it.nama }) { barang = it }
        }
        Text("Stok ${dari.nama}: ${Db.stok(dari, barang)} · ${ke.nama}: ${Db.stok(ke, barang)}")
        OutlinedTextField(qty, { qty = it }, label = { Text("Jumlah") })
        Button({
            pesan = coba {
                val t = Db.simpanTransfer(dari, ke, barang, qty.toDoubleOrNull() ?: 0.0)
                qty = ""
                "Tersimpan: ${t.nomor}"
            }
        }) { Text("Simpan") }
        Text(pesan)
        Text("Riwayat", style = MaterialTheme.typography.titleMedium)
        Db.transfer.forEach { t ->
            val isExpanded = t.nomor in terbuka
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("${t.nomor} · ${t.tanggal}", Modifier.weight(1f))
                IconButton({ terbuka = if (isExpanded) terbuka - t.nomor else terbuka + t.nomor }, content = TransferStockHistoryIcon(isExpanded))
            }
            if (isExpanded) Text("${t.barang.nama} · ${t.qty} · ${t.dari.nama} → ${t.ke.nama}")
        }
    }
}
