package extensions

import android.os.SystemClock
import android.view.View

/**
 * Runs onClick for a click only when at least intervalMillis have passed since the last click it
 * ran for, so a double tap does not submit twice.
 */
fun View.setThrottledClickListener(intervalMillis: Long = 1000L, onClick: (View) -> Unit) {
    var lastClickAt = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClickAt == 0L || now - lastClickAt >= intervalMillis) {
            lastClickAt = now
            onClick(view)
        }
    }
}
