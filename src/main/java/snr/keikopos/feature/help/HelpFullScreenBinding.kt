/*
 * Shows HelpScreen as a Voyager screen inside the shared scaling box and gradient background,
 * passing the optional keyword through.
 */
package snr.keikopos.feature.help

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import snr.keikopos.global.CommonGradientBackground
import snr.keikopos.global.ResponsiveScaleBox

class HelpFullScreenBinding(
    private val keyword: String? = null,
    private val onCloseCompleted: (() -> Unit)? = null
) : Screen {

    @Composable
    override fun Content() {
        ResponsiveScaleBox {
            CommonGradientBackground {
                // Closing does no navigation here: when onCloseCompleted is null the close action
                // does nothing, so the caller must dismiss this screen.
                HelpScreen(
                    onClose = {
                        onCloseCompleted?.invoke()
                    },
                    keyword = keyword
                )
            }
        }
    }
}
