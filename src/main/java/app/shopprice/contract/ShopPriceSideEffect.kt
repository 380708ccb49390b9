/*
 * Two shop price side effects: opening an affiliate URL string or following a DeepLink.
 */
package app.shopprice.contract

import jp.cyrinix.code.model.DeepLink

sealed class ShopPriceSideEffect {
    data class OpenAffiliateLink(val url: String) : ShopPriceSideEffect()
    data class ChallengeGacha(val deepLink: DeepLink) : ShopPriceSideEffect()
}
