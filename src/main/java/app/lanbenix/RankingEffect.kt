/*
 * Results carrying either an affiliate URL or a DeepLink.
 */
package app.lanbenix

import jp.cyrinix.code.model.DeepLink

sealed class RankingEffect {
    data class OpenAffiliateLink(val url: String) : RankingEffect()
    data class ChallengeGacha(val deepLink: DeepLink) : RankingEffect()
}
