package analytics

import android.os.SystemClock

/**
 * Guards clicks and back presses against repeats: an event runs only if intervalMillis have
 * passed since the last event this state let through.
 */
interface BackHandlerState {
    fun processEvent(intervalMillis: Int = 500, event: () -> Unit)

    companion object {
        fun create(): BackHandlerState = IntervalBackHandlerState()
    }
}

private class IntervalBackHandlerState : BackHandlerState {
    private var lastEventAt: Long? = null

    override fun processEvent(intervalMillis: Int, event: () -> Unit) {
        val now = SystemClock.elapsedRealtime()
        val last = lastEventAt
        if (last == null || now - last >= intervalMillis) {
            lastEventAt = now
            event()
        }
    }
}
