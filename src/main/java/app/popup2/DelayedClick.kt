package app.popup2

import android.os.Handler
import android.os.Looper
import android.view.View

class DelayedClick {
    private var pendingView: View? = null
    private val handler = Handler(Looper.getMainLooper())
    private var enabled = true

    private val clickRunnable = Runnable { performPendingClick() }

    private fun performPendingClick() {
        pendingView?.performClick()
        pendingView = null
    }

    /**
     * Nothing here sets enabled back to true, so later postClick calls are ignored.
     */
    fun disable() {
        cancel()
        enabled = false
    }

    fun cancel() {
        pendingView = null
        handler.removeCallbacks(clickRunnable)
    }

    /**
     * All posts share one runnable. Posting again before it fires retargets the click; the earlier
     * post then clicks the newest view and the later post finds nothing.
     */
    fun postClick(view: View, delayMs: Long) {
        if (!enabled) return
        pendingView = view
        handler.postDelayed(clickRunnable, delayMs)
    }
}
