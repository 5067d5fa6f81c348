/*
 * Shows the transfer stock screen as a Voyager screen, inside a responsive scaling box and a
 * gradient background, and pops the navigator when the screen's callback fires.
 */
package snr.keikopos.feature.transaksi.transfer_stock

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import snr.keikopos.global.CommonGradientBackground
import snr.keikopos.global.ResponsiveScaleBox

class TransferStockFullScreenBinding : Screen {
    @Composable
    override fun Content() {
        // Throws if no navigator is provided in the composition.
        val navigator = LocalNavigator.currentOrThrow
        ResponsiveScaleBox {
            CommonGradientBackground {
                TransferStockScreen {
                    navigator.pop()
                }
            }
        }
    }
}
