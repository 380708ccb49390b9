package ad.reward

/** The interstitial controllers name the ad's screen AdFeature; it is the same enum as Feature. */
typealias AdFeature = Feature
