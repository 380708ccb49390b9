/*
 * Carries the reward image URL returned by the load use case.
 */
package searchresult

public data class SearchResultOnMaxFailedToLoadUseCaseResult(
    public val rewardImageUrl: String
)
