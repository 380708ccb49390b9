/*
 * A Parcelable singleton with no fields, so parceling it carries no values.
 */
package jp.cyrinix.code.view.camera

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data object PurchaseCaptureCallParam : Parcelable
