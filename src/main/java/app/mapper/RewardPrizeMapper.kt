/*
 * Turns an ad-chance response into a RewardPrize variant chosen by its rewardType string, and
 * returns null for any type not matched, so callers must handle an unrecognised prize.
 */
package app.mapper

import jp.cyrinix.code.api.response.reward.PostAdChanceResponseContents
import jp.cyrinix.code.model.reward.RewardPrize

object RewardPrizeMapper {
    fun toRewardPrize(contents: PostAdChanceResponseContents): RewardPrize? {
        // rewardValue fills the coin field for code_point and the point field for code_money;
        // custom ignores it and takes name and url instead.
        return when (contents.rewardType) {
            "code_point" -> {
                RewardPrize.CodeCoin(
                    rank = contents.rank,
                    imageUrl = contents.imageUrl,
                    coin = contents.rewardValue
                )
            }
            "code_money" -> {
                RewardPrize.TamaruPoint(
                    rank = contents.rank,
                    imageUrl = contents.imageUrl,
                    point = contents.rewardValue
                )
            }
            "custom" -> {
                RewardPrize.Custom(
                    rank = contents.rank,
                    title = contents.name,
                    imageUrl = contents.imageUrl,
                    url = contents.url
                )
            }
            else -> null
        }
    }
}
