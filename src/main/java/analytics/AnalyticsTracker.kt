package analytics

/**
 * Records that a detail screen was viewed; DetailAnalyticsTracker is the implementation.
 */
interface AnalyticsTracker {
    fun trackDetailView(type: String, value: Long, from: String)

    /** The campaign list's name for [trackDetailView]. */
    fun logSelectContent(type: String, value: Long, from: String) = trackDetailView(type, value, from)
}
