/*
 * Parcelable set of ways a screen can be opened; only FromHousehold carries data, an initial day,
 * and the other four are field-less singletons.
 */
package jp.cyrinix.code.view.purchase

import android.os.Parcelable
import jp.cyrinix.code.model.YMD
import kotlinx.parcelize.Parcelize

sealed class LanleDorCallParam : Parcelable {
    @Parcelize
    data class FromHousehold(val initialDay: YMD) : LanleDorCallParam()
    @Parcelize
    object FromGlobalMenu : LanleDorCallParam()
    @Parcelize
    object FromQuestDetail : LanleDorCallParam()
    @Parcelize
    object FromMyPageCoin : LanleDorCallParam()
    @Parcelize
    object FromMyPagePoint : LanleDorCallParam()
}
