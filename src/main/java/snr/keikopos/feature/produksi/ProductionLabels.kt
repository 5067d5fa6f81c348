package snr.keikopos.feature.produksi

// The production menu's title and subtitle follow the company's business type.
object ProductionLabels {
    data class Labels(val menuProduksi: String, val subtitle: String)

    fun get(tipeUsaha: String?): Labels = when (tipeUsaha?.lowercase()) {
        "manufaktur" -> Labels("SPK", "Surat perintah kerja produksi.")
        "kuliner", "restoran" -> Labels("Produksi Menu", "Produksi menu dari bahan baku.")
        else -> Labels("Produksi", "Pencatatan hasil produksi barang.")
    }
}
