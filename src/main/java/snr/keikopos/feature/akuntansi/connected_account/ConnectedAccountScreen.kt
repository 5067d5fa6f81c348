package snr.keikopos.feature.akuntansi.connected_account

import androidx.compose.runtime.Composable
import snr.keikopos.db.Db
import snr.keikopos.db.entities.PeranAkun
import snr.keikopos.global.CommonPicker
import snr.keikopos.global.CommonScreen

// The ledger account each transaction role posts to; Proses Jurnal reads them when it runs.
@Composable
fun ConnectedAccountScreen(onBack: () -> Unit) = CommonScreen("Akun Terhubung", onBack) {
    PeranAkun.entries.forEach { peran ->
        CommonPicker(peran.label, Db.akun, Db.akunTerhubung[peran], { "${it.kode} ${it.nama}" }) { Db.akunTerhubung[peran] = it }
    }
}
