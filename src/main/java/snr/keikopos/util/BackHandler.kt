package snr.keikopos.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

private val handlers = mutableListOf<() -> Unit>()

// The desktop's back: while enabled, Esc in the window calls the innermost handler.
@Composable
fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    val current by rememberUpdatedState(onBack)
    DisposableEffect(enabled) {
        val handler = { current() }
        if (enabled) handlers += handler
        onDispose { handlers -= handler }
    }
}

// The window's key listener: Esc goes to the innermost enabled BackHandler.
fun onBackKey(event: KeyEvent): Boolean {
    if (event.key != Key.Escape || event.type != KeyEventType.KeyDown) return false
    handlers.lastOrNull()?.invoke() ?: return false
    return true
}
