/*
 * Shows the transaction section as a grid of menu tiles filtered by the user's permissions, and
 * sends each tap to a separate sales window, a screen pushed on the Voyager navigator, or a screen
 * shown inline in place of the grid. One piece of state, currentSubScreen, ties the parts
 * together: the grid's callback writes a menu title into it, AnimatedContent reads it to choose
 * what to draw, and both onBack callbacks and the back gesture reset it to null to return to the
 * grid. On wide screens most features open inline, while on narrow screens they are pushed as
 * full-screen bindings. The same title strings appear in the menu items, the click routing and the
 * content switch, so all three must be renamed together.
 */
package snr.keikopos.feature.sections

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.Inventory
import androidx.compose.material.icons.filled.NoteAdd
import androidx.compose.material.icons.filled.PointOfSale
import androidx.compose.material.icons.filled.PrecisionManufacturing
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material.icons.outlined.Receipt
import androidx.compose.material.icons.outlined.ReceiptLong
import androidx.compose.material.icons.outlined.Redo
import androidx.compose.material.icons.outlined.RequestQuote
import androidx.compose.material.icons.outlined.Undo
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import snr.keikopos.data.SessionManager
import snr.keikopos.db.entities.hasPermission
import snr.keikopos.feature.akuntansi.jurnal.ProsesJurnalFullScreenBinding
import snr.keikopos.feature.akuntansi.jurnal.ProsesJurnalScreen
import snr.keikopos.feature.akuntansi.jurnal_umum.JurnalUmumFullScreenBinding
import snr.keikopos.feature.akuntansi.jurnal_umum.JurnalUmumScreen
import snr.keikopos.feature.produksi.ProductionLabels
import snr.keikopos.feature.produksi.SPKFullScreenBinding
import snr.keikopos.feature.produksi.SPKScreen
import snr.keikopos.feature.transaksi.biaya_operasional.BiayaOperasionalFullScreenBinding
import snr.keikopos.feature.transaksi.biaya_operasional.BiayaOperasionalScreen
import snr.keikopos.feature.transaksi.kas_keluar.KasKeluarFullScreenBinding
import snr.keikopos.feature.transaksi.kas_keluar.KasKeluarScreen
import snr.keikopos.feature.transaksi.kas_keluar.KasMasukFullScreenBinding
import snr.keikopos.feature.transaksi.kas_keluar.KasMasukScreen
import snr.keikopos.feature.transaksi.pembayaran_hutang.PembayaranHutangFullScreenBinding
import snr.keikopos.feature.transaksi.pembayaran_hutang.PembayaranHutangScreen
import snr.keikopos.feature.transaksi.pembelian.PembelianFullScreenBinding
import snr.keikopos.feature.transaksi.penerimaan_piutang.PenerimaanPiutangFullScreenBinding
import snr.keikopos.feature.transaksi.penerimaan_piutang.PenerimaanPiutangScreen
import snr.keikopos.feature.transaksi.penjualan.PenjualanFullScreenBinding
import snr.keikopos.feature.transaksi.penjualan.PenjualanWindowLauncher
import snr.keikopos.feature.transaksi.returbeli.ReturBeliFullScreenBinding
import snr.keikopos.feature.transaksi.returjual.ReturJualFullScreenBinding
import snr.keikopos.feature.transaksi.stock_opname.StockOpnameFullScreenBinding
import snr.keikopos.feature.transaksi.stock_opname.StockOpnameScreen
import snr.keikopos.feature.transaksi.transfer_stock.TransferStockFullScreenBinding
import snr.keikopos.feature.transaksi.transfer_stock.TransferStockScreen
import snr.keikopos.global.CommonSurfaceCard
import snr.keikopos.global.CommonUiDimens
import snr.keikopos.theme.errorSoft
import snr.keikopos.theme.neonAqua
import snr.keikopos.theme.orangeMaterial
import snr.keikopos.theme.orangeSoft
import snr.keikopos.theme.primary
import snr.keikopos.theme.successSoft
import snr.keikopos.theme.violet
import snr.keikopos.util.BackHandler

/**
 * Hosts the menu grid and any inline sub-screen, using the session for permissions and for the
 * production labels.
 */
@Composable
fun TransaksiSection(sessionManager: SessionManager) {
    // Null means the grid is visible; otherwise it holds the exact title of the menu tile whose
    // screen is shown inline.
    var currentSubScreen by remember { mutableStateOf<String?>(null) }
    // Captured here, outside the click lambda, so the callback can push screens when the user
    // taps.
    val navigator = LocalNavigator.currentOrThrow

    // Pastikan semua state tertutup dengan back gesture
    BackHandler(enabled = currentSubScreen != null) {
        // The handler is enabled only while an inline screen is open, and clearing the state
        // brings back the grid with the reverse animation.
        currentSubScreen = null
    }

    // Reads the same company business type as TransaksiMenuGrid, so the production tile's title
    // and the branch below that matches it stay equal; a null company passes null to
    // ProductionLabels.get.
    val labels = ProductionLabels.get(sessionManager.currentPerusahaan?.tipeUsaha)

    // Swaps the grid and the inline screens whenever currentSubScreen changes, choosing the
    // animation direction from the new target.
    AnimatedContent(
        targetState = currentSubScreen,
        transitionSpec = {
            if (targetState != null) {
                // When a screen opens, the new content enters from one full height below and the
                // grid leaves upward; with an 800px height, the screen starts at +800 and the grid
                // ends at -800.
                slideInVertically { height -> height } + fadeIn() togetherWith
                        slideOutVertically { height -> -height } + fadeOut()
            } else {
                // On return to the grid the directions are mirrored: the grid drops in from above
                // and the sub-screen slides down and out.
                slideInVertically { height -> -height } + fadeIn() togetherWith
                        slideOutVertically { height -> height } + fadeOut()
            }
        },
        label = "TransaksiNav"
    ) { targetScreen ->
        when (targetScreen) {
            // The grid branch is where every tap is routed.
            null -> {
                // The lambda receives the tapped tile's title, which is the only key used for
                // routing.
                TransaksiMenuGrid(sessionManager) { menuTitle ->
                    val isDesktop = CommonUiDimens.isWideScreen()
                    // Branches are checked in order, so if labels.menuProduksi ever equals an
                    // earlier literal, that earlier branch wins instead of the SPK one.
                    when (menuTitle) {
                        "Penjualan" -> {
                            // Sales never open inline: a separate window is used where the
                            // launcher supports one, and a pushed full-screen binding is used
                            // otherwise.
                            if (PenjualanWindowLauncher.isSupported()) {
                                PenjualanWindowLauncher.openWindow()
                            } else {
                                navigator.push(PenjualanFullScreenBinding())
                            }
                        }
                        "Pembelian" -> navigator.push(PembelianFullScreenBinding())
                        "Retur Jual" -> navigator.push(ReturJualFullScreenBinding())
                        "Retur Beli" -> navigator.push(ReturBeliFullScreenBinding())
                        "By Operasional" -> {
                            // From here on, wide screens set currentSubScreen so the screen
                            // renders inside this section, and narrow screens push the matching
                            // full-screen binding; Pembelian and the two returns above always
                            // push, whatever the width.
                            if (!isDesktop) navigator.push(BiayaOperasionalFullScreenBinding())
                            else currentSubScreen = menuTitle
                        }
                        "Kas Keluar" -> {
                            if (!isDesktop) navigator.push(KasKeluarFullScreenBinding())
                            else currentSubScreen = menuTitle
                        }
                        "Kas Masuk" -> {
                            if (!isDesktop) navigator.push(KasMasukFullScreenBinding())
                            else currentSubScreen = menuTitle
                        }
                        "Piutang" -> {
                            if (!isDesktop) navigator.push(PenerimaanPiutangFullScreenBinding())
                            else currentSubScreen = menuTitle
                        }
                        "Hutang" -> {
                            if (!isDesktop) navigator.push(PembayaranHutangFullScreenBinding())
                            else currentSubScreen = menuTitle
                        }
                        "Transfer" -> {
                            if (!isDesktop) navigator.push(TransferStockFullScreenBinding())
                            else currentSubScreen = menuTitle
                        }
                        "Stock Opname" -> {
                            if (!isDesktop) navigator.push(StockOpnameFullScreenBinding())
                            else currentSubScreen = menuTitle
                        }
                        "Jurnal Umum" -> {
                            if (!isDesktop) navigator.push(JurnalUmumFullScreenBinding())
                            else currentSubScreen = menuTitle
                        }
                        "Proses Jurnal" -> {
                            if (!isDesktop) navigator.push(ProsesJurnalFullScreenBinding())
                            else currentSubScreen = menuTitle
                        }
                        // Matches at runtime on the label for the company type rather than a fixed
                        // string, because the production tile's title changes with tipeUsaha.
                        labels.menuProduksi -> {
                            if (!isDesktop) navigator.push(SPKFullScreenBinding())
                            else currentSubScreen = menuTitle
                        }
                        else -> currentSubScreen = menuTitle
                    }
                }
            }
            "By Operasional" -> Box(modifier = Modifier.fillMaxSize()) { BiayaOperasionalScreen(onBack = { currentSubScreen = null }) }
            "Kas Keluar" -> Box(modifier = Modifier.fillMaxSize()) { KasKeluarScreen(onBack = { currentSubScreen = null }) }
            "Kas Masuk" -> Box(modifier = Modifier.fillMaxSize()) { KasMasukScreen(onBack = { currentSubScreen = null }) }
            "Piutang" -> Box(modifier = Modifier.fillMaxSize()) { PenerimaanPiutangScreen(onBack = { currentSubScreen = null }) }
            "Hutang" -> Box(modifier = Modifier.fillMaxSize()) { PembayaranHutangScreen(onBack = { currentSubScreen = null }) }
            "Transfer" -> Box(modifier = Modifier.fillMaxSize()) { TransferStockScreen(onBack = { currentSubScreen = null }) }
            "Stock Opname" -> Box(modifier = Modifier.fillMaxSize()) { StockOpnameScreen(onBack = { currentSubScreen = null }) }
            "Jurnal Umum" -> Box(modifier = Modifier.fillMaxSize()) { JurnalUmumScreen(onBack = { currentSubScreen = null }) }
            "Proses Jurnal" -> Box(modifier = Modifier.fillMaxSize()) { ProsesJurnalScreen(onBack = { currentSubScreen = null }) }
            // Uses the same runtime label as the routing branch, so a title set by the production
            // tile lands here.
            labels.menuProduksi -> Box(modifier = Modifier.fillMaxSize()) { SPKScreen(onBack = { currentSubScreen = null }) }
            else -> Box(modifier = Modifier.fillMaxSize()) { PlaceholderTransaksiScreen(targetScreen) { currentSubScreen = null } }
        }
    }
}

/**
 * Builds the permission-filtered tile list and lays it out in an adaptive grid, passing each
 * tile's title back through onNavigate.
 */
@Composable
private fun TransaksiMenuGrid(sessionManager: SessionManager, onNavigate: (String) -> Unit) {
    // Supplies the permission set for every hasPermission check below; it is also one of the keys
    // of the remembered list.
    val hak = sessionManager.currentHakAkses

    val isDesktop = CommonUiDimens.isWideScreen()
    // Recomputed here as well as in TransaksiSection; both read the same session field, so the
    // production title shown and the title routed agree.
    val labels = ProductionLabels.get(sessionManager.currentPerusahaan?.tipeUsaha)

    // The list is rebuilt when hak or the production labels change. Items without the permission
    // are dropped, so a null hak gives an empty grid.
    val menuItems = remember(hak, labels) {
        // The permission keys do not always equal the titles: Transfer checks "Penggunaan", Stock
        // Opname checks "Penyesuaian", By Operasional checks "ByOperasional" and the production
        // tile checks "SPK", so renaming a title does not change which permission is needed.
        listOf(
            // Penjualan & Kasir
            TransaksiMenuItem("Penjualan", "Transaksi penjualan barang ke pelanggan.", Icons.Default.PointOfSale, listOf("POS", "Kasir"), primary, hak?.let { hasPermission(it, "Penjualan") } ?: false),
            TransaksiMenuItem("Pembelian", "Penerimaan barang dari supplier.", Icons.Default.ShoppingCart, listOf("PO", "Stok"), successSoft, hak?.let { hasPermission(it, "Pembelian") } ?: false),

            // Retur
            TransaksiMenuItem("Retur Jual", "Pengembalian barang dari customer.", Icons.Outlined.Undo, listOf("RJL"), errorSoft, hak?.let { hasPermission(it, "ReturJual") } ?: false),
            TransaksiMenuItem("Retur Beli", "Pengembalian barang ke supplier.", Icons.Outlined.Redo, listOf("RBL"), orangeMaterial, hak?.let { hasPermission(it, "ReturBeli") } ?: false),

            // Piutang & Hutang
            TransaksiMenuItem("Piutang", "Monitoring tagihan piutang customer.", Icons.Outlined.ReceiptLong, listOf("A/R"), successSoft, hak?.let { hasPermission(it, "Piutang") } ?: false),
            TransaksiMenuItem("Hutang", "Kelola kewajiban hutang ke supplier.", Icons.Outlined.RequestQuote, listOf("A/P"), primary, hak?.let { hasPermission(it, "Hutang") } ?: false),

            // Gudang
            TransaksiMenuItem("Transfer", "Mutasi stok antar gudang/cabang.", Icons.Default.SwapHoriz, listOf("WHS"), orangeSoft, hak?.let { hasPermission(it, "Penggunaan") } ?: false),
            TransaksiMenuItem("Stock Opname", "Penyesuaian stok fisik vs sistem.", Icons.Default.Inventory, listOf("Adj"), neonAqua, hak?.let { hasPermission(it, "Penyesuaian") } ?: false),

            // Lainnya
            TransaksiMenuItem("By Operasional", "Catat pengeluaran rutin operasional.", Icons.Outlined.Receipt, listOf("Ops"), neonAqua, hak?.let { hasPermission(it, "ByOperasional") } ?: false),

            // Kas
            TransaksiMenuItem("Kas Keluar", "Pencatatan pengeluaran kas.", Icons.Default.AccountBalanceWallet, listOf("KK"), errorSoft, hak?.let { hasPermission(it, "KasKeluar") } ?: false),
            TransaksiMenuItem("Kas Masuk", "Pencatatan penerimaan kas.", Icons.Default.AccountBalanceWallet, listOf("KM"), successSoft, hak?.let { hasPermission(it, "KasMasuk") } ?: false),

            // Akuntansi
            TransaksiMenuItem("Jurnal Umum", "Pencatatan jurnal manual (double-entry).", Icons.Default.NoteAdd, listOf("Acc", "Jurnal"), neonAqua, hak?.let { hasPermission(it, "JurnalUmum") } ?: false),
            TransaksiMenuItem("Proses Jurnal", "Jalankan auto-jurnal batch processing.", Icons.Default.NoteAdd, listOf("Acc", "Auto"), violet, hak?.let { hasPermission(it, "ProsesJurnal") } ?: false),

            // Produksi (label mengikuti tipe usaha perusahaan)
            TransaksiMenuItem(
                labels.menuProduksi,
                labels.subtitle,
                Icons.Default.PrecisionManufacturing,
                listOf("Prod"),
                neonAqua.copy(alpha = 0.8f),
                hak?.let { hasPermission(it, "SPK") } ?: false
            )
        ).filter { it.hasAccess }
    }

    // The minimum tile width controls the column count: a 1000dp-wide grid with a 240dp minimum
    // fits 4 columns (1000 / 240 ≈ 4.2, rounded down, with spacing also taken into account), while
    // on a narrow 360dp screen the 160dp minimum gives 2.
    val minWidth = if (isDesktop) 240.dp else 160.dp

    // The adaptive columns stretch to share the leftover width, so tiles grow between breakpoints
    // rather than leaving a gap.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(minSize = minWidth),
        contentPadding = PaddingValues(vertical = CommonUiDimens.spacingXXs),
        verticalArrangement = Arrangement.spacedBy(CommonUiDimens.spacingMd),
        horizontalArrangement = Arrangement.spacedBy(CommonUiDimens.spacingMd)
    ) {
        // Only tiles that passed the permission filter are emitted, so a user with no matching
        // permissions sees an empty grid.
        items(menuItems) { item ->
            TransaksiMenuItemContent(item, onNavigate)
        }
    }
}

/**
 * Fallback inline screen for any title that has no branch of its own in the content switch,
 * showing a header and a fixed notice.
 */
@Composable
private fun PlaceholderTransaksiScreen(title: String, onBack: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Calls the same reset callback as the dedicated screens, so the back button returns
            // to the grid with the usual animation.
            IconButton(onClick = onBack) {
                // The content description is null, so screen readers rely on the title text next
                // to the icon.
                Icon(Icons.AutoMirrored.Default.ArrowBack, null, tint = MaterialTheme.colorScheme.onSurface)
            }
            Text(text = title, style = MaterialTheme.typography.titleLarge)
        }
        Spacer(modifier = Modifier.height(CommonUiDimens.spacingSm))
        CommonSurfaceCard(modifier = Modifier.fillMaxWidth()) {
            // The title is inserted into a fixed Indonesian message saying the feature is still
            // being implemented.
            Text(text = "Fitur $title sedang dalam proses implementasi.", style = MaterialTheme.typography.bodyMedium)
        }
    }
}
