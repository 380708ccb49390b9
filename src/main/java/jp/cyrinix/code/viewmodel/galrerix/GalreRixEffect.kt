/*
 * Side effects the screen emits: opening an affiliate URL, or opening a deep link for a gacha.
 */
package jp.cyrinix.code.viewmodel.galrerix

import jp.cyrinix.code.model.DeepLink

sealed class GalreRixEffect {
    /**
     * アフリンクを開く
     */
    data class OpenAffiliateLink(val url: String) : GalreRixEffect()

    /**
     * [DeepLink]を開く
     */
    data class ChallengeGacha(val deepLink: DeepLink) : GalreRixEffect()
}
