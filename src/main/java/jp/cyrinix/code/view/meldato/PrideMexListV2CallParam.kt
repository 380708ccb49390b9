/*
 * Sealed Parcelable call parameters: FromNewHome carries a callLikeList flag, while the two object
 * cases hold no data and differ only by type.
 */
package jp.cyrinix.code.view.meldato

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class PrideMexListV2CallParam : Parcelable {
    @Parcelize
    data class FromNewHome(val callLikeList: Boolean) : PrideMexListV2CallParam()

    /**
     * マイページからコインを扱う際の情報
     */
    @Parcelize
    object FromMyPageRennoRa : PrideMexListV2CallParam()

    @Parcelize
    object FromLanleDor : PrideMexListV2CallParam()
}
