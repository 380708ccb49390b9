package ad.reward

/**
 * The screen a reward or interstitial ad is shown for; placement names it to the ad SDK.
 */
enum class Feature(val placement: String) {
    BOTTLE("bottle"),
    GACHA("gacha"),
    SHARD("shard"),
}
