/*
 * Provides a Voyager screen that shows the connected-account view inside a responsive scaling box
 * over a gradient background, passing it a back callback that pops this screen off the current
 * navigator.
 */
package snr.keikopos.feature.akuntansi.connected_account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import snr.keikopos.global.CommonGradientBackground
import snr.keikopos.global.ResponsiveScaleBox

/**
 * Host Voyager — **ConnectedAccountFullScreenBinding**: dibungkus [ResponsiveScaleBox] dan [CommonGradientBackground],
 * lalu mendelegasikan ke [ConnectedAccountScreen].
 */
class ConnectedAccountFullScreenBinding : Screen {
    @Composable
    override fun Content() {
        // currentOrThrow throws during composition if no Voyager navigator is provided above this
        // screen.
        val navigator = LocalNavigator.currentOrThrow
        ResponsiveScaleBox {
            CommonGradientBackground {
                // Keyed on the navigator so the same lambda is reused across recompositions until
                // the navigator changes.
                val onBack: () -> Unit = remember(navigator) { { navigator.pop() } }
                ConnectedAccountScreen(onBack)
            }
        }
    }
}
