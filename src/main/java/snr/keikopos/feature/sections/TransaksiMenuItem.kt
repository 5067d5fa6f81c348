/*
 * Describes one transaction menu entry and draws it as a clickable card: icon and title in a row,
 * then the description and tags in the item's colour. The whole card width is the click target.
 * The caller receives only the title, so it can tell entries apart only when titles differ.
 */
package snr.keikopos.feature.sections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import snr.keikopos.global.CommonSurfaceCard
import snr.keikopos.global.CommonUiDimens

data class TransaksiMenuItem(
    val title: String, val description: String, val icon: ImageVector, val tags: List<String>, val color: Color, val hasAccess: Boolean
)

// A menu card; a click hands the item's title on.
@Composable
fun TransaksiMenuItemContent(item: TransaksiMenuItem, onNavigate: (String) -> Unit) =
    CommonSurfaceCard(Modifier.fillMaxWidth().clickable { onNavigate(item.title) }) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(CommonUiDimens.spacingSm)) {
            Icon(item.icon, null, tint = item.color)
            Text(item.title, style = MaterialTheme.typography.titleMedium)
        }
        Text(item.description, style = MaterialTheme.typography.bodySmall)
        // Tags are joined with " · ", for example "Jual · Kas".
        Text(item.tags.joinToString(" · "), color = item.color, style = MaterialTheme.typography.labelSmall)
    }
