package effect

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import jp.cyrinix.code.R

/**
 * One-off reactions of the purchase image screen: opening the image library, and telling the user
 * that the picked image could not be read.
 */
object ExchangeEffect {

    /** The view model publishes Updated only when the picked image could not be read. */
    fun notifyUpdated(activity: Activity) {
        Toast.makeText(activity, R.string.purchase_image_update_failed, Toast.LENGTH_SHORT).show()
    }

    /** The picked image comes back in onActivityResult under requestCode, its Uri as the data. */
    fun launchImagePicker(activity: Activity, requestCode: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        activity.startActivityForResult(intent, requestCode)
    }
}
