package app.commodityinfo

/** The commodity header's image, maker, name and barcode. */
data class HeaderListData(
    val imageUrl: String,
    val makerName: String,
    val commodityName: String,
    val barcode: String,
)
