/*
 * Shows SPKScreen as a Voyager screen inside a scaling box and gradient background, and pops
 * itself off the navigator when SPKScreen calls its lambda.
 */
package snr.keikopos.feature.produksi

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import snr.keikopos.global.CommonGradientBackground
import snr.keikopos.global.ResponsiveScaleBox

/**
 * Binding halaman penuh untuk SPK.
 * Menyediakan layout ResponsiveScaleBox yang dikelola oleh Voyager Navigator.
 */
class SPKFullScreenBinding : Screen {
    /**
     * The inherited key is evaluated once at construction and then stays fixed for this instance.
     */
    override val key = super.key

    @Composable
    override fun Content() {
        // currentOrThrow throws when no navigator is provided, so this screen must be shown inside
        // a Voyager Navigator.
        val navigator = LocalNavigator.currentOrThrow

        ResponsiveScaleBox {
            CommonGradientBackground {
                SPKScreen {
                    navigator.pop()
                }
            }
        }
    }
}
