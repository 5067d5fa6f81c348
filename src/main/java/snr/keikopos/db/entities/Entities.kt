/*
 * Immutable records and enums passed between `Db` and the screens. `Db` changes a record by
 * replacing its list element with a copy, as for `Spk` and `Jurnal`. `JenisTransaksi` carries each
 * kind's number prefix, title, party side and stock direction. `PeranAkun` names the posting roles
 * used as keys in `Db.akunTerhubung`.
 */
package snr.keikopos.db.entities

import java.time.LocalDate

data class Perusahaan(val nama: String, val tipeUsaha: String?)

data class HakAkses(val nama: String, val izin: Set<String>)

/**
 * An exact, case-sensitive membership test against the role's key set.
 */
fun hasPermission(hak: HakAkses, key: String): Boolean = key in hak.izin

data class Gudang(val id: Int, val nama: String)

data class Barang(val kode: String, val nama: String, val hargaBeli: Double, val hargaJual: Double)

data class Kontak(val id: Int, val nama: String)

data class Akun(val kode: String, val nama: String)

// Sales and sales returns price goods at the selling price, the others at the buying price.
enum class JenisTransaksi(val prefix: String, val judul: String, val keCustomer: Boolean, val arahStok: Int) {
    /**
     * `Db.simpanTransaksi` multiplies `arahStok` by the quantity, so -1 removes stock and 1 adds
     * it. `keCustomer` also decides whether the cart offers customers or suppliers.
     */
    PENJUALAN("PJ", "Penjualan", true, -1),
    PEMBELIAN("PB", "Pembelian", false, 1),
    RETUR_JUAL("RJ", "Retur Jual", true, 1),
    RETUR_BELI("RB", "Retur Beli", false, -1)
}

data class ItemTransaksi(val barang: Barang, val qty: Double, val harga: Double, val batch: String = "") {
    /**
     * Computed on each read. Example: 3 x 16500 = 49500.
     */
    val subtotal get() = qty * harga
}

data class Transaksi(
    val nomor: String, val jenis: JenisTransaksi, val tanggal: LocalDate, val pihak: Kontak,
    val gudang: Gudang, val items: List<ItemTransaksi>, val total: Double, val dibayar: Double
)

enum class JenisKas(val prefix: String) { KELUAR("KK"), MASUK("KM"), OPERASIONAL("BO") }

data class KasEntry(val nomor: String, val jenis: JenisKas, val tanggal: LocalDate, val akun: Akun, val jumlah: Double, val keterangan: String)

data class Pembayaran(val nomor: String, val nomorTransaksi: String, val tanggal: LocalDate, val jumlah: Double)

data class TransferStock(val nomor: String, val tanggal: LocalDate, val dari: Gudang, val ke: Gudang, val barang: Barang, val qty: Double)

data class StockOpname(val nomor: String, val tanggal: LocalDate, val gudang: Gudang, val barang: Barang, val stokSistem: Double, val stokFisik: Double) {
    /**
     * Negative when the physical count is below the system stock.
     */
    val selisih get() = stokFisik - stokSistem
}

data class Spk(val nomor: String, val tanggal: LocalDate, val barang: Barang, val qty: Double, val selesai: Boolean = false)

data class BarisJurnal(val akun: Akun?, val debit: Double, val kredit: Double)

// sumber names the journaled transaction of an automatic journal.
data class Jurnal(val nomor: String, val tanggal: LocalDate, val keterangan: String, val baris: List<BarisJurnal>, val sumber: String? = null) {
    /**
     * Only journals created by `Db.prosesJurnal` carry a source.
     */
    val otomatis get() = sumber != null
}

// The roles a transaction posts to, each with an account chosen under Akun Terhubung.
enum class PeranAkun(val label: String) {
    KAS("Kas"), PIUTANG("Piutang Usaha"), PERSEDIAAN("Persediaan"), HUTANG("Hutang Usaha"),
    PENJUALAN("Penjualan"), RETUR_PENJUALAN("Retur Penjualan"), BIAYA_OPERASIONAL("Biaya Operasional")
}
