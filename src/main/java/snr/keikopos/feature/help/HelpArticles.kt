/*
 * Static help texts, one title-and-body record each, shown by `HelpScreen` in this order. Nothing
 * is looked up by key. `HelpScreen` shows every article whose title or body contains the search
 * text. A keyword such as a screen name therefore brings up that screen's article together with
 * any other article that mentions the same word.
 */
package snr.keikopos.feature.help

/**
 * `judul` is the card heading and `isi` its body. Both are joined with a space for matching, so a
 * search spanning the end of one and the start of the other still matches.
 */
data class HelpArticle(val judul: String, val isi: String)

// One short article for each screen of the program.
val helpArticles = listOf(
    HelpArticle("Penjualan", "Pilih customer dan gudang, cari barang lalu tambahkan ke keranjang. Isi jumlah dibayar; kekurangannya menjadi piutang. Simpan mengurangi stok."),
    HelpArticle("Pembelian", "Pilih supplier dan gudang, tambahkan barang dengan harga beli. Simpan menambah stok; yang belum dibayar menjadi hutang."),
    HelpArticle("Retur Jual", "Barang yang dikembalikan customer masuk lagi ke stok gudang. Del menghapus baris terpilih, Ctrl+B mengatur batch."),
    HelpArticle("Retur Beli", "Barang yang dikembalikan ke supplier keluar dari stok gudang. Del menghapus baris terpilih, Ctrl+B mengatur batch."),
    HelpArticle("Piutang", "Daftar penjualan yang belum lunas. Pilih satu dan isi jumlah untuk mencatat penerimaan pembayaran."),
    HelpArticle("Hutang", "Daftar pembelian yang belum lunas. Pilih satu dan isi jumlah untuk mencatat pembayaran ke supplier."),
    HelpArticle("Transfer", "Pindahkan stok barang dari satu gudang ke gudang lain. Riwayat transfer bisa dibuka untuk melihat detailnya."),
    HelpArticle("Stock Opname", "Bandingkan stok sistem dengan hitungan fisik. Simpan menjadikan stok gudang sama dengan hitungan fisik."),
    HelpArticle("By Operasional", "Catat pengeluaran rutin operasional ke akun biaya."),
    HelpArticle("Kas Keluar", "Catat uang yang keluar dari kas beserta akun lawannya."),
    HelpArticle("Kas Masuk", "Catat uang yang masuk ke kas beserta akun lawannya."),
    HelpArticle("Jurnal Umum", "Buat jurnal manual: setiap baris butuh akun, total debit harus sama dengan total kredit. F12 menyimpan."),
    HelpArticle("Proses Jurnal", "Buat jurnal otomatis dari semua transaksi yang belum dijurnal. Jurnal otomatis bisa dibatalkan lalu diproses ulang."),
    HelpArticle("Produksi (SPK)", "Buat surat perintah kerja untuk barang. Menyelesaikan SPK menambah stok gudang utama."),
    HelpArticle("Akun Terhubung", "Tentukan akun buku besar yang dipakai setiap peran transaksi saat Proses Jurnal."),
    HelpArticle("Bantuan", "Cari artikel bantuan berdasarkan kata kunci. Tombol (?) membuka bantuan sesuai layar.")
)
