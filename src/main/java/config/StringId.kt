package config

import jp.cyrinix.code.R

/** String ids of the rewarded ad's MAX unit and Amazon slot, as RewardAdManager reads them. */
object StringId {
    val applovin_max_rewarded_ad_unit = R.string.rewarded_ad_unit_id
    val amazon_reward_slot_id = R.string.amazon_rewarded_slot_id
}
