/*
 * Shows the operating-expense entry as its own navigator screen: the shared cash form is fixed to
 * the operating kind and to the expense accounts, and back pops this screen off the navigator.
 */
package snr.keikopos.feature.transaksi.biaya_operasional

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import snr.keikopos.db.Db
import snr.keikopos.db.entities.JenisKas
import snr.keikopos.db.entities.PeranAkun
import snr.keikopos.feature.transaksi.kas_keluar.KasForm
import snr.keikopos.global.CommonGradientBackground
import snr.keikopos.global.ResponsiveScaleBox

// Offers the operating-expense accounts, starting at the connected operating-cost account.
@Composable
fun BiayaOperasionalScreen(onBack: () -> Unit) =
    KasForm("By Operasional", JenisKas.OPERASIONAL, Db.akunBiaya, Db.akunTerhubung.getValue(PeranAkun.BIAYA_OPERASIONAL), onBack)

class BiayaOperasionalFullScreenBinding : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // Composing the form reads Db.akunTerhubung with getValue, which throws when no account is
        // connected to the operating-cost role, so that role must be set before this screen is
        // shown.
        ResponsiveScaleBox { CommonGradientBackground { BiayaOperasionalScreen { navigator.pop() } } }
    }
}
