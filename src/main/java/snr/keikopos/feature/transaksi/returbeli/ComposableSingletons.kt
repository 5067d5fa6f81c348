/*
 * Holds icon and tooltip content as composable lambdas stored in vals on a singleton object, so
 * each is built once and callers pass the same instance on every recomposition. The tooltip
 * lambdas use TooltipScope as receiver and wrap the matching text lambda in PlainTooltip. Only the
 * icons themselves read MaterialTheme, so their tints follow whatever theme is current where they
 * are composed.
 */
package snr.keikopos.feature.transaksi.returbeli

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBackIos
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Inventory
import androidx.compose.material.icons.filled.QrCode
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * PlainTooltip and TooltipScope are experimental Material3 API, so the opt-in covers the whole
 * object.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object ComposableSingletons {
    // Back
    internal val backIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Outlined.ArrowBackIos, "Kembali")
    }

    // Scan / cari
    internal val qrCodeIcon: @Composable () -> Unit = {
        Icon(Icons.Default.QrCode, null)
    }

    /**
     * A null contentDescription gives this icon no label of its own for accessibility services.
     */
    internal val searchIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Search, null)
    }

    /**
     * Same content as qrCodeIcon but a separate lambda object; the 2 and 3 variants follow the
     * same pattern.
     */
    internal val qrCodeIcon2: @Composable () -> Unit = {
        Icon(Icons.Default.QrCode, null)
    }

    internal val searchIcon2: @Composable () -> Unit = {
        Icon(Icons.Default.Search, null)
    }

    internal val qrCodeIcon3: @Composable () -> Unit = {
        Icon(Icons.Default.QrCode, null)
    }

    internal val searchIcon3: @Composable () -> Unit = {
        Icon(Icons.Default.Search, null)
    }

    // Tooltip delete
    internal val deleteText: @Composable () -> Unit = {
        Text("Hapus item (Del)")
    }

    /**
     * Reuses deleteText instead of building the Text inline, so the text lambda stays a single
     * shared instance.
     */
    internal val deleteTooltip: @Composable TooltipScope.() -> Unit = {
        PlainTooltip(content = deleteText)
    }

    /**
     * The error color tint is resolved from the theme at composition time.
     */
    internal val deleteIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Delete,
            contentDescription = "Hapus item",
            modifier = Modifier.size(18.dp),
            tint = MaterialTheme.colorScheme.error
        )
    }

    // Tooltip batch
    internal val batchText: @Composable () -> Unit = {
        Text("Atur batch (Ctrl+B)")
    }

    internal val batchTooltip: @Composable TooltipScope.() -> Unit = {
        PlainTooltip(content = batchText)
    }

    /**
     * At 16dp it is slightly smaller than the 18dp delete icon, and it takes the secondary theme
     * color.
     */
    internal val batchIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Inventory,
            contentDescription = "Batch",
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colorScheme.secondary
        )
    }
}
