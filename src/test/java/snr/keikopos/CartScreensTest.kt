/*
 * Drives the cart screens with the Compose test rule and then checks the store. It covers a sale
 * reached from the home menu, a purchase with an empty-cart refusal, and both return screens with
 * row delete and batch by button and by key. Stock is read before each save and compared after, so
 * the checks hold relative to whatever earlier tests left.
 */
package snr.keikopos

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createComposeRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import snr.keikopos.data.SessionManager
import snr.keikopos.db.Db
import snr.keikopos.feature.transaksi.pembelian.PembelianFullScreenBinding
import snr.keikopos.feature.transaksi.returbeli.ReturBeliFullScreenBinding
import snr.keikopos.feature.transaksi.returjual.ReturJualFullScreenBinding

@OptIn(ExperimentalTestApi::class)
class CartScreensTest {
    @get:Rule val rule = createComposeRule()
    /**
     * The tests type BRG001 to BRG004 and expect them to be these four goods, in this order.
     */
    private val utama = Db.gudang[0]
    private val beras = Db.barang[0]
    private val minyak = Db.barang[1]
    private val gula = Db.barang[2]
    private val tepung = Db.barang[3]

    /**
     * Sets the quantity first, then searches, then clicks the node containing · stok, so the
     * search must leave exactly one such node.
     */
    private fun add(kode: String, qty: String = "1") {
        rule.input("Qty", qty)
        rule.input("Cari kode / nama barang", kode)
        rule.onNodeWithText("· stok", substring = true).performClick()
    }

    private fun row(nama: String) = rule.onNodeWithText(nama, substring = true)

    @Test
    fun saleOfTwoGoodsWithPartPaymentMovesStockAndKeepsTheRestOutstanding() {
        rule.show(HomeScreen(SessionManager(Db.perusahaan, Db.hakAkses[0])))
        rule.click("Penjualan")
        val before = listOf(Db.stok(utama, beras), Db.stok(utama, minyak))
        add("BRG001", "2")
        add("BRG002")
        rule.input("Dibayar", "100000")
        rule.click("Simpan")
        val t = Db.transaksi.last()
        rule.onNodeWithText("Tersimpan: ${t.nomor}").assertExists()
        assertEquals(listOf(before[0] - 2, before[1] - 1), listOf(Db.stok(utama, beras), Db.stok(utama, minyak)))
        // Two of the first good at 68000 plus one of the second at 36000 is 172000. Paying 100000
        // leaves 72000 outstanding.
        assertEquals(2 * 68000.0 + 36000 - 100000, Db.sisa(t), 0.0)
        row("Beras").assertDoesNotExist()
    }

    @Test
    fun purchaseRaisesStockAndAnEmptyCartIsRefused() {
        rule.show(PembelianFullScreenBinding())
        rule.click("Simpan")
        rule.onNodeWithText("Keranjang masih kosong").assertExists()
        val before = Db.stok(utama, gula)
        add("Gula", "5")
        rule.click("Simpan")
        assertEquals(before + 5, Db.stok(utama, gula), 0.0)
    }

    @Test
    fun returJualRowButtonsDeleteARowAndSetItsBatchAndSavingPutsStockBack() {
        rule.show(ReturJualFullScreenBinding())
        add("BRG003")
        add("BRG004")
        // The first clickable node under the Tepung row is taken as its delete button, and the
        // last under the Gula row as its batch button.
        rule.onAllNodes(hasClickAction() and hasAnyAncestor(hasText("Tepung", substring = true))).onFirst().performClick()
        row("Tepung").assertDoesNotExist()
        rule.onAllNodes(hasClickAction() and hasAnyAncestor(hasText("Gula", substring = true))).onLast().performClick()
        rule.input("Nomor batch", "B-7")
        rule.click("OK")
        row("batch B-7").assertExists()
        val before = Db.stok(utama, gula)
        rule.click("Simpan")
        assertEquals(before + 1, Db.stok(utama, gula), 0.0)
    }

    @Test
    fun returBeliKeysActOnTheSelectedRowAndSavingTakesStockOut() {
        rule.show(ReturBeliFullScreenBinding())
        add("BRG001")
        add("BRG004", "3")
        row("Beras").performClick()
        // Delete acts on the clicked row, and Ctrl+B below opens the batch dialog for the row
        // clicked before it.
        rule.onRoot().performKeyInput { pressKey(Key.Delete) }
        row("Beras").assertDoesNotExist()
        row("Tepung").performClick()
        rule.onRoot().performKeyInput { withKeyDown(Key.CtrlLeft) { pressKey(Key.B) } }
        rule.input("Nomor batch", "R-1")
        rule.click("OK")
        row("batch R-1").assertExists()
        val before = Db.stok(utama, tepung)
        rule.click("Simpan")
        assertEquals(before - 3, Db.stok(utama, tepung), 0.0)
    }
}
