package jp.cyrinix.code.model.movement

enum class AdType {
    REWARDED, INTERSTITIAL;

    companion object {
        // Case-insensitive lookup; unknown values fall back to REWARDED.
        fun fromString(type: String): AdType {
            // Matching ignores case but not whitespace, so " REWARDED" falls through to the
            // default.
            return if (type.equals("REWARDED", ignoreCase = true)) REWARDED
            else if (type.equals("INTERSTITIAL", ignoreCase = true)) INTERSTITIAL
            else REWARDED
        }
    }
}
