/*
 * Shows the purchase-return screen: a cart form over a view model fixed to the purchase-return
 * kind. It is given four composable slots and a per-row block that adds a delete button and a
 * batch button, each wrapped in a tooltip.
 */
package snr.keikopos.feature.transaksi.returbeli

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

class ReturBeliViewModel : CartViewModel(JenisTransaksi.RETUR_BELI)

@Composable
fun ReturBeliScreen(onBack: () -> Unit) {
    val viewModel = remember { ReturBeliViewModel() }
    val s = ComposableSingletons
    /**
     * CartForm hands the block the row index and the batch callback, and the block passes them to
     * the row buttons, so both buttons act on that row only.
     */
    CartForm(viewModel, onBack, s.backIcon, s.searchIcon, s.qrCodeIcon, s.batchIcon) { index, onBatch ->
        CartTooltip(s.deleteTooltip) { ReturBeliCartDeleteButton(viewModel, index) }
        CartTooltip(s.batchTooltip) { ReturBeliCartBatchButton(onBatch, index) }
    }
}

class ReturBeliFullScreenBinding : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        ResponsiveScaleBox {
            CommonGradientBackground {
                ReturBeliScreen { navigator.pop() }
            }
        }
    }
}
