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
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Shared composable lambdas used by ReturJualScreen, created once and reused.
@Suppress("ktlint:standard:function-naming", "UNCHECKED_CAST")
internal object ComposableSingletonsReturJualScreenKt {

    /**
     * Each singleton gets its own key even when its content repeats another one, as with the
     * QrCode and Search icons. tracked = false is used because the block reads nothing that
     * changes.
     */
    @JvmField
    val backIcon: @Composable (() -> Unit) =
        composableLambdaInstance(
            key = -1773621179,
            tracked = false,
            block = @Composable {
                // This description is what accessibility services announce for the back button.
                Icon(Icons.AutoMirrored.Outlined.ArrowBackIos, "Kembali")
            }
        ) as @Composable (() -> Unit)

    /**
     * A null contentDescription makes this icon decorative, so screen readers skip it. The same
     * applies to the other QrCode and Search icons below.
     */
    @JvmField
    val qrCodeIcon: @Composable (() -> Unit) =
        composableLambdaInstance(
            key = -1374478452,
            tracked = false,
            block = @Composable {
                Icon(Icons.Default.QrCode, null)
            }
        ) as @Composable (() -> Unit)

    @JvmField
    val searchIcon: @Composable (() -> Unit) =
        composableLambdaInstance(
            key = -1546678155,
            tracked = false,
            block = @Composable {
                Icon(Icons.Default.Search, null)
            }
        ) as @Composable (() -> Unit)

    @JvmField
    val qrCodeIcon2: @Composable (() -> Unit) =
        composableLambdaInstance(
            key = 924660628,
            tracked = false,
            block = @Composable {
                Icon(Icons.Default.QrCode, null)
            }
        ) as @Composable (() -> Unit)

    @JvmField
    val searchIcon2: @Composable (() -> Unit) =
        composableLambdaInstance(
            key = -866291381,
            tracked = false,
            block = @Composable {
                Icon(Icons.Default.Search, null)
            }
        ) as @Composable (() -> Unit)

    @JvmField
    val qrCodeIcon3: @Composable (() -> Unit) =
        composableLambdaInstance(
            key = 1870956139,
            tracked = false,
            block = @Composable {
                Icon(Icons.Default.QrCode, null)
            }
        ) as @Composable (() -> Unit)

    @JvmField
    val searchIcon3: @Composable (() -> Unit) =
        composableLambdaInstance(
            key = -262748702,
            tracked = false,
            block = @Composable {
                Icon(Icons.Default.Search, null)
            }
        ) as @Composable (() -> Unit)

    /**
     * This is only the tooltip text. It is shown through deleteTooltip, and the key handling is
     * not in this file.
     */
    @JvmField
    val deleteText: @Composable (() -> Unit) =
        composableLambdaInstance(
            key = 1155458945,
            tracked = false,
            block = @Composable {
                Text("Hapus item (Del)")
            }
        ) as @Composable (() -> Unit)

    /**
     * Must stay below deleteText, because object properties initialise top-down and an
     * earlier read would hand PlainTooltip a null content.
     */
    @JvmField
    val deleteTooltip: @Composable (TooltipScope.() -> Unit) =
        {
            PlainTooltip(content = deleteText)
        }

    /**
     * The tint reads MaterialTheme at composition time, so the shared instance still follows the
     * current colour scheme.
     */
    @JvmField
    val deleteIcon: @Composable (() -> Unit) =
        composableLambdaInstance(
            key = -1612348211,
            tracked = false,
            block = @Composable {
                Icon(
                    imageVector = Icons.Default.Delete,
                    contentDescription = "Hapus item",
                    modifier = Modifier.size(
                        18.dp
                    ),
                    tint = MaterialTheme.colorScheme.error
                )
            }
        ) as @Composable (() -> Unit)

    @JvmField
    val batchText: @Composable (() -> Unit) =
        composableLambdaInstance(
            key = 515807814,
            tracked = false,
            block = @Composable {
                Text("Atur batch (Ctrl+B)")
            }
        ) as @Composable (() -> Unit)

    /**
     * Must stay below batchText for the same top-down initialisation order; moving it above
     * would pass null content.
     */
    @JvmField
    val batchTooltip: @Composable (TooltipScope.() -> Unit) =
        {
            PlainTooltip(content = batchText)
        }

    /**
     * Same pattern as the delete icon, but it is smaller and uses the secondary colour.
     */
    @JvmField
    val batchIcon: @Composable (() -> Unit) =
        composableLambdaInstance(
            key = 1607075986,
            tracked = false,
            block = @Composable {
                Icon(
                    imageVector = Icons.Default.Inventory,
                    contentDescription = "Batch",
                    modifier = Modifier.size(
                        16.dp
                    ),
                    tint = MaterialTheme.colorScheme.secondary
                )
            }
        ) as @Composable (() -> Unit)
}
