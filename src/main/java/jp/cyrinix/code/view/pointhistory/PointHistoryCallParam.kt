/*
 * Parcelable sealed type with two singleton cases, FromMyPageV3 and FromPointBar, that can be
 * passed through Bundles.
 */
package jp.cyrinix.code.view.pointhistory

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PointHistoryCallParam : Parcelable {

    @Parcelize
    object FromMyPageV3 : PointHistoryCallParam()

    @Parcelize
    object FromPointBar : PointHistoryCallParam()

}
