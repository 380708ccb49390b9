/*
 * Outcome of tapping reward contents: either a deep link to open, or nothing to do.
 */
package privotra

import jp.cyrinix.code.model.DeepLink

sealed interface PrivoTraOnRewardContentsClickResult {
    data class CanChallengeGacha(val deepLink: DeepLink) : PrivoTraOnRewardContentsClickResult

    object NoAction : PrivoTraOnRewardContentsClickResult
}
