/*
 * Runs an event only when at least intervalMillis has passed since the previous call, whether or
 * not that call ran.
 */
package analytics

class RateLimiterImpl : BackHandlerState {
    private var lastEventTime: Long = 0L

    override fun processEvent(intervalMillis: Int, event: () -> Unit) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastEventTime >= intervalMillis) {
            event()
        }

        // バースト対応：一定時間以上経過してなければ無視
        lastEventTime = currentTime
    }
}
