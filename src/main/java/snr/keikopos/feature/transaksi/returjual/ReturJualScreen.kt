/*
 * Shows the sales-return screen in the same shape as the purchase-return one: a cart form over a
 * sales-return view model, four slots from the singleton holder, and per-row delete and batch
 * buttons inside tooltips.
 */
package snr.keikopos.feature.transaksi.returjual

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import snr.keikopos.db.entities.JenisTransaksi
import snr.keikopos.feature.transaksi.CartForm
import snr.keikopos.feature.transaksi.CartTooltip
import snr.keikopos.feature.transaksi.CartViewModel
import snr.keikopos.global.CommonGradientBackground
import snr.keikopos.global.ResponsiveScaleBox

class ReturJualViewModel : CartViewModel(JenisTransaksi.RETUR_JUAL)

@Composable
fun ReturJualScreen(onBack: () -> Unit) {
    /**
     * remember keeps one view model per composition of this screen, so the cart rows survive
     * recomposition. The delete button receives this same instance to act on.
     */
    val viewModel = remember { ReturJualViewModel() }
    val s = ComposableSingletonsReturJualScreenKt
    CartForm(viewModel, onBack, s.lambda_1773621179, s.lambda_1546678155, s.lambda_1374478452, s.lambda_1607075986) { index, onBatch ->
        CartTooltip(s.lambda_281647341) { ReturJualCartDeleteButton(viewModel, index) }
        CartTooltip(s.lambda_1735478104) { ReturJualCartBatchButton(onBatch, index) }
    }
}

class ReturJualFullScreenBinding : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        ResponsiveScaleBox {
            CommonGradientBackground {
                ReturJualScreen { navigator.pop() }
            }
        }
    }
}
