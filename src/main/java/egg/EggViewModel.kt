package egg

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel

/**
 * p05i: campaign detail's egg opening after an apply: shows the campaign's egg contents page, then
 * reports back so the screen can reload.
 */
class EggViewModel : ViewModel() {

    /** Called when the screen is created; the contents are fetched only when shown. */
    fun initialize() {}

    fun showEggContents(activity: Activity, eggContentsUrl: String, quantity: Int, onFinished: () -> Unit) {
        if (eggContentsUrl.isNotBlank()) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(eggContentsUrl)))
        }
        onFinished()
    }
}
