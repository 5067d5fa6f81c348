/*
 * On every composition it asks Db.belumLunas for the unpaid transactions of one kind. It lists
 * each with its total and its remaining balance from Db.sisa, and a click on a row picks that row.
 * Payment for the picked transaction goes through Db.bayar inside coba. Receivables run it over
 * sales transactions.
 */
package snr.keikopos.feature.transaksi.penerimaan_piutang

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import snr.keikopos.db.Db
import snr.keikopos.db.entities.JenisTransaksi
import snr.keikopos.db.entities.Transaksi
import snr.keikopos.global.*

// The settlement body shared by Piutang (sales) and Hutang (purchases): the transactions still
// outstanding, and the payment of the chosen one.
@Composable
fun PelunasanBody(judul: String, jenis: JenisTransaksi, onBack: () -> Unit) {
    // The picked transaction. While it is null, the payment field and button are not composed.
    var dipilih by remember { mutableStateOf<Transaksi?>(null) }
    var jumlah by remember { mutableStateOf("") }
    var pesan by remember { mutableStateOf("") }
    CommonScreen(judul, onBack) {
        val daftar = Db.belumLunas(jenis)
        if (daftar.isEmpty()) Text("Tidak ada yang belum lunas")
        daftar.forEach { t ->
            val warna = if (t == dipilih) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surface
            Text(
                "${t.nomor} · ${t.pihak.nama} · total ${rupiah(t.total)} · sisa ${rupiah(Db.sisa(t))}",
                Modifier.fillMaxWidth().clickable { dipilih = t }.background(warna)
            )
        }
        dipilih?.let { t ->
            OutlinedTextField(jumlah, { jumlah = it }, label = { Text("Jumlah bayar ${t.nomor}") })
            Button({
                pesan = coba {
                    // A blank or non-numeric amount is sent as 0.0. A refusal from Db.bayar
                    // becomes coba's message and leaves both the field and the pick unchanged.
                    Db.bayar(t, jumlah.toDoubleOrNull() ?: 0.0)
                    jumlah = ""
                    // A total of 100000 with 30000 paid, then 70000 paid here, leaves 0, which
                    // clears the pick and hides the form. A part payment keeps the row picked.
                    if (Db.sisa(t) <= 0) dipilih = null
                    "Pembayaran ${t.nomor} tersimpan"
                }
            }) { Text("Bayar") }
        }
        Text(pesan)
    }
}

@Composable
fun PenerimaanPiutangScreen(onBack: () -> Unit) = PelunasanBody("Piutang", JenisTransaksi.PENJUALAN, onBack)

class PenerimaanPiutangFullScreenBinding : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        ResponsiveScaleBox { CommonGradientBackground { PenerimaanPiutangScreen { navigator.pop() } } }
    }
}
