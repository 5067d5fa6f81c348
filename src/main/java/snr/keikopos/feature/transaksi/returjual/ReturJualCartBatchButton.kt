/*
 * Renders a 24 dp edit-icon button for one cart row that passes the row's index to the
 * caller-supplied onBatch callback when tapped.
 */
package snr.keikopos.feature.transaksi.returjual

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ReturJualCartBatchButton(
    onBatch: (Int) -> Unit,
    index: Int
) {
    // Keying remember on both onBatch and index rebuilds the click lambda only when either
    // changes, so a row whose index moves from 2 to 3 gets a lambda calling onBatch(3), never a
    // stale onBatch(2).
    val onClick = remember(onBatch, index) { { onBatch(index) } }
    IconButton(
        onClick = onClick,
        modifier = Modifier.size(24.dp)
    ) { Icon(Icons.Default.Edit, contentDescription = null) }
}
