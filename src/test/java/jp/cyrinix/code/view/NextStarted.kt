package jp.cyrinix.code.view

import android.app.Activity
import android.content.Intent
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The next screen [activity] started, waited for with the main looper idled (about five seconds). */
fun nextStarted(activity: Activity): Intent {
    for (i in 0 until 500) {
        ShadowLooper.idleMainLooper()
        shadowOf(activity).nextStartedActivity?.let { return it }
        Thread.sleep(10)
    }
    error("no screen was opened")
}

/** What [find] returns once it is not null, waited for with the main looper idled (about five seconds). */
fun <T : Any> waitFor(find: () -> T?): T {
    for (i in 0 until 500) {
        ShadowLooper.idleMainLooper()
        find()?.let { return it }
        Thread.sleep(10)
    }
    error("not shown")
}
