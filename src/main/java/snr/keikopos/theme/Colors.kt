/*
 * Declares top-level Compose colours as packed ARGB values.
 */
package snr.keikopos.theme

import androidx.compose.ui.graphics.Color

// Accent colours of the menu cards.
val primary = Color(0xFF1E63D6)
val successSoft = Color(0xFF2E9D6A)
val errorSoft = Color(0xFFD9534F)
val orangeMaterial = Color(0xFFFF9800)
val orangeSoft = Color(0xFFF2A65A)
val neonAqua = Color(0xFF00A8B5)
val violet = Color(0xFF7E57C2)
