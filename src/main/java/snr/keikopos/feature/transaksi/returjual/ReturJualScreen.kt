/*
 * Builds the sales-return cart screen by reusing the shared cart form with a view model fixed to
 * the return-sales transaction type, and adds delete and batch buttons with tooltips to each cart
 * row. A Voyager screen wraps it in a scaling box and a gradient background, and pops the
 * navigator when the user goes back.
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
     * remember keeps one view model across recompositions, so the cart contents are not reset
     * whenever the screen redraws.
     */
    val viewModel = remember { ReturJualViewModel() }
    val s = ComposableSingletonsReturJualScreenKt
    /**
     * The trailing lambda draws the actions for each row; index identifies the cart row, and
     * onBatch is the batch callback that CartForm supplies.
     */
    CartForm(viewModel, onBack, s.backIcon, s.searchIcon, s.qrCodeIcon, s.batchIcon) { index, onBatch ->
        CartTooltip(s.deleteTooltip) { ReturJualCartDeleteButton(viewModel, index) }
        CartTooltip(s.batchTooltip) { ReturJualCartBatchButton(onBatch, index) }
    }
}

class ReturJualFullScreenBinding : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        ResponsiveScaleBox {
            CommonGradientBackground {
                // Going back removes this screen from the navigator stack.
                ReturJualScreen { navigator.pop() }
            }
        }
    }
}
