/*
 * Models the two outcomes of tapping the reward contents: a gacha deep link to open, or nothing.
 */
package app.reviewlist

import jp.cyrinix.code.model.DeepLink

// ガチャをひけるかどうか
sealed interface ReviewListOnRewardContentsClickResult {
    data class CanChallengeGacha(val deepLink: DeepLink) : ReviewListOnRewardContentsClickResult

    object CannotChallengeGacha : ReviewListOnRewardContentsClickResult
}
