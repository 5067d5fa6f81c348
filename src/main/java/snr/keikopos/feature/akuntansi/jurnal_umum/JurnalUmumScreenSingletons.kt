/*
 * Supplies parameterless composables that draw the journal screen's icons and the inside of its
 * add-row and save buttons. The two RowScope extensions must be called inside a row-like content
 * lambda, such as a Button's, which lays out their icon, spacer and label side by side. Icon tints
 * are read from the current MaterialTheme during composition, so they follow theme changes.
 */
package snr.keikopos.feature.akuntansi.jurnal_umum

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Save action icon with the F12 shortcut in its description.
@Composable
internal fun SaveIcon() {
    Icon(Icons.Default.Save, contentDescription = "Simpan (F12)")
}

// Content of the "Tambah Baris" button.
@Composable
internal fun RowScope.AddRowButtonContent() {
    // The icon has a null description because the label beside it already names the action, and
    // the 16dp size with a 2dp gap keeps it compact next to the 12sp text.
    Icon(Icons.Default.Add, null, Modifier.size(16.dp))
    Spacer(Modifier.width(2.dp))
    Text("Tambah Baris", fontSize = 12.sp)
}

// Content of the save button.
@Composable
internal fun RowScope.SaveButtonContent() {
    // With no size modifier, the icon takes Material's default 24dp size.
    Icon(Icons.Default.Save, null)
    Spacer(Modifier.width(4.dp))
    Text("Simpan Jurnal (F12)")
}

// Icons shown in the screen's icon buttons.

@Composable
internal fun CancelIcon() = Icon(Icons.Default.Cancel, null)

/**
 * A null description marks this icon as decorative, so screen readers skip it.
 */
@Composable
internal fun SearchIcon() = Icon(Icons.Default.Search, null, Modifier.size(18.dp))

@Composable
internal fun RefreshIcon() = Icon(Icons.Default.Refresh, contentDescription = "Refresh")

@Composable
internal fun EditIcon() = Icon(Icons.Default.Edit, contentDescription = "Edit", modifier = Modifier.size(16.dp), tint = MaterialTheme.colorScheme.tertiary)

/**
 * The error color marks deletion as destructive, in contrast to the tertiary tint used for
 * editing.
 */
@Composable
internal fun DeleteIcon() = Icon(Icons.Default.Delete, contentDescription = "Hapus", modifier = Modifier.size(16.dp), tint = MaterialTheme.colorScheme.error)

@Composable
internal fun CloseIcon() = Icon(Icons.Default.Close, contentDescription = "Tutup")

// Second close and search icon pair, identical to the ones above.
@Composable
internal fun CloseIconAlt() = Icon(Icons.Default.Close, contentDescription = "Tutup")

@Composable
internal fun SearchIconAlt() = Icon(Icons.Default.Search, null, Modifier.size(18.dp))
