/*
 * Holds string resource ids for ad unit and slot ids, and for the confirmation shown before an
 * interstitial.
 */
package resources

import jp.cyrinix.code.R

/**
 * String resource ids the ad set-up reads.
 */
object AlertStrings {
    val amazon_app_key = R.string.amazon_app_key
    val adaptiveBannerAdUnitId = R.string.adaptive_banner_ad_unit_id
    val adaptiveBannerAmazonSlotId = R.string.adaptive_banner_amazon_slot_id
    val bannerAdUnitId = R.string.banner_ad_unit_id
    val bannerAmazonSlotId = R.string.banner_amazon_slot_id
    val mrecAdUnitId = R.string.mrec_ad_unit_id
    val mrecAmazonSlotId = R.string.mrec_amazon_slot_id
    val interstitialAdUnitId = R.string.interstitial_ad_unit_id
    val interstitialAmazonSlotId = R.string.interstitial_amazon_slot_id
    /**
     * amazonInterstitialSlotId and interstitialAmazonSlotId read two distinct resources, so check
     * which one a caller reads.
     */
    val amazonInterstitialSlotId = R.string.amazon_interstitial_slot_id
    /**
     * Rewarded ads have one unit id and one slot id, like the other formats' pairs.
     */
    val rewardedAdUnitId = R.string.rewarded_ad_unit_id
    val amazonRewardedSlotId = R.string.amazon_rewarded_slot_id
    // The confirmation shown before an interstitial
    val title = R.string.interstitial_confirm_title
    val message = R.string.interstitial_confirm_message
    val positiveButton = R.string.interstitial_confirm_positive
}
