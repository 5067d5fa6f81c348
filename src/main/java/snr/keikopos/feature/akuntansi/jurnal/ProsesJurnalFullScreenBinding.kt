/*
 * Provides a Voyager screen that shows the journal-processing view scaled responsively over a
 * gradient background, with a back callback that pops the navigator.
 */
package snr.keikopos.feature.akuntansi.jurnal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import snr.keikopos.global.CommonGradientBackground
import snr.keikopos.global.ResponsiveScaleBox

/**
 * Host Voyager untuk **Proses Jurnal** (layar utuh); membungkus [ProsesJurnalScreen] dengan skala responsif.
 */
class ProsesJurnalFullScreenBinding : Screen {
    @Composable
    override fun Content() {
        // Throws during composition if no Voyager navigator is provided above this screen.
        val nav = LocalNavigator.currentOrThrow
        ResponsiveScaleBox {
            CommonGradientBackground {
                // Remembered per navigator, so a new lambda is built only when nav changes.
                val onBack: () -> Unit = remember(nav) { { nav.pop() } }
                ProsesJurnalScreen(onBack)
            }
        }
    }
}
