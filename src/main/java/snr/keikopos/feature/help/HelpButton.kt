package snr.keikopos.feature.help

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import snr.keikopos.global.CommonResponsiveSheet

/**
 * A small '(?)' icon button that opens help pre-filtered by a keyword, either in a separate
 * help window when supported or in a HelpScreen bottom sheet otherwise.
 * Place this near any component that has contextual help available.
 *
 * @param keyword Search term used to pre-filter the help articles.
 * @param modifier Modifier for positioning.
 */
@Composable
fun HelpButton(keyword: String, modifier: Modifier = Modifier) {
    // Throws unless a Voyager navigator is provided above this composable.
    val navigator = LocalNavigator.currentOrThrow
    var showDialog by remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Keyed on keyword so a changed keyword gets a new lambda instead of opening help with a stale
    // term. Writing showDialog updates the remembered state, not a copy.
    val onClick = remember(keyword) { {
        // Support is checked on each click, not once at composition.
        if (HelpWindowLauncher.isSupported()) {
            HelpWindowLauncher.openWindow(keyword)
        } else {
            showDialog = true
        }
    } }

    // A 24dp height less 2dp top and bottom padding leaves exactly 20dp, the icon's size.
    Box(
        modifier = modifier
            .height(24.dp)
            .clickable(onClick = onClick)
            .padding(horizontal = 6.dp, vertical = 2.dp),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.HelpOutline,
            contentDescription = "Bantuan",
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }

    // The sheet is composed only while showDialog is true, so showDialog = true is passed as a
    // constant.
    if (showDialog) {
        // Shared by sheet dismissal and HelpScreen's back action, so both close it the same way.
        val onDismiss = remember { { showDialog = false } }
        CommonResponsiveSheet(showDialog = true,
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            modifier = Modifier.fillMaxHeight(0.95f)
        ) {
                HelpScreen(
                onClose = onDismiss, // closes the sheet
                keyword = keyword
            )
        }
    }
}
