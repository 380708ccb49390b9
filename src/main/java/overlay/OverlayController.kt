/*
 * Adds an overlay layout on top of an activity's content and shows or hides it with an animated
 * transition, running a callback from the caller each time it is hidden. attach must be called
 * first, because it inflates the binding that hide, hideIfVisible and show all use. show stores
 * the callback that hide later invokes, and both the close and cancel buttons route to hide.
 */
package overlay

import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.calendar.databinding.OverlayBinding

class OverlayController {

    // ==============================
    // 初期化
    // ==============================

    private lateinit var binding: OverlayBinding

    /**
     * Starts as a no-op, so a hide before any show calls nothing. Each show replaces it, and a
     * hide does not clear it, so a later hide runs the same callback again.
     */
    private var onClose: () -> Unit = {}

    // ==============================
    // 関数
    // ==============================

    fun hide() {
        TransitionManager.beginDelayedTransition(binding.root)
        binding.root.visibility = View.GONE
        onClose()
    }

    /**
     * Returns true only when it actually hid a visible overlay, so the caller can tell whether
     * anything was closed.
     */
    fun hideIfVisible(): Boolean {
        return if (binding.root.visibility == View.VISIBLE) {
            hide()
            true
        } else false
    }

    // ==============================
    // 設定
    // ==============================

    fun attach(activity: AppCompatActivity) {

        // Root ViewGroup 取得
        val rootView = activity.findViewById<ViewGroup>(android.R.id.content)

        // Layout を直接 Inflate
        binding = OverlayBinding.inflate(activity.layoutInflater, rootView, false)

        // Adds the overlay as an extra content child with the content root's layout params; the !!
        // throws if android.R.id.content is not found.
        activity.addContentView(binding.root, rootView!!.layoutParams)

        // 背景に当たるイベントは消費するので下にある View に及ばない。
        binding.root.setOnClickListener { }

        binding.closeButton.setOnClickListener { hide() }
        binding.cancelButton.setOnClickListener { hide() }

        // Starts hidden, so the overlay appears only after show.
        binding.root.visibility = View.GONE
    }

    fun show(
        onClose: () -> Unit
    ) {
        this.onClose = onClose
        TransitionManager.beginDelayedTransition(binding.root)
        binding.root.visibility = View.VISIBLE
    }
}
