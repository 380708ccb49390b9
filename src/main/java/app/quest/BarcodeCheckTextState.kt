package app.quest

/**
 * A barcode check result that carries the texts shown for the scanned commodity.
 */
interface BarcodeCheckTextState {
    val textCommodity: String
    val textBarcode: String
}
