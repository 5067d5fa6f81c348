/*
 * UI tests for moving stock between warehouses, stock counts and work orders. Each test checks
 * stock levels through Db.stok before and after a save. The three fields fix which warehouses and
 * item the tests use, by their position in the Db lists.
 */
package snr.keikopos

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import snr.keikopos.db.Db
import snr.keikopos.feature.produksi.SPKFullScreenBinding
import snr.keikopos.feature.transaksi.stock_opname.StockOpnameFullScreenBinding
import snr.keikopos.feature.transaksi.transfer_stock.TransferStockFullScreenBinding

class StockTest {
    @get:Rule val rule = createComposeRule()
    private val utama = Db.gudang[0]
    private val cabang = Db.gudang[1]
    private val tepung = Db.barang[3]

    @Test
    fun transferMovesStockAndItsHistoryEntryExpandsAndCollapses() {
        rule.show(TransferStockFullScreenBinding())
        rule.pick("Barang:", tepung.nama)
        // Both levels are read before saving, so the check below only depends on the 4 units moved
        // and not on the starting stock.
        val before = Db.stok(utama, tepung) to Db.stok(cabang, tepung)
        rule.input("Jumlah", "4")
        rule.click("Simpan")
        assertEquals(before.first - 4 to before.second + 4, Db.stok(utama, tepung) to Db.stok(cabang, tepung))
        // The history line shows the quantity as a Double, so 4 appears as 4.0.
        val detail = "${tepung.nama} · 4.0 · ${utama.nama} → ${cabang.nama}"
        // The detail starts hidden. Each click on the Detail icon flips it, so the same click
        // shown twice shows it and then hides it again.
        rule.onNodeWithText(detail).assertDoesNotExist()
        rule.onNodeWithContentDescription("Detail").performClick()
        rule.onNodeWithText(detail).assertExists()
        rule.onNodeWithContentDescription("Detail").performClick()
        rule.onNodeWithText(detail).assertDoesNotExist()
    }

    @Test
    fun transferToTheSameWarehouseIsRefused() {
        rule.show(TransferStockFullScreenBinding())
        // Only the destination is picked, so the test relies on the origin already being the first
        // warehouse. That makes the two warehouses equal.
        rule.pick("Ke:", utama.nama)
        rule.input("Jumlah", "1")
        rule.click("Simpan")
        rule.onNodeWithText("Gudang asal dan tujuan harus berbeda").assertExists()
    }

    @Test
    fun opnameSetsTheStockToTheCountAndKeepsTheDifference() {
        rule.show(StockOpnameFullScreenBinding())
        rule.pick("Gudang:", cabang.nama)
        // No item is picked, so the form's default item must be the first one in Db.barang. The
        // system stock is read before saving because the save overwrites it.
        val system = Db.stok(cabang, Db.barang[0])
        rule.input("Stok fisik", "7")
        rule.click("Simpan")
        assertEquals(7.0, Db.stok(cabang, Db.barang[0]), 0.0)
        // The difference kept is the count minus the system stock. For example, a system stock of
        // 10 and a count of 7 give -3.
        assertEquals(7 - system, Db.opname.last().selisih, 0.0)
    }

    @Test
    fun completingAWorkOrderAddsItsGoodsOnce() {
        rule.show(SPKFullScreenBinding())
        rule.input("Jumlah", "10")
        rule.click("Buat")
        val spk = Db.spk.last()
        // The stock is read after the order is created, so only the completion is counted in the
        // +10.
        val before = Db.stok(utama, spk.barang)
        rule.click("Selesaikan ${spk.nomor}")
        assertEquals(before + 10, Db.stok(utama, spk.barang), 0.0)
        assertTrue(Db.spk.last().selesai)
        // The complete button is gone once the order is done, so the same order cannot add its
        // goods a second time.
        rule.onNodeWithText("Selesaikan ${spk.nomor}").assertDoesNotExist()
    }
}
