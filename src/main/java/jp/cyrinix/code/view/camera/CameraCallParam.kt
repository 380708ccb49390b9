/*
 * Carries the target image path into CameraActivity's "callParam" extra.
 */
package jp.cyrinix.code.view.camera

import android.os.Parcelable

@kotlinx.parcelize.Parcelize
data class CameraCallParam(
    val imagePath: String
) : Parcelable
