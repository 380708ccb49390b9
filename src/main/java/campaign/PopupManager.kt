package campaign

import android.app.Activity
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import jp.cyrinix.code.R

/**
 * Image popups on home: tapping the image accepts, the close button dismisses.
 */
class PopupManager {
    private var activity: Activity? = null
    private var dialog: AlertDialog? = null

    fun bind(activity: Activity) {
        this.activity = activity
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    fun show(image: Bitmap, onAccept: () -> Unit, onDismiss: () -> Unit) {
        val activity = activity ?: return
        val view = ImageView(activity).apply { setImageBitmap(image) }
        val shown = AlertDialog
            .Builder(activity)
            .setView(view)
            .setNegativeButton(R.string.common_close) { _, _ -> onDismiss() }
            .setCancelable(false)
            .show()
        view.setOnClickListener {
            shown.dismiss()
            onAccept()
        }
        dialog = shown
    }
}
