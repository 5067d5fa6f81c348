/*
 * Starts the desktop app. It picks a role from the command-line argument, builds a session with
 * the seeded company, and shows the home screen in the main window. It also sets `AppWindows.open`
 * to a function that appends a titled screen to a snapshot list. Each list entry gets its own
 * extra window. Each screen is given a callback that removes its own entry, so a screen can close
 * its own window. `HomeScreen` pushes the connected-accounts and help screens onto the main
 * window's navigator.
 */
package snr.keikopos

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import snr.keikopos.data.SessionManager
import snr.keikopos.db.Db
import snr.keikopos.feature.akuntansi.connected_account.ConnectedAccountFullScreenBinding
import snr.keikopos.feature.help.HelpScreenBinding
import snr.keikopos.feature.sections.TransaksiSection
import snr.keikopos.global.AppWindows
import snr.keikopos.global.CommonUiDimens
import snr.keikopos.util.onBackKey

// The home screen: the transaction menu of the logged-in role under a top bar.
class HomeScreen(private val session: SessionManager) : Screen {
    @Composable
    override fun Content() {
        // Used by both top-bar buttons, which push full screens onto the main window's stack.
        val navigator = LocalNavigator.currentOrThrow
        Scaffold(topBar = {
            TopAppBar(title = { Text("${session.currentPerusahaan?.nama} · ${session.currentHakAkses?.nama}") }, actions = {
                TextButton(onClick = { navigator.push(ConnectedAccountFullScreenBinding()) }) { Text("Akun Terhubung") }
                TextButton(onClick = { navigator.push(HelpScreenBinding()) }) { Text("Bantuan") }
            })
        }) { padding -> Box(Modifier.padding(padding).padding(CommonUiDimens.spacingMd)) { TransaksiSection(session) } }
    }
}

// The first argument names the role to log in as; the administrator by default.
fun main(args: Array<String>) {
    val role = args.firstOrNull() ?: "Administrator"
    // The role name matches case-insensitively, so "kasir" selects Kasir. An unknown name stops
    // the program with an `IllegalStateException` before any window opens.
    val hak = Db.hakAkses.firstOrNull { it.nama.equals(role, ignoreCase = true) } ?: error("Hak akses tidak dikenal: $role")
    val session = SessionManager(Db.perusahaan, hak)
    application {
        // This is snapshot state kept across recompositions, so adding or removing an entry
        // recomposes `application` and opens or closes a window.
        val windows = remember { mutableStateListOf<Pair<String, Screen>>() }
        // The close callback has to exist before the pair it belongs to. The `lateinit` lets the
        // callback refer to that pair, so calling it removes exactly this entry.
        AppWindows.open = { title, screen ->
            lateinit var window: Pair<String, Screen>
            window = title to screen { windows.remove(window) }
            windows += window
        }
        val state = rememberWindowState(size = DpSize(1200.dp, 800.dp))
        // Copies the main window's width into the shared dimensions object that other layout code
        // reads.
        CommonUiDimens.windowWidth = state.size.width
        // Closing the main window exits the whole application, extra windows included. Key events
        // go to `onBackKey`.
        Window(onCloseRequest = ::exitApplication, state, title = Db.perusahaan.nama, onKeyEvent = ::onBackKey) {
            MaterialTheme { Navigator(HomeScreen(session)) }
        }
        windows.forEach { window ->
            key(window) {
                // Closing from the title bar removes the entry, the same as the screen's own close
                // callback.
                Window(onCloseRequest = { windows.remove(window) }, title = window.first) { MaterialTheme { Navigator(window.second) } }
            }
        }
    }
}
