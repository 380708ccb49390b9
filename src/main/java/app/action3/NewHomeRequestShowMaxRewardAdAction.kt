/*
 * Carries a Feature, and its custom toString leaves the Action suffix out.
 */
package app.action3

import ad.reward.Feature
import app.action.Action

data class NewHomeRequestShowMaxRewardAdAction(val feature: Feature) : Action() {
    override fun toString(): String = "NewHomeRequestShowMaxRewardAd(feature=$feature)"
}
