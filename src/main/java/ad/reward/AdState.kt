package ad.reward

/**
 * Where the reward ad stands: loading, ready to show, rewarded, and the last failure.
 */
data class AdState(
    val isReady: Boolean = false,
    val isLoading: Boolean = false,
    val isRewarded: Boolean = false,
    val status: AdStatus = AdStatus.NOTHING,
) {
    enum class AdStatus {
        NOTHING,
        FAILED_TO_LOAD,
        FAILED_TO_DISPLAY,
    }
}
