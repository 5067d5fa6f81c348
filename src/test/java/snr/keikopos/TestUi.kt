/*
 * Shared helpers for the UI tests: mount a screen at a given window width, then find nodes by
 * their visible text to type, click or choose from a dropdown.
 */
package snr.keikopos

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator

/**
 * Set each time a screen is shown, so tests can inspect the navigation stack afterwards. Reading
 * it before any show throws.
 */
lateinit var navigator: Navigator

// Shows a screen in a Navigator, as the main window does, on a window of the given width.
fun ComposeContentTestRule.show(screen: Screen, width: Dp = 600.dp) {
    // The width is set before composing, so the screen lays out for this width from its first
    // frame.
    snr.keikopos.global.CommonUiDimens.windowWidth = width
    setContent { MaterialTheme { Navigator(screen) { navigator = it; CurrentScreen() } } }
}

fun ComposeContentTestRule.input(label: String, text: String) = onNodeWithText(label).performTextReplacement(text)

fun ComposeContentTestRule.click(text: String) = onNodeWithText(text).performClick()

fun ComposeContentTestRule.pick(button: String, option: String) {
    // Substring match, because the button's text includes the current choice after its label.
    onNodeWithText(button, substring = true).performClick()
    click(option)
}
