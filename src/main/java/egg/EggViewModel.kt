package egg

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.ActionDispatcher
import analytics.MainThreadRunner
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.action.BooleanEventAction
import app.action.LoadingStartedAction
import app.action.LuckyEggImageLoadedAction
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Campaign detail's egg opening after an apply: shows the campaign's egg contents page, then
 * reports back so the screen can reload.
 */
class EggViewModel(private val dispatcher: ActionDispatcher = MainThreadRunner()) : ViewModel() {

    /** Called when the screen is created; the contents are fetched only when shown. */
    fun initialize() {}

    fun showEggContents(activity: Activity, eggContentsUrl: String, quantity: Int, onFinished: () -> Unit) {
        if (eggContentsUrl.isNotBlank()) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(eggContentsUrl)))
        }
        onFinished()
    }

    /** The lucky egg's result: loads its egg and prize images (null where absent or unreadable). */
    fun loadImages(customEggImageUrl: String?, prizeImageUrl: String?) {
        dispatcher.post(LoadingStartedAction)
        viewModelScope.launch(Dispatchers.IO) {
            dispatcher.post(LuckyEggImageLoadedAction(loadBitmap(customEggImageUrl), loadBitmap(prizeImageUrl)))
        }
    }

    private fun loadBitmap(url: String?): Bitmap? =
        if (url.isNullOrBlank()) null else runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()

    /** The lucky egg's result was seen (and a goods prize confirmed): its complete button may show. */
    fun onResultConfirmed() {
        dispatcher.post(BooleanEventAction)
    }
}
