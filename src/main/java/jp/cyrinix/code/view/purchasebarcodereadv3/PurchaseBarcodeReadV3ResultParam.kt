package jp.cyrinix.code.view.purchasebarcodereadv3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** バーコード読み取り画面 (V3) から返ってくる結果。 */
sealed class PurchaseBarcodeReadV3ResultParam : Parcelable {

    /** カメラの処理に失敗した場合。 */
    @Parcelize
    data object CameraFailure : PurchaseBarcodeReadV3ResultParam()

    /** キャンセルされた場合。 */
    @Parcelize
    data class Canceled(val switchBarcodeCameraControlVersion: Boolean) :
        PurchaseBarcodeReadV3ResultParam()

    /** 成功時。 */
    @Parcelize
    data object Succeed : PurchaseBarcodeReadV3ResultParam()
}
