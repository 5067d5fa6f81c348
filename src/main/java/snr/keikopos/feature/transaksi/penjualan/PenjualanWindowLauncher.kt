package snr.keikopos.feature.transaksi.penjualan

import snr.keikopos.global.AppWindows

// Opens the sales screen in its own window once the running application has registered how.
object PenjualanWindowLauncher {
    fun isSupported() = AppWindows.open != null
    fun openWindow() {
        AppWindows.open?.invoke("Penjualan") { close -> PenjualanFullScreenBinding(close) }
    }
}
