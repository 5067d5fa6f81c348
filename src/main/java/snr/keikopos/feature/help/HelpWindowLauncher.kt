package snr.keikopos.feature.help

import snr.keikopos.global.AppWindows

// Opens help in its own window once the running application has registered how.
object HelpWindowLauncher {
    fun isSupported() = AppWindows.open != null
    fun openWindow(keyword: String) {
        AppWindows.open?.invoke("Bantuan") { close -> HelpFullScreenBinding(keyword, close) }
    }
}
