/*
 * Keeps the chosen account, amount and note as screen state, saves them through Db.simpanKas
 * inside coba, and shows either the new entry number or the refusal message. Kas Keluar and Kas
 * Masuk pass every account except the one connected to the cash role. Each screen class only
 * frames its form and pops on back.
 */
package snr.keikopos.feature.transaksi.kas_keluar

import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import snr.keikopos.db.Db
import snr.keikopos.db.entities.Akun
import snr.keikopos.db.entities.JenisKas
import snr.keikopos.db.entities.PeranAkun
import snr.keikopos.global.*

// The cash form shared by Kas Keluar, Kas Masuk and By Operasional; lists the entries of its kind.
@Composable
fun KasForm(judul: String, jenis: JenisKas, akunList: List<Akun>, akunAwal: Akun = akunList.first(), onBack: () -> Unit) {
    // The default akunAwal is akunList.first(), so an empty list throws on composition. remember
    // keeps the pick across recompositions and ignores a later change of akunAwal.
    var akun by remember { mutableStateOf(akunAwal) }
    var jumlah by remember { mutableStateOf("") }
    var keterangan by remember { mutableStateOf("") }
    var pesan by remember { mutableStateOf("") }
    CommonScreen(judul, onBack) {
        CommonPicker("Akun", akunList, akun, { "${it.kode} ${it.nama}" }) { akun = it }
        OutlinedTextField(jumlah, { jumlah = it }, label = { Text("Jumlah") })
        OutlinedTextField(keterangan, { keterangan = it }, label = { Text("Keterangan") })
        Button({
            pesan = coba {
                // A blank or non-numeric amount is passed as 0.0. Any refusal is shown by coba,
                // and because the throw skips the clearing below, the typed input stays for
                // correction.
                val e = Db.simpanKas(jenis, akun, jumlah.toDoubleOrNull() ?: 0.0, keterangan)
                jumlah = ""
                keterangan = ""
                "Tersimpan: ${e.nomor}"
            }
        }) { Text("Simpan") }
        Text(pesan)
        // The filter runs on every recomposition. For example, two MASUK entries of 5000 and 7500
        // show Total: Rp 12.500.
        val entries = Db.kas.filter { it.jenis == jenis }
        entries.forEach { Text("${it.nomor} · ${it.tanggal} · ${it.akun.nama} · ${rupiah(it.jumlah)} · ${it.keterangan}") }
        Text("Total: ${rupiah(entries.sumOf { it.jumlah })}", style = MaterialTheme.typography.titleMedium)
    }
}

/**
 * The match is by equality with the cash-role account. If no cash account is connected, the lookup
 * is null and every account is offered.
 */
private fun akunLawan() = Db.akun.filter { it != Db.akunTerhubung[PeranAkun.KAS] }

@Composable
fun KasKeluarScreen(onBack: () -> Unit) = KasForm("Kas Keluar", JenisKas.KELUAR, akunLawan(), onBack = onBack)

@Composable
fun KasMasukScreen(onBack: () -> Unit) = KasForm("Kas Masuk", JenisKas.MASUK, akunLawan(), onBack = onBack)

class KasKeluarFullScreenBinding : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        ResponsiveScaleBox { CommonGradientBackground { KasKeluarScreen { navigator.pop() } } }
    }
}

class KasMasukFullScreenBinding : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        ResponsiveScaleBox { CommonGradientBackground { KasMasukScreen { navigator.pop() } } }
    }
}
