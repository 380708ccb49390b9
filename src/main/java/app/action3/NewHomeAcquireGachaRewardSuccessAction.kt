/*
 * Action payload wrapping a single RewardPrize; data class equality compares that prize.
 */
package app.action3

import app.action.Action
import jp.cyrinix.code.model.reward.RewardPrize

data class NewHomeAcquireGachaRewardSuccessAction(
    val prize: RewardPrize
) : Action()
