/*
 * Holds fixed composable lambdas for icons, tooltip text and tooltips as fields of one object, so
 * callers can pass the same instance to a slot instead of creating a new lambda on each
 * recomposition. The icon lambdas draw Material icons. The two tooltip lambdas wrap their matching
 * text lambda in a PlainTooltip.
 */
package snr.keikopos.feature.transaksi.returjual

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBackIos
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Inventory
import androidx.compose.material.icons.filled.QrCode
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Shared composable lambdas used by ReturJualScreen, created once and reused.
internal object ComposableSingletonsReturJualScreenKt {

    /**
     * Each singleton is its own instance even when its content repeats another one, as with the
     * QrCode and Search icons.
     */
    @JvmField
    val backIcon: @Composable (() -> Unit) = {
        Icon(Icons.AutoMirrored.Outlined.ArrowBackIos, "Kembali")
    }

    /**
     * A null content description gives these QrCode and Search icons no accessibility label, so
     * any spoken text must come from the control that hosts them.
     */
    @JvmField
    val qrCodeIcon: @Composable (() -> Unit) = {
        Icon(Icons.Default.QrCode, null)
    }

    @JvmField
    val searchIcon: @Composable (() -> Unit) = {
        Icon(Icons.Default.Search, null)
    }

    @JvmField
    val qrCodeIcon2: @Composable (() -> Unit) = {
        Icon(Icons.Default.QrCode, null)
    }

    @JvmField
    val searchIcon2: @Composable (() -> Unit) = {
        Icon(Icons.Default.Search, null)
    }

    @JvmField
    val qrCodeIcon3: @Composable (() -> Unit) = {
        Icon(Icons.Default.QrCode, null)
    }

    @JvmField
    val searchIcon3: @Composable (() -> Unit) = {
        Icon(Icons.Default.Search, null)
    }

    /**
     * This is only the tooltip text. It is shown through deleteTooltip, and the key handling is
     * not in this file.
     */
    @JvmField
    val deleteText: @Composable (() -> Unit) = {
        Text("Hapus item (Del)")
    }

    /**
     * The TooltipScope receiver lets this lambda serve as tooltip content. It reads deleteText
     * each time it runs, so editing deleteText also changes this tooltip.
     */
    @JvmField
    val deleteTooltip: @Composable (TooltipScope.() -> Unit) =
        {
            PlainTooltip(content = deleteText)
        }

    /**
     * The tint is read from the current MaterialTheme at composition, so it follows theme changes.
     * The icon has a fixed 18.dp size.
     */
    @JvmField
    val deleteIcon: @Composable (() -> Unit) = {
        Icon(
            imageVector = Icons.Default.Delete,
            contentDescription = "Hapus item",
            modifier = Modifier.size(
                18.dp
            ),
            tint = MaterialTheme.colorScheme.error
        )
    }

    /**
     * Reaches the screen only through batchTooltip, just as deleteText feeds deleteTooltip.
     */
    @JvmField
    val batchText: @Composable (() -> Unit) = {
        Text("Atur batch (Ctrl+B)")
    }

    @JvmField
    val batchTooltip: @Composable (TooltipScope.() -> Unit) =
        {
            PlainTooltip(content = batchText)
        }

    /**
     * Slightly smaller than the delete icon at 16.dp and tinted with the theme's secondary color,
     * it keeps a spoken label unlike the search icons.
     */
    @JvmField
    val batchIcon: @Composable (() -> Unit) = {
        Icon(
            imageVector = Icons.Default.Inventory,
            contentDescription = "Batch",
            modifier = Modifier.size(
                16.dp
            ),
            tint = MaterialTheme.colorScheme.secondary
        )
    }
}
