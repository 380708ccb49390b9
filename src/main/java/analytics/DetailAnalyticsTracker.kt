/*
 * Reports detail-screen views as analytics events, using the type as the event name and the fixed
 * kind "showDetail".
 */
package analytics

class DetailAnalyticsTracker(
    private val fa: Analytics
) : AnalyticsTracker {
    override fun trackDetailView(type: String, value: Long, from: String) {
        fa.logEventWithParams(
            type, mapOf(
                "kind" to "showDetail",
                "value" to value,
                "from" to from,
            )
        )
    }
}
