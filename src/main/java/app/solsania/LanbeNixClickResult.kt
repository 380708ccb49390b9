/*
 * Outcome of a reward-contents click: a gacha deep link, or not eligible.
 */
package app.solsania

import jp.cyrinix.code.model.DeepLink

sealed interface LanbeNixClickResult {
    data class CanChallengeGacha(val deepLink: DeepLink) : LanbeNixClickResult
    object NotEligible : LanbeNixClickResult
}
