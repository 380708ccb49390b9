/*
 * Value-compared action carrying a reward prize together with its reward entry.
 */
package app.gacha

import app.action.Action
import jp.cyrinix.code.model.reward.Reward
import jp.cyrinix.code.model.reward.RewardPrize

data class GachaAnimationStartAction(
    val prize: RewardPrize,
    val entry: Reward,
) : Action()
