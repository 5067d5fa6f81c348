/*
 * `CartViewModel` holds one cart's state as snapshot values, and `CartForm` draws and edits it.
 * Typing a search lists matching items; clicking one adds it at the typed quantity. Clicking a
 * cart row selects it and focuses the surrounding box so Del and Ctrl+B reach its key handler. The
 * batch dialog writes through `setBatch`. Save hands a copy of the items and the capped payment to
 * `Db.simpanTransaksi` and clears the cart only on success.
 */
package snr.keikopos.feature.transaksi

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.*
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.*
import androidx.compose.ui.unit.dp
import snr.keikopos.db.Db
import snr.keikopos.db.entities.Barang
import snr.keikopos.db.entities.ItemTransaksi
import snr.keikopos.db.entities.JenisTransaksi
import snr.keikopos.global.CommonPicker
import snr.keikopos.global.CommonScreen
import snr.keikopos.global.coba
import snr.keikopos.global.rupiah

// The cart of one transaction kind, as snapshot state; saving stores it through Db.
open class CartViewModel(val jenis: JenisTransaksi) {
    val items = mutableStateListOf<ItemTransaksi>()
    /**
     * The party list is fixed when the model is built, from the kind's customer side.
     */
    val pihakList = if (jenis.keCustomer) Db.customer else Db.supplier
    var pihak by mutableStateOf(pihakList.first())
    var gudang by mutableStateOf(Db.gudang.first())
    var dibayar by mutableStateOf("")
    var pesan by mutableStateOf("")
    /**
     * -1 means no row is selected.
     */
    var terpilih by mutableStateOf(-1)
    val total get() = items.sumOf { it.subtotal }
    /**
     * Only sales and purchases take a payment. Returns are saved as fully paid.
     */
    val adaBayar = jenis == JenisTransaksi.PENJUALAN || jenis == JenisTransaksi.PEMBELIAN

    fun tambah(b: Barang, qty: Double) {
        // Example: Beras 5kg enters a sale at 68000 and a purchase at 60000.
        items += ItemTransaksi(b, qty, if (jenis.keCustomer) b.hargaJual else b.hargaBeli)
    }

    fun removeItem(index: Int) {
        items.removeAt(index)
        // Selection is cleared because removal shifts the indexes of later rows.
        terpilih = -1
    }

    fun setBatch(index: Int, batch: String) { items[index] = items[index].copy(batch = batch) }

    fun simpan() {
        pesan = coba {
            // Example: total 100000 with 150000 typed saves 100000. A blank field saves 0, leaving
            // the whole total unpaid.
            val bayar = if (adaBayar) (dibayar.toDoubleOrNull() ?: 0.0).coerceAtMost(total) else total
            // `toList` makes a separate list, so clearing `items` next leaves the stored
            // transaction intact.
            val t = Db.simpanTransaksi(jenis, pihak, gudang, items.toList(), bayar)
            // Only the cart and payment are reset. Party and warehouse stay as chosen.
            items.clear()
            dibayar = ""
            "Tersimpan: ${t.nomor}"
        }
    }
}

@Composable
fun CartTooltip(tooltip: @Composable TooltipScope.() -> Unit, content: @Composable () -> Unit) =
    TooltipBox(TooltipDefaults.rememberPlainTooltipPositionProvider(), tooltip, rememberTooltipState(), content = content)

// The form shared by the four cart screens. rowButtons gets a row's index and the action that
// opens its batch dialog. Del and Ctrl+B act on the selected (last clicked) row.
@Composable
fun CartForm(
    vm: CartViewModel, onBack: () -> Unit,
    backIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Kembali") },
    searchIcon: @Composable () -> Unit = { Icon(Icons.Default.Search, null) },
    scanIcon: @Composable (() -> Unit)? = null,
    batchIcon: @Composable (() -> Unit)? = null,
    rowButtons: @Composable (Int, (Int) -> Unit) -> Unit = { i, _ -> IconButton({ vm.removeItem(i) }) { Icon(Icons.Default.Delete, "Hapus item") } }
) {
    var cari by remember { mutableStateOf("") }
    var qty by remember { mutableStateOf("1") }
    var batchRow by remember { mutableStateOf<Int?>(null) }
    val focus = remember { FocusRequester() }
    // The box can hold focus, so a row click can focus it and its key handler receives Del and
    // Ctrl+B.
    Box(Modifier.focusRequester(focus).focusable().onKeyEvent {
        val i = vm.terpilih
        // Key-up events, and any event while no valid row is selected, return false and pass on.
        if (it.type != KeyEventType.KeyDown || i !in vm.items.indices) false
        else if (it.key == Key.Delete) { vm.removeItem(i); true }
        else if (it.key == Key.B && it.isCtrlPressed) { batchRow = i; true }
        else false
    }) {
        CommonScreen(vm.jenis.judul, onBack, backIcon) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                CommonPicker(if (vm.jenis.keCustomer) "Customer" else "Supplier", vm.pihakList, vm.pihak, { it.nama }) { vm.pihak = it }
                CommonPicker("Gudang", Db.gudang, vm.gudang, { it.nama }) { vm.gudang = it }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(cari, { cari = it }, label = { Text("Cari kode / nama barang") }, leadingIcon = searchIcon, trailingIcon = scanIcon)
                OutlinedTextField(qty, { qty = it }, Modifier.width(100.dp), label = { Text("Qty") })
            }
            // A case-insensitive substring match on "code name". For example "brg00" lists all
            // four seeded items.
            if (cari.isNotBlank()) Db.barang.filter { cari.lowercase() in "${it.kode} ${it.nama}".lowercase() }.forEach { b ->
                TextButton({ vm.tambah(b, qty.toDoubleOrNull() ?: 1.0); cari = "" }) {
                    // Shows stock in the warehouse currently chosen in the cart.
                    Text("${b.kode} ${b.nama} · stok ${Db.stok(vm.gudang, b)}")
                }
            }
            vm.items.forEachIndexed { i, it ->
                Row(
                    Modifier.fillMaxWidth().clickable { vm.terpilih = i; focus.requestFocus() }
                        .background(if (i == vm.terpilih) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surface),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("${it.barang.nama} · ${it.qty} x ${rupiah(it.harga)} = ${rupiah(it.subtotal)} · batch ${it.batch.ifEmpty { "-" }}", Modifier.weight(1f))
                    // The default buttons ignore the batch action. A screen passing its own
                    // buttons can call it with a row to open the dialog.
                    rowButtons(i) { row -> batchRow = row }
                }
            }
            Text("Total: ${rupiah(vm.total)}", style = MaterialTheme.typography.titleMedium)
            if (vm.adaBayar) OutlinedTextField(vm.dibayar, { vm.dibayar = it }, label = { Text("Dibayar") })
            Button(vm::simpan) { Text("Simpan") }
            Text(vm.pesan)
        }
    }
    // The dialog is drawn after the box and is shown whenever a row is chosen for batch editing.
    batchRow?.let { row ->
        var batch by remember(row) { mutableStateOf(vm.items[row].batch) }
        // Dismissing closes the dialog without saving; only OK writes the batch.
        AlertDialog(
            onDismissRequest = { batchRow = null }, icon = batchIcon, title = { Text("Batch") },
            text = { OutlinedTextField(batch, { batch = it }, label = { Text("Nomor batch") }) },
            confirmButton = { TextButton({ vm.setBatch(row, batch); batchRow = null }) { Text("OK") } }
        )
    }
}
