/*
 * Shows the sales screen as a cart form over a sales-kind CartViewModel. Its screen class works
 * inside the main navigator or in a window of its own.
 */
package snr.keikopos.feature.transaksi.penjualan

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

@Composable
fun PenjualanScreen(onBack: () -> Unit) = CartForm(remember { CartViewModel(JenisTransaksi.PENJUALAN) }, onBack)

// In its own window, back calls onCloseCompleted, which closes that window; otherwise it pops.
class PenjualanFullScreenBinding(private val onCloseCompleted: (() -> Unit)? = null) : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        ResponsiveScaleBox {
            CommonGradientBackground {
                // Invoking a null callback gives null, so the elvis falls through to pop. When a
                // close callback is given, it returns Unit and pop is skipped.
                PenjualanScreen { onCloseCompleted?.invoke() ?: navigator.pop() }
            }
        }
    }
}
