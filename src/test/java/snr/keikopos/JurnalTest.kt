/*
 * Checks journal posting in three ways. Each transaction kind, cash entry and payment must turn
 * into its expected balanced lines through the connected accounts, and a second run must add
 * nothing. Changing the cash account must redirect posting, and automatic journals must be
 * cancellable from the screens. The general-journal screen must refuse unbalanced input, then
 * save, edit and delete a balanced one.
 */
package snr.keikopos

import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createComposeRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import snr.keikopos.db.Db
import snr.keikopos.db.entities.*
import snr.keikopos.feature.akuntansi.connected_account.ConnectedAccountFullScreenBinding
import snr.keikopos.feature.akuntansi.jurnal.ProsesJurnalFullScreenBinding
import snr.keikopos.feature.akuntansi.jurnal_umum.JurnalUmumFullScreenBinding

class JurnalTest {
    @get:Rule val rule = createComposeRule()
    /**
     * Accounts are taken by position: index 0 must be 1101 Kas and index 1 must be 1102 Bank.
     */
    private val kas = Db.akun[0]
    private val bank = Db.akun[1]

    // The posted lines of one source as (account code, debit, credit).
    private fun posted(sumber: String) =
        Db.jurnal.single { it.sumber == sumber }.baris.map { Triple(it.akun?.kode, it.debit, it.kredit) }

    @Test
    fun eachKindPostsItsBalancedJournalThroughTheConnectedAccountsOnce() {
        // One unit at 100 keeps the numbers easy. The sale paid 30 leaves 70 open, the purchase
        // paid 40 leaves 60 open, and both returns are paid in full.
        val item = listOf(ItemTransaksi(Db.barang[0], 1.0, 100.0))
        fun trx(jenis: JenisTransaksi, dibayar: Double) = Db.simpanTransaksi(jenis, Db.customer[0], Db.gudang[0], item, dibayar).nomor
        val jual = trx(JenisTransaksi.PENJUALAN, 30.0)
        val beli = trx(JenisTransaksi.PEMBELIAN, 40.0)
        val rj = trx(JenisTransaksi.RETUR_JUAL, 100.0)
        val rb = trx(JenisTransaksi.RETUR_BELI, 100.0)
        val masuk = Db.simpanKas(JenisKas.MASUK, Db.akun[12], 5.0, "").nomor
        val keluar = Db.simpanKas(JenisKas.KELUAR, Db.akun[5], 6.0, "").nomor
        // Paying the remaining 70 and 60 settles both transactions and adds two payments, which
        // are then the last two in Db.pembayaran.
        Db.bayar(Db.transaksi.single { it.nomor == jual }, 70.0)
        Db.bayar(Db.transaksi.single { it.nomor == beli }, 60.0)
        val (terima, bayar) = Db.pembayaran.takeLast(2).map { it.nomor }
        Db.prosesJurnal()
        // For the sale, 1101 gets 30 and 1201 gets 70 on the debit side, against 100 credited to
        // 4101.
        assertEquals(listOf(Triple("1101", 30.0, 0.0), Triple("1201", 70.0, 0.0), Triple("4101", 0.0, 100.0)), posted(jual))
        assertEquals(listOf(Triple("1301", 100.0, 0.0), Triple("1101", 0.0, 40.0), Triple("2101", 0.0, 60.0)), posted(beli))
        assertEquals(listOf(Triple("4102", 100.0, 0.0), Triple("1101", 0.0, 100.0)), posted(rj))
        assertEquals(listOf(Triple("1101", 100.0, 0.0), Triple("1301", 0.0, 100.0)), posted(rb))
        assertEquals(listOf(Triple("1101", 5.0, 0.0), Triple("7101", 0.0, 5.0)), posted(masuk))
        assertEquals(listOf(Triple("3101", 6.0, 0.0), Triple("1101", 0.0, 6.0)), posted(keluar))
        assertEquals(listOf(Triple("1101", 70.0, 0.0), Triple("1201", 0.0, 70.0)), posted(terima))
        assertEquals(listOf(Triple("2101", 60.0, 0.0), Triple("1101", 0.0, 60.0)), posted(bayar))
        // A second run returns 0, so nothing already posted is posted again.
        assertEquals(0, Db.prosesJurnal())
    }

    @Test
    fun prosesJurnalPostsThroughTheChangedConnectedAccountAndCancelRemovesIt() {
        val nomor = Db.simpanKas(JenisKas.MASUK, Db.akun[12], 9.0, "").nomor
        rule.show(ConnectedAccountFullScreenBinding())
        rule.pick("Kas: 1101 Kas", "1102 Bank")
        // Pushes the process screen on the same navigator, so the cash account just changed to
        // Bank applies when Proses runs.
        rule.runOnIdle { navigator.push(ProsesJurnalFullScreenBinding()) }
        rule.click("Proses")
        assertEquals("1102", posted(nomor)[0].first)
        rule.click("Batalkan Jurnal Auto")
        assertTrue(Db.jurnal.none { it.otomatis })
        // Restores the cash role to Kas so later tests post through 1101 again.
        Db.akunTerhubung[PeranAkun.KAS] = kas
    }

    @Test
    fun jurnalUmumRefusesAnUnbalancedJournalThenSavesEditsAndDeletesABalancedOne() {
        rule.show(JurnalUmumFullScreenBinding())
        rule.input("Keterangan", "Setor modal")
        rule.onAllNodesWithText("Akun: -")[0].performClick()
        rule.click("1102 Bank")
        rule.onNodeWithText("Akun: -").performClick()
        rule.click("3101 Modal")
        // Debit 500 against credit 400 leaves the journal 100 out of balance, which the screen
        // refuses with the message checked below.
        rule.onAllNodesWithText("Debit")[0].performTextReplacement("500")
        rule.onAllNodesWithText("Kredit")[1].performTextReplacement("400")
        rule.click("Simpan Jurnal (F12)")
        rule.onNodeWithText("Setiap baris butuh akun, dan total debit harus sama dengan kredit di atas 0").assertExists()
        rule.onAllNodesWithText("Kredit")[1].performTextReplacement("500")
        rule.click("Simpan Jurnal (F12)")
        val j = Db.jurnal.last()
        // Debit is kept per line: 500 on Bank and 0 on the second line, which is expected to be
        // Db.akun[5], the 3101 Modal picked above.
        assertEquals(listOf(bank to 500.0, Db.akun[5] to 0.0), j.baris.map { it.akun to it.debit })
        rule.onAllNodesWithContentDescription("Edit").onFirst().performClick()
        rule.input("Keterangan (edit ${j.nomor})", "Setor modal awal")
        rule.click("Simpan Jurnal (F12)")
        assertEquals("Setor modal awal", Db.jurnal.single { it.nomor == j.nomor }.keterangan)
        rule.onAllNodesWithContentDescription("Hapus").onFirst().performClick()
        assertTrue(Db.jurnal.none { it.nomor == j.nomor })
    }
}
