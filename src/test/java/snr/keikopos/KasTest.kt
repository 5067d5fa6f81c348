/*
 * Compose UI tests that drive the cash and payment screens, then check what lands in the shared Db
 * lists by reading the newest entry after each save. The record helper covers the plain cash
 * forms. The kredit helper creates a credit sale or purchase with a down payment, which the
 * receivable and payable screens then settle.
 */
package snr.keikopos

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import cafe.adriel.voyager.core.screen.Screen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import snr.keikopos.db.Db
import snr.keikopos.db.entities.ItemTransaksi
import snr.keikopos.db.entities.JenisTransaksi
import snr.keikopos.db.entities.PeranAkun
import snr.keikopos.feature.transaksi.biaya_operasional.BiayaOperasionalFullScreenBinding
import snr.keikopos.feature.transaksi.kas_keluar.KasKeluarFullScreenBinding
import snr.keikopos.feature.transaksi.kas_keluar.KasMasukFullScreenBinding
import snr.keikopos.feature.transaksi.pembayaran_hutang.PembayaranHutangFullScreenBinding
import snr.keikopos.feature.transaksi.penerimaan_piutang.PenerimaanPiutangFullScreenBinding

class KasTest {
    @get:Rule val rule = createComposeRule()

    // Records an entry on the screen and returns it; a zero amount is refused first.
    private fun record(screen: Screen, prefix: String) = rule.run {
        show(screen)
        click("Simpan")
        onNodeWithText("Jumlah harus di atas 0").assertExists()
        input("Jumlah", "25000")
        input("Keterangan", "uji")
        click("Simpan")
        val e = Db.kas.last()
        // The entry number must start with the screen's own prefix before the first dash, such as
        // KK for cash out or BO for operating cost.
        assertEquals(prefix, e.nomor.substringBefore("-"))
        // The new entry must also show up on the screen's list, labelled as its number and date
        // joined by a middle dot.
        onNodeWithText("${e.nomor} · ${e.tanggal}", substring = true).assertExists()
        e
    }

    @Test
    fun kasKeluarRecordsAnEntry() { record(KasKeluarFullScreenBinding(), "KK") }

    @Test
    fun kasMasukRecordsAnEntryWithTheChosenAccount() {
        rule.show(KasMasukFullScreenBinding())
        rule.pick("Akun:", "7101 Pendapatan Lain-lain")
        rule.input("Jumlah", "5000")
        rule.click("Simpan")
        assertEquals("7101", Db.kas.last().akun.kode)
    }

    @Test
    fun byOperasionalStartsAtTheConnectedOperatingCostAccount() {
        // Nothing is picked on this form, so the saved account is the screen's default. It must
        // match the account connected to the operating cost role.
        assertEquals(Db.akunTerhubung[PeranAkun.BIAYA_OPERASIONAL], record(BiayaOperasionalFullScreenBinding(), "BO").akun)
    }

    private fun kredit(jenis: JenisTransaksi) =
        Db.simpanTransaksi(jenis, Db.customer[0], Db.gudang[0], listOf(ItemTransaksi(Db.barang[0], 1.0, 60000.0)), 10000.0)

    @Test
    fun piutangRefusesTooMuchAndAFullyPaidSaleLeavesTheList() {
        val t = kredit(JenisTransaksi.PENJUALAN)
        rule.show(PenerimaanPiutangFullScreenBinding())
        // Clicking the sale's row opens its payment input. 50001 is one more than the 50000 left,
        // so it must be refused.
        rule.click("${t.nomor} · ${t.pihak.nama} · total Rp 60.000 · sisa Rp 50.000")
        rule.input("Jumlah bayar ${t.nomor}", "50001")
        rule.click("Bayar")
        rule.onNodeWithText("Jumlah harus di atas 0 dan tidak melebihi sisa").assertExists()
        rule.input("Jumlah bayar ${t.nomor}", "20000")
        rule.click("Bayar")
        rule.onNodeWithText("sisa Rp 30.000", substring = true).assertExists()
        rule.input("Jumlah bayar ${t.nomor}", "30000")
        rule.click("Bayar")
        // 20000 and then 30000 clear the 50000 balance, so the sale's row disappears from the
        // list.
        rule.onNodeWithText("${t.nomor} · ", substring = true).assertDoesNotExist()
    }

    @Test
    fun hutangRecordsAPaymentOfAPurchase() {
        val t = kredit(JenisTransaksi.PEMBELIAN)
        rule.show(PembayaranHutangFullScreenBinding())
        rule.onNodeWithText("${t.nomor} · ", substring = true).performClick()
        rule.input("Jumlah bayar ${t.nomor}", "15000")
        rule.click("Bayar")
        // 50000 left minus the 15000 paid leaves 35000, and the payment is recorded against the
        // purchase's number.
        assertEquals(35000.0, Db.sisa(t), 0.0)
        assertEquals(t.nomor, Db.pembayaran.last().nomorTransaksi)
    }
}
