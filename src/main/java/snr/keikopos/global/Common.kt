/*
 * Supplies the shared pieces of the feature screens: fixed spacings, the live window width that
 * decides the wide layout, and a registry for opening extra windows. It also provides framing
 * composables, a dropdown picker, rupiah formatting, and coba, which turns a refused operation
 * into a message. Feature screens nest ResponsiveScaleBox around CommonGradientBackground around
 * their content, and report each save through coba.
 */
package snr.keikopos.global

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import java.util.Locale

object CommonUiDimens {
    val spacingXXs = 4.dp
    val spacingSm = 8.dp
    val spacingMd = 12.dp

    // Kept current by the main window; read inside click callbacks, so a plain function.
    var windowWidth by mutableStateOf(1024.dp)
    /**
     * 840.dp or more counts as wide, so the default 1024.dp is wide and 800.dp is not. The scale
     * box padding follows: 24.dp when wide, 8.dp otherwise.
     */
    fun isWideScreen() = windowWidth >= 840.dp
}

// Extra windows of the running application: main registers how to open one (title, screen
// built from the window's close action); tests register nothing.
object AppWindows {
    var open: ((String, (close: () -> Unit) -> Screen) -> Unit)? = null
}

@Composable
fun ResponsiveScaleBox(content: @Composable BoxScope.() -> Unit) =
    Box(Modifier.fillMaxSize().padding(if (CommonUiDimens.isWideScreen()) 24.dp else 8.dp), content = content)

@Composable
fun CommonGradientBackground(content: @Composable BoxScope.() -> Unit) {
    val c = MaterialTheme.colorScheme
    Box(Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(c.primaryContainer, c.surface))), content = content)
}

@Composable
fun CommonSurfaceCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
    Surface(modifier, RoundedCornerShape(12.dp), tonalElevation = 2.dp, shadowElevation = 1.dp) {
        Column(Modifier.padding(CommonUiDimens.spacingMd), content = content)
    }

@Composable
fun CommonResponsiveSheet(
    showDialog: Boolean, onDismissRequest: () -> Unit, sheetState: SheetState, modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // Nothing is composed while showDialog is false, so the sheet and its content leave the
    // composition when it closes.
    if (showDialog) ModalBottomSheet(onDismissRequest, modifier, sheetState, content = content)
}

// The frame of a feature screen: back button, title, actions, and scrolling content.
@Composable
fun CommonScreen(
    title: String, onBack: () -> Unit, backIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Kembali") },
    actions: @Composable RowScope.() -> Unit = {}, content: @Composable ColumnScope.() -> Unit
) = Column(Modifier.fillMaxSize()) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack, content = backIcon)
        Text(title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f))
        actions()
    }
    // Only this column scrolls, so the back-and-title row stays at the top. Children are spaced by
    // spacingSm.
    Column(Modifier.verticalScroll(rememberScrollState()), Arrangement.spacedBy(CommonUiDimens.spacingSm), content = content)
}

@Composable
fun <T> CommonPicker(label: String, options: List<T>, selected: T?, text: (T) -> String, onSelect: (T) -> Unit) {
    var open by remember { mutableStateOf(false) }
    Box {
        // With no selection, the button shows a dash after the label.
        OutlinedButton(onClick = { open = true }) { Text("$label: ${selected?.let(text) ?: "-"}") }
        DropdownMenu(open, { open = false }) {
            options.forEach { DropdownMenuItem(text = { Text(text(it)) }, onClick = { onSelect(it); open = false }) }
        }
    }
}

/**
 * Formats with Indonesian grouping and no decimals, so 1234567.0 gives Rp 1.234.567.
 */
fun rupiah(n: Double) = "Rp %,.0f".format(Locale.forLanguageTag("id-ID"), n)

// Runs a store operation and gives the text to show: its result, or why it was refused.
fun coba(aksi: () -> String): String = try { aksi() } catch (e: IllegalArgumentException) { e.message ?: "Gagal" }
