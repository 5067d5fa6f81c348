/*
 * Shows the help articles as cards under a search field that filters them as the user types. An
 * optional keyword seeds the search, so a caller can open help already narrowed to one topic.
 */
package snr.keikopos.feature.help

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import snr.keikopos.global.CommonScreen
import snr.keikopos.global.CommonSurfaceCard

// The help articles whose title or text holds the search text; an empty search shows all.
@Composable
fun HelpScreen(onClose: () -> Unit, keyword: String? = null) {
    // Keying `remember` on `keyword` resets the search whenever a different keyword is passed in.
    var cari by remember(keyword) { mutableStateOf(keyword.orEmpty()) }
    CommonScreen("Bantuan", onClose, { Icon(Icons.Default.Close, "Tutup") }) {
        OutlinedTextField(cari, { cari = it }, Modifier.fillMaxWidth(), label = { Text("Cari bantuan") })
        // The search is trimmed and case-insensitive, so a whitespace-only search shows
        // everything.
        helpArticles.filter { "${it.judul} ${it.isi}".contains(cari.trim(), ignoreCase = true) }.forEach {
            CommonSurfaceCard(Modifier.fillMaxWidth()) {
                Text(it.judul, style = MaterialTheme.typography.titleMedium)
                Text(it.isi)
            }
        }
    }
}
