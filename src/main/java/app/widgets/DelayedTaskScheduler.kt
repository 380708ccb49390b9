/*
 * Runs a task on the activity's main looper about 60 seconds after the last run or the first
 * resume, pausing the countdown while the activity is paused. A lifecycle observer cancels the
 * pending callback on pause and reposts it on resume with the time still left. start must be
 * called before restartTimer, since both use the handler and callback it creates.
 */
package app.widgets

import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class DelayedTaskScheduler {
    private lateinit var handler: Handler
    private lateinit var callback: Runnable
    /**
     * Set on the first resume, not on pause, and used as the countdown origin until the task has
     * run once.
     */
    private var pausedTime: Long? = null
    private var lastRunTime: Long? = null

    fun start(activity: AppCompatActivity, task: () -> Unit) {
        handler = Handler(activity.mainLooper)
        callback = Runnable { runTask(task) }

        activity.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun cancelTask() {
                handler.removeCallbacks(callback)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun registerTask() {
                handler.removeCallbacks(callback)
                // Example: a run at 60000 ms and a resume at 130000 ms gives 120000 - 130000,
                // which is negative, so the task posts at once.
                val delay = (lastRunTime?.plus(60_000))?.minus(System.currentTimeMillis())
                when {
                    lastRunTime != null -> {
                        if (delay != null) {
                            if (delay <= 0) handler.post(callback) else handler.postDelayed(
                                callback,
                                delay
                            )
                        }
                    }

                    // Example: a first resume at 0 and a later resume at 50000 leaves 10000 ms.
                    pausedTime != null -> {
                        val remaining =
                            60_000 - (System.currentTimeMillis() - (pausedTime ?: System.currentTimeMillis()))
                        if (remaining <= 0) handler.post(callback) else handler.postDelayed(
                            callback,
                            remaining
                        )
                    }

                    else -> {
                        handler.postDelayed(callback, 60_000)
                        pausedTime = System.currentTimeMillis()
                    }
                }
            }
        })
    }

    /**
     * Nothing is reposted after a run, so another run needs a resume or restartTimer.
     */
    private fun runTask(task: () -> Unit) {
        task()
        lastRunTime = System.currentTimeMillis()
    }

    fun restartTimer() {
        handler.removeCallbacks(callback)
        handler.postDelayed(callback, 60_000)
    }

    companion object {
    }
}
