/*
 * A sealed parcelable type with exactly two singleton cases, so either value can be passed in an
 * Intent or Bundle.
 */
package jp.cyrinix.code.view.offerwallrecommend

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class OfferwallRecommendCallParam: Parcelable {
    @Parcelize
    data object ViaGarapon: OfferwallRecommendCallParam()

    @Parcelize
    data object ViaShard: OfferwallRecommendCallParam()
}
