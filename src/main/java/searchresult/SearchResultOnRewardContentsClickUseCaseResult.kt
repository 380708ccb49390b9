/*
 * Lists the two outcomes of a reward-contents click: a deep link to open, or nothing to challenge.
 */
package searchresult

import jp.cyrinix.code.model.DeepLink

public sealed interface SearchResultOnRewardContentsClickUseCaseResult {
    /**
     * @property deepLink Gacha User can navigate to
     */
    public data class CanChallengeGacha internal constructor(
        public val deepLink: DeepLink
    ): SearchResultOnRewardContentsClickUseCaseResult
    /**
     * This single shared instance lets callers match it directly in a when branch.
     */
    public object NotChallengeableGacha: SearchResultOnRewardContentsClickUseCaseResult
}
