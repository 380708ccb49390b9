package rewardad

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * The reward ad's error: title, message and the SDK's error code, with a single OK.
 */
object RewardAdErrorDialog {
    fun show(activity: Activity, title: String, message: String, code: Int) {
        AlertDialog
            .Builder(activity)
            .setTitle(title)
            .setMessage("$message ($code)")
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
