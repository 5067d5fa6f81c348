/*
 * Shows HelpScreen as a Voyager screen inside the shared scaling box and gradient background,
 * where closing pops the navigator stack.
 */
package snr.keikopos.feature.help

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import snr.keikopos.global.CommonGradientBackground
import snr.keikopos.global.ResponsiveScaleBox

class HelpScreenBinding : Screen {

    @Composable
    override fun Content() {
        // currentOrThrow throws when no Navigator encloses this screen, so the screen must be
        // shown through one.
        val nav = LocalNavigator.currentOrThrow
        ResponsiveScaleBox {
            CommonGradientBackground {
                HelpScreen(onClose = { nav.pop() })
            }
        }
    }
}
