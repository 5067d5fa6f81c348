/*
 * Records stock counts. The user picks a warehouse and an item, sees the stock the system holds,
 * types the physical count and saves it through Db.simpanOpname inside coba. Every recorded count
 * is listed below with its system stock, physical stock and difference.
 */
package snr.keikopos.feature.transaksi.stock_opname

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import snr.keikopos.db.Db
import snr.keikopos.global.*

@Composable
fun StockOpnameScreen(onBack: () -> Unit) {
    // The first warehouse and the first item start selected, so both lists must be non-empty when
    // the screen composes.
    var gudang by remember { mutableStateOf(Db.gudang[0]) }
    var barang by remember { mutableStateOf(Db.barang[0]) }
    var fisik by remember { mutableStateOf("") }
    var pesan by remember { mutableStateOf("") }
    CommonScreen("Stock Opname", onBack) {
        Row {
            CommonPicker("Gudang", Db.gudang, gudang, { it.nama }) { gudang = it }
            CommonPicker("Barang", Db.barang, barang, { it.nama }) { barang = it }
        }
        Text("Stok sistem: ${Db.stok(gudang, barang)}")
        OutlinedTextField(fisik, { fisik = it }, label = { Text("Stok fisik") })
        Button({
            pesan = coba {
                // An unreadable count is passed as -1.0, not 0.0, so a blank field is never taken
                // as a count of zero. The field clears only when the save returns.
                val o = Db.simpanOpname(gudang, barang, fisik.toDoubleOrNull() ?: -1.0)
                fisik = ""
                "Tersimpan: ${o.nomor}"
            }
        }) { Text("Simpan") }
        Text(pesan)
        Db.opname.forEach {
            Text("${it.nomor} · ${it.tanggal} · ${it.gudang.nama} · ${it.barang.nama} · sistem ${it.stokSistem} · fisik ${it.stokFisik} · selisih ${it.selisih}")
        }
    }
}

class StockOpnameFullScreenBinding : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        ResponsiveScaleBox { CommonGradientBackground { StockOpnameScreen { navigator.pop() } } }
    }
}
