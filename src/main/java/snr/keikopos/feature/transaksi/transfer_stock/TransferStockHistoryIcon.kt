/*
 * Returns a composable lambda rather than drawing directly, so callers can pass the icon as a
 * slot; the lambda captures isExpanded when it is created.
 */
package snr.keikopos.feature.transaksi.transfer_stock

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Expand/collapse icon of a transfer stock history entry
internal fun TransferStockHistoryIcon(
    isExpanded: Boolean
): @Composable () -> Unit = {
    Icon(
        imageVector = if (isExpanded) {
            // Expanded shows the crossed-out eye, signalling that a tap hides the detail;
            // collapsed shows the open eye.
            Icons.Default.VisibilityOff
        } else {
            Icons.Default.Visibility
        },
        contentDescription = "Detail",
        modifier = Modifier.size(18.dp),
        tint = MaterialTheme.colorScheme.primary
    )
}
