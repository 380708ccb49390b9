/*
 * Wraps an ACTION_SEND text/plain intent in a chooser with no title, so the user picks the
 * receiving app each time.
 */
package textshare

import android.app.Activity
import android.content.Intent

/**
 * Shares plain text through the system chooser.
 */
class TextShareLauncher {
    fun share(activity: Activity, text: String) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        activity.startActivity(Intent.createChooser(send, null))
    }
}
