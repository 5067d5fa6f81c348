/*
 * Shows the debt-payment screen: the shared settlement body runs over unpaid purchase
 * transactions, titled Hutang. It is framed in the common scale box and gradient, and back pops
 * the navigator.
 */
package snr.keikopos.feature.transaksi.pembayaran_hutang

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import snr.keikopos.db.entities.JenisTransaksi
import snr.keikopos.feature.transaksi.penerimaan_piutang.PelunasanBody
import snr.keikopos.global.CommonGradientBackground
import snr.keikopos.global.ResponsiveScaleBox

@Composable
fun PembayaranHutangScreen(onBack: () -> Unit) = PelunasanBody("Hutang", JenisTransaksi.PEMBELIAN, onBack)

class PembayaranHutangFullScreenBinding : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        ResponsiveScaleBox { CommonGradientBackground { PembayaranHutangScreen { navigator.pop() } } }
    }
}
