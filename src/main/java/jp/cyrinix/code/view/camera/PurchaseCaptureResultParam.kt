/*
 * Outcomes the capture screen returns: Succeed with the saved image path, Failure, or
 * CameraFailure. Being sealed, a when over these can be exhaustive.
 */
package jp.cyrinix.code.view.camera

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PurchaseCaptureResultParam : Parcelable {

    @Parcelize
    data class Succeed(val imagePath: String) : PurchaseCaptureResultParam()

    @Parcelize
    data object Failure : PurchaseCaptureResultParam()

    @Parcelize
    data object CameraFailure : PurchaseCaptureResultParam()
}
