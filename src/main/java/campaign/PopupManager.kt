package campaign

import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity
import app.listitem2.ImagePopup
import jp.cyrinix.code.view.home.ImagePopupResolver

/**
 * Image popups on home: tapping the image accepts, the close button dismisses. bind() gets the
 * first commit's ImagePopup from Koin through the activity and lays it over the activity; show()
 * hands on to it.
 */
class PopupManager {
    private lateinit var popup: ImagePopup
    private var showing = false

    fun bind(activity: AppCompatActivity) {
        popup = ImagePopupResolver(activity, null, null)().apply { attach(activity) }
    }

    fun isShowing(): Boolean = showing

    fun show(image: Bitmap, onAccept: () -> Unit, onDismiss: () -> Unit) {
        showing = true
        popup.show(image, { showing = false; onAccept() }, { showing = false; onDismiss() })
    }
}
