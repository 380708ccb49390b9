package jp.cyrinix.code.view.camera

import android.os.Parcelable
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.home.BarcodeCheckCommodityData
import kotlinx.parcelize.Parcelize

/**
 * What the capture dispatcher (PreCameraActivity) is asked to open once the camera permission is
 * granted; passed under "callParam".
 */
sealed class PreCameraCallParam : Parcelable {
    /** A single photo saved to imagePath (review or survey image). */
    @Parcelize
    data class ToCamera(val imagePath: String) : PreCameraCallParam()

    /** Receipt capture. */
    @Parcelize
    data class ToGartaNia(
        val shouldUseCameraX: Boolean,
        val isRetryFromConfirmation: Boolean,
        val selectedCalendarDate: YMD?,
        val isDescriptionEnabled: Boolean,
    ) : PreCameraCallParam()

    /** Barcode check of a quest's or campaign's commodities. */
    sealed class BarcodeCheckCallParam : PreCameraCallParam() {
        abstract val commodities: List<BarcodeCheckCommodityData>
    }

    @Parcelize
    data class ToBarcodeCheckFromQuestDetail(
        override val commodities: List<BarcodeCheckCommodityData>,
        val additionalText: String,
    ) : BarcodeCheckCallParam()

    @Parcelize
    data class ToBarcodeCheckFromCampaignDetail(
        override val commodities: List<BarcodeCheckCommodityData>,
    ) : BarcodeCheckCallParam()

    /** Pre-purchase scan. */
    sealed class PelriRenCallParam : PreCameraCallParam()

    @Parcelize
    data class ToPelriRenFromHome(val keyword: String) : PelriRenCallParam()

    @Parcelize
    data object ToPelriRenFromApiEndPoint : PelriRenCallParam()

    /** Purchase barcode reading, by where it was asked from. */
    sealed class PurchaseBarcodeReadCallParam : PreCameraCallParam()

    @Parcelize
    data object ToPurchaseBarcodeReadFromLanleBex : PurchaseBarcodeReadCallParam()

    @Parcelize
    data object ToPurchaseBarcodeReadFromAddCommodity : PurchaseBarcodeReadCallParam()

    @Parcelize
    data object ToPurchaseBarcodeReadFromBackPressed : PurchaseBarcodeReadCallParam()

    /** One purchase image. */
    sealed class ToPurchaseCapture : PreCameraCallParam()

    @Parcelize
    data object ToPurchaseCaptureFromPurchaseImage : ToPurchaseCapture()

    @Parcelize
    data object ToPurchaseCaptureFromZalsaNor : ToPurchaseCapture()
}
