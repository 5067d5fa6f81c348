/*
 * Holds the seed data and the operations that record sales and purchases, cash entries, payments,
 * transfers, stock counts, work orders and journals. Each operation numbers its record with a
 * per-prefix counter, changes stock where the kind requires it, and appends the record to a list.
 * Stock is a map keyed by warehouse id and item code. Unpaid balances are computed from the total,
 * the amount paid and later payments rather than stored. `prosesJurnal` turns transactions, cash
 * entries and payments into journals through `akunTerhubung`, and tags each journal with its
 * source number so reruns skip it.
 */
package snr.keikopos.db

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import snr.keikopos.db.entities.*
import snr.keikopos.db.entities.PeranAkun.*
import java.time.LocalDate

/**
 * The program's one in-memory store, seeded at start. Its lists are snapshot state, so screens
 * refresh on change; the data lasts for the run. Every operation refuses bad input with an
 * [IllegalArgumentException] whose message the screens show.
 */
object Db {
    /**
     * The business type "Manufaktur" makes `ProductionLabels` title the production screen "SPK".
     */
    val perusahaan = Perusahaan("Keiko Mart", "Manufaktur")
    /**
     * These permission keys are checked by `hasPermission` with an exact, case-sensitive match.
     */
    val hakAkses = listOf(
        HakAkses("Administrator", setOf("Penjualan", "Pembelian", "ReturJual", "ReturBeli", "Piutang", "Hutang", "Penggunaan",
            "Penyesuaian", "ByOperasional", "KasKeluar", "KasMasuk", "JurnalUmum", "ProsesJurnal", "SPK")),
        HakAkses("Kasir", setOf("Penjualan", "ReturJual", "Piutang", "KasMasuk"))
    )
    val gudang = listOf(Gudang(1, "Gudang Utama"), Gudang(2, "Gudang Cabang"))
    val barang = listOf(
        Barang("BRG001", "Beras 5kg", 60000.0, 68000.0),
        Barang("BRG002", "Minyak Goreng 2L", 32000.0, 36000.0),
        Barang("BRG003", "Gula Pasir 1kg", 14000.0, 16500.0),
        Barang("BRG004", "Tepung Terigu 1kg", 11000.0, 13000.0)
    )
    val customer = listOf(Kontak(1, "Toko Sinar Jaya"), Kontak(2, "Budi Santoso"))
    val supplier = listOf(Kontak(1, "PT Sumber Pangan"), Kontak(2, "CV Maju Bersama"))
    val akun = listOf(
        Akun("1101", "Kas"), Akun("1102", "Bank"), Akun("1201", "Piutang Usaha"), Akun("1301", "Persediaan Barang"),
        Akun("2101", "Hutang Usaha"), Akun("3101", "Modal"), Akun("4101", "Penjualan"), Akun("4102", "Retur Penjualan"),
        Akun("6101", "Biaya Gaji"), Akun("6102", "Biaya Listrik & Air"), Akun("6103", "Biaya Sewa"),
        Akun("6104", "Biaya Operasional Lain"), Akun("7101", "Pendapatan Lain-lain")
    )
    /**
     * Keeps the accounts whose code starts with 6, namely 6101 to 6104.
     */
    val akunBiaya = akun.filter { it.kode.startsWith("6") }

    /**
     * The indexes depend on the order of `akun`: 0 Kas, 2 Piutang Usaha, 3 Persediaan Barang, 4
     * Hutang Usaha, 6 Penjualan, 7 Retur Penjualan, 11 Biaya Operasional Lain. This is a snapshot
     * map, so the Akun Terhubung pickers reflect each change.
     */
    val akunTerhubung = mutableStateMapOf(
        KAS to akun[0], PIUTANG to akun[2], PERSEDIAAN to akun[3], HUTANG to akun[4],
        PENJUALAN to akun[6], RETUR_PENJUALAN to akun[7], BIAYA_OPERASIONAL to akun[11]
    )
    /**
     * Seeds every item with 50 units in warehouse id 1 and 20 in id 2. Keys use the warehouse id,
     * not the `Gudang` object.
     */
    private val stok = mutableStateMapOf<Pair<Int, String>, Double>().apply {
        barang.forEach { put(1 to it.kode, 50.0); put(2 to it.kode, 20.0) }
    }
    val transaksi = mutableStateListOf<Transaksi>()
    val kas = mutableStateListOf<KasEntry>()
    val pembayaran = mutableStateListOf<Pembayaran>()
    val transfer = mutableStateListOf<TransferStock>()
    val opname = mutableStateListOf<StockOpname>()
    val spk = mutableStateListOf<Spk>()
    val jurnal = mutableStateListOf<Jurnal>()

    private val counters = mutableMapOf<String, Int>()
    /**
     * `merge` stores and returns the incremented count. The first "PJ" gives "PJ-0001" and the
     * next gives "PJ-0002". Counters live only for the run, and past 9999 the number simply grows
     * wider.
     */
    private fun nomor(prefix: String) = "%s-%04d".format(prefix, counters.merge(prefix, 1, Int::plus))

    /**
     * A pair with no entry counts as 0.0.
     */
    fun stok(g: Gudang, b: Barang) = stok[g.id to b.kode] ?: 0.0
    private fun tambahStok(g: Gudang, b: Barang, qty: Double) { stok[g.id to b.kode] = stok(g, b) + qty }

    fun simpanTransaksi(jenis: JenisTransaksi, pihak: Kontak, gudang: Gudang, items: List<ItemTransaksi>, dibayar: Double): Transaksi {
        // An empty cart is rejected before any stock changes.
        require(items.isNotEmpty()) { "Keranjang masih kosong" }
        // Quantity times the kind's direction. Selling 3 units removes 3; buying 3 adds 3.
        items.forEach { tambahStok(gudang, it.barang, jenis.arahStok * it.qty) }
        // The total is the sum of item subtotals. `dibayar` is stored exactly as passed;
        // `CartViewModel` caps it at the total first.
        val total = items.sumOf { it.subtotal }
        return Transaksi(nomor(jenis.prefix), jenis, LocalDate.now(), pihak, gudang, items, total, dibayar).also { transaksi += it }
    }

    /**
     * Example: total 100000, paid 40000 at sale, and one later payment of 25000 leave 35000.
     */
    fun sisa(t: Transaksi) = t.total - t.dibayar - pembayaran.filter { it.nomorTransaksi == t.nomor }.sumOf { it.jumlah }

    /**
     * Keeps transactions of the given kind that still have a positive remainder, so fully paid
     * ones drop out.
     */
    fun belumLunas(jenis: JenisTransaksi) = transaksi.filter { it.jenis == jenis && sisa(it) > 0 }

    fun bayar(t: Transaksi, jumlah: Double) {
        // The amount must lie in (0, sisa]. Paying exactly the remainder is allowed and clears the
        // transaction from `belumLunas`.
        require(jumlah > 0 && jumlah <= sisa(t)) { "Jumlah harus di atas 0 dan tidak melebihi sisa" }
        // The prefix records which side was paid. `sumberJurnal` later tells receivable receipts
        // from payable payments by it.
        pembayaran += Pembayaran(nomor(if (t.jenis == JenisTransaksi.PENJUALAN) "PP" else "BH"), t.nomor, LocalDate.now(), jumlah)
    }

    fun simpanKas(jenis: JenisKas, akun: Akun, jumlah: Double, keterangan: String): KasEntry {
        // The number prefix comes from the cash kind: KK, KM or BO.
        require(jumlah > 0) { "Jumlah harus di atas 0" }
        return KasEntry(nomor(jenis.prefix), jenis, LocalDate.now(), akun, jumlah, keterangan).also { kas += it }
    }

    fun simpanTransfer(dari: Gudang, ke: Gudang, b: Barang, qty: Double): TransferStock {
        require(dari != ke) { "Gudang asal dan tujuan harus berbeda" }
        require(qty > 0) { "Jumlah harus di atas 0" }
        // Both warehouses change by the same amount, so total stock of the item is unchanged.
        tambahStok(dari, b, -qty)
        tambahStok(ke, b, qty)
        return TransferStock(nomor("TS"), LocalDate.now(), dari, ke, b, qty).also { transfer += it }
    }

    fun simpanOpname(g: Gudang, b: Barang, fisik: Double): StockOpname {
        require(fisik >= 0) { "Stok fisik harus angka 0 atau lebih" }
        // The system stock is captured before being overwritten, so the record keeps the
        // difference. Example: system 50, counted 47 gives a difference of -3.
        return StockOpname(nomor("SO"), LocalDate.now(), g, b, stok(g, b), fisik).also {
            opname += it
            stok[g.id to b.kode] = fisik
        }
    }

    fun buatSpk(b: Barang, qty: Double): Spk {
        require(qty > 0) { "Jumlah harus di atas 0" }
        return Spk(nomor("SPK"), LocalDate.now(), b, qty).also { spk += it }
    }

    fun selesaikanSpk(s: Spk) {
        require(!s.selesai) { "SPK sudah selesai" }
        // The finished quantity always goes to the first warehouse in `gudang`.
        tambahStok(gudang[0], s.barang, s.qty)
        // `indexOf` finds the record by data-class equality. Replacing the element with a copy
        // notifies the snapshot list, so screens show it as finished.
        spk[spk.indexOf(s)] = s.copy(selesai = true)
    }

    // Saves a manual journal; with lama, replaces that journal instead.
    fun simpanJurnal(keterangan: String, baris: List<BarisJurnal>, lama: Jurnal? = null) {
        val debit = baris.sumOf { it.debit }
        require(baris.all { it.akun != null } && debit > 0 && debit == baris.sumOf { it.kredit }) {
            "Setiap baris butuh akun, dan total debit harus sama dengan kredit di atas 0"
        }
        // An edit keeps the old number and date, so it uses no new counter value.
        val baru = Jurnal(lama?.nomor ?: nomor("JU"), lama?.tanggal ?: LocalDate.now(), keterangan, baris)
        // Replacing by index keeps the edited journal in its place in the list.
        if (lama == null) jurnal += baru else jurnal[jurnal.indexOf(lama)] = baru
    }

    // Posts one balanced journal for each transaction that has none yet; returns how many.
    fun prosesJurnal(): Int {
        // Manual journals have a null source and are left out here.
        val sudah = jurnal.mapNotNull { it.sumber }.toSet()
        val baru = sumberJurnal().filter { it.first !in sudah }.map { (sumber, ket, baris) ->
            Jurnal(nomor("JU"), LocalDate.now(), ket, baris.filter { it.debit + it.kredit > 0 }, sumber)
        }
        jurnal += baru
        return baru.size
    }

    /**
     * The JU counter is not reset, so journals processed again get new numbers.
     */
    fun batalJurnalOtomatis() { jurnal.removeAll { it.otomatis } }

    /**
     * These look up the account mapped to the role when processing runs. A remapping only affects
     * journals processed afterwards.
     */
    private fun d(peran: PeranAkun, n: Double) = BarisJurnal(akunTerhubung[peran], n, 0.0)
    private fun k(peran: PeranAkun, n: Double) = BarisJurnal(akunTerhubung[peran], 0.0, n)

    private fun sumberJurnal(): List<Triple<String, String, List<BarisJurnal>>> =
        transaksi.map { t ->
            val sisa = t.total - t.dibayar
            Triple(t.nomor, "${t.jenis.judul} ${t.nomor} - ${t.pihak.nama}", when (t.jenis) {
                // Example: total 100000 with 40000 paid gives Kas debit 40000, Piutang debit 60000
                // and Penjualan credit 100000.
                JenisTransaksi.PENJUALAN -> listOf(d(KAS, t.dibayar), d(PIUTANG, sisa), k(PENJUALAN, t.total))
                JenisTransaksi.PEMBELIAN -> listOf(d(PERSEDIAAN, t.total), k(KAS, t.dibayar), k(HUTANG, sisa))
                // Both kinds of return are posted against cash for their full total.
                JenisTransaksi.RETUR_JUAL -> listOf(d(RETUR_PENJUALAN, t.total), k(KAS, t.total))
                JenisTransaksi.RETUR_BELI -> listOf(d(KAS, t.total), k(PERSEDIAAN, t.total))
            })
        } + kas.map { e ->
            Triple(e.nomor, "Kas ${e.nomor} - ${e.keterangan}", if (e.jenis == JenisKas.MASUK) listOf(d(KAS, e.jumlah), BarisJurnal(e.akun, 0.0, e.jumlah))
                else listOf(BarisJurnal(e.akun, e.jumlah, 0.0), k(KAS, e.jumlah)))
        } + pembayaran.map { p ->
            val piutang = p.nomor.startsWith("PP")
            // A "PP" payment reduces receivables; any other prefix reduces payables.
            Triple(p.nomor, "Pembayaran ${p.nomorTransaksi}", if (piutang) listOf(d(KAS, p.jumlah), k(PIUTANG, p.jumlah))
                else listOf(d(HUTANG, p.jumlah), k(KAS, p.jumlah)))
        }
}
