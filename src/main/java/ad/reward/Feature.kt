package ad.reward

/**
 * The screen a reward or interstitial ad is shown for; placement names it to the ad SDK.
 */
enum class Feature(val placement: String) {
    BOTTLE("bottle"),
    GACHA("gacha"),
    SHARD("shard"),
    ;

    // The analytics events and the interstitial's "on" name the screen by the same value.
    val analyticsValue: String get() = placement
    val value: String get() = placement
}
