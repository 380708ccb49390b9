/*
 * Sealed set of search effects: Idle and NoOp carry no data, while the others carry a commodity
 * id, an ExtMatterEffect or a gacha DeepLink.
 */
package app.search

import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.model.barcode.ExtMatterEffect

sealed interface SearchEffect {
    object Idle : SearchEffect
    data class CallCommodityInfo(val id: Long) : SearchEffect
    data class ShowExtMatterEffect(val extMatterEffect: ExtMatterEffect) : SearchEffect
    data class ChallengeGacha(val deepLink: DeepLink) : SearchEffect
    object NoOp : SearchEffect
}
