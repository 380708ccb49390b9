/*
 * Defines the Parcelable argument variants, each carrying a barcode, and three sealed marker
 * interfaces that group them by origin and by whether the barcode is new, so a when can branch per
 * group.
 */
package jp.cyrinix.code.view.purchase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class NewCommodityRegisterCallParam : Parcelable {

    abstract val barcode: String


    /**
     * The markers overlap: the two WithNewBarcode variants also carry an origin marker, while
     * WithExistingBarcode implements none of the three.
     */
    sealed interface PurchaseBarcodeReadSource
    sealed interface PelriRenSource
    sealed interface NewBarcodeSource


    @Parcelize
    data class PurchaseBarcodeReadWithNewBarcode(
        override val barcode: String,
    ) : NewCommodityRegisterCallParam(), NewBarcodeSource, PurchaseBarcodeReadSource


    @Parcelize
    data class PurchaseBarcodeReadWithExistingBarcode(
        override val barcode: String,
    ) : NewCommodityRegisterCallParam(), PurchaseBarcodeReadSource


    @Parcelize
    data class FromPelriRenWithNewBarcode(
        override val barcode: String,
    ) : NewCommodityRegisterCallParam(), NewBarcodeSource, PelriRenSource


    @Parcelize
    data class FromPelriRenWithExistingBarcode(
        override val barcode: String,
    ) : NewCommodityRegisterCallParam(), PelriRenSource


    @Parcelize
    data class WithExistingBarcode(
        override val barcode: String,
    ) : NewCommodityRegisterCallParam()
}
