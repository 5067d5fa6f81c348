/*
 * Shows the purchase screen: a cart form driven by a purchase-kind CartViewModel, framed like the
 * other transaction screens, with back popping the navigator.
 */
package snr.keikopos.feature.transaksi.pembelian

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import snr.keikopos.db.entities.JenisTransaksi
import snr.keikopos.feature.transaksi.CartForm
import snr.keikopos.feature.transaksi.CartViewModel
import snr.keikopos.global.CommonGradientBackground
import snr.keikopos.global.ResponsiveScaleBox

/**
 * remember keeps one view model while this composable stays composed, so the cart survives
 * recomposition but starts empty each time the screen is composed anew.
 */
@Composable
fun PembelianScreen(onBack: () -> Unit) = CartForm(remember { CartViewModel(JenisTransaksi.PEMBELIAN) }, onBack)

class PembelianFullScreenBinding : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        ResponsiveScaleBox {
            CommonGradientBackground {
                PembelianScreen { navigator.pop() }
            }
        }
    }
}
