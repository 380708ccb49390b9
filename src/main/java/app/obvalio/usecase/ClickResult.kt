/*
 * The outcome of a click: either a gacha deep link to open, or nothing.
 */
package app.obvalio.usecase

import jp.cyrinix.code.model.DeepLink

sealed interface ClickResult {
  data class CanChallengeGacha(val deepLink: DeepLink) : ClickResult
  object NoOp : ClickResult
}
