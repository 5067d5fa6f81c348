/*
 * Renders a 24 dp delete-icon button for one cart row; tapping it calls removeItem on the given
 * ReturBeliViewModel with that row's index.
 */
package snr.keikopos.feature.transaksi.returbeli

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ReturBeliCartDeleteButton(
    viewModel: ReturBeliViewModel,
    index: Int
) {
    // The lambda is remembered per viewModel and index pair, so it is rebuilt whenever the row's
    // index changes; a row moving from 4 to 3 then calls removeItem(3) instead of removing the
    // item now at 4.
    val onClick = remember(viewModel, index) { { viewModel.removeItem(index) } }
    IconButton(
        onClick = onClick,
        modifier = Modifier.size(24.dp)
    ) { Icon(Icons.Default.Delete, contentDescription = null) }
}
