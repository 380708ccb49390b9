/*
 * Pairs a drawn prize with its reward entry for a single event.
 */
package app.reward.viewmodel

import jp.cyrinix.code.model.reward.Reward
import jp.cyrinix.code.model.reward.RewardPrize

data class RewardPrizeAndEntry(val prize: RewardPrize, val entry: Reward)
