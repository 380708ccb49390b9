/*
 * Schedules clicks on views after a delay on the main thread, with cancel to drop them and disable
 * to stop them for good.
 */
package app.popup2

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View

class DelayedClick {
    private var pendingView: View? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Once disable sets this to false, nothing in the class turns it back on.
     */
    private var enabled = true

    private val clickRunnable = Runnable { performPendingClick() }

    private fun performPendingClick() {
        pendingView?.performClick()
        pendingView = null
    }

    fun disable() {
        cancel()
        enabled = false
    }

    fun cancel() {
        pendingView = null
        handler.removeCallbacks(clickRunnable)
        // postClick posts with this object as its token, so this call removes those posts.
        handler.removeCallbacksAndMessages(this)
    }

    /**
     * Each post clicks its own view at its own time; cancel() removes all pending posts.
     */
    fun postClick(view: View, delayMs: Long) {
        if (!enabled) return
        pendingView = view
        handler.postAtTime({
            // pendingView tracks only the latest view. It is cleared only if no newer post has
            // replaced it.
            if (pendingView === view) pendingView = null
            view.performClick()
        }, this, SystemClock.uptimeMillis() + delayMs)
    }
}
