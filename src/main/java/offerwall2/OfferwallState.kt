package offerwall2

/**
 * The offerwall page URL (blank until loaded) and whether progress shows over it.
 */
data class OfferwallState(
    val url: String = "",
    val progress: Progress = Progress.NOTHING,
) {
    enum class Progress {
        NOTHING,
        LOADING,
    }
}
