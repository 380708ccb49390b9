/*
 * Shows a full-screen, transparent popup holding an egg image, either the default one or an image
 * loaded from uri, with an optional count text, and dismisses it on any tap. The constructor
 * inflates the layout, picks which image view is visible and sets up window size, background and
 * pop-in animation. showWithEgg then either shows the popup at once or puts up a progress overlay,
 * loads the image into imageCustomEgg and shows the popup once loading finishes, whether it
 * succeeded or failed.
 */
package app.activity

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.image.ImageLoaderProvider
import app.image.LoadCallback
import logging.AppLogger
import app.resources.AnimationResIds
import app.resources.DrawableResIds
import app.resources.StringResIds
import app.resources.StyleResIds
import app.ui.popup.DialogPopupBinding
import app.ui.progress.ProgressOverlay

class EggPopup(
    val activity: Activity,
    val uri: String?,
    count: Int = 1
) :
    PopupWindow(activity),
    View.OnClickListener {

    var binding: DialogPopupBinding

    init {
        binding = DialogPopupBinding.inflate(activity.layoutInflater)
        // A uri counts as present only when it is non-null and non-empty; the unused image view is
        // made INVISIBLE, so it keeps its space.
        if (hasEggText()) {
            binding.image.isInvisible = true
            binding.imageCustomEgg.isVisible = true
        } else {
            binding.image.isVisible = true
            binding.imageCustomEgg.isInvisible = true
        }
        // The count text appears only for two or more, e.g. the default count 1, or 0, hides it.
        if (1 < count) {
            val text = activity.getString(StringResIds.eggCountFormat, count)
            binding.text.text = text
        } else {
            binding.text.isInvisible = true
        }
        contentView = binding.root
        animationStyle = StyleResIds.popupAnimation
        // Both dimensions are MATCH_PARENT so the popup covers the whole window, and a tap
        // anywhere on the root reaches onClick.
        setWindowLayoutMode(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // A transparent drawable gives the popup a background while leaving the activity visible
        // behind the content.
        setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        val popAnimation = AnimationUtils.loadAnimation(
            activity,
            AnimationResIds.popIn
        )
        // popIn is attached to baseLayout so it plays on the content block when the view is drawn.
        binding.baseLayout.animation = popAnimation
        binding.root.setOnClickListener(this)
    }

    private fun hasEggText(): Boolean {
        return uri.isNullOrEmpty().not()
    }

    fun showWithEgg() {
        // Without a uri the default image is already visible, so no loading is needed.
        if (hasEggText().not()) {
            this.showAtCenter()
            return
        }
        val counter = ProgressOverlay.create(activity)
        counter.show(StringResIds.loadingMessage)

        // uri is non-null here because hasEggText returned true.
        ImageLoaderProvider.INSTANCE.loader
            .fromUriString(uri!!)
            .error(DrawableResIds.imageLoadError)
            .intoWithCallback(
                binding.imageCustomEgg,
                object : LoadCallback {
                    override fun onSuccess() {
                        AppLogger.log("egg image load succeeded")
                        counter.dismiss()
                        showAtCenter()
                    }

                    // A failed load still shows the popup, with the error drawable in
                    // imageCustomEgg; both paths dismiss the overlay first.
                    override fun onError(e: Exception?) {
                        AppLogger.log("egg image load failed")
                        counter.dismiss()
                        showAtCenter()
                    }
                }
            )
    }

    private fun showAtCenter() {
        // The activity's content view is the anchor, and zero offsets with CENTER place the popup
        // in the middle.
        showAtLocation(
            activity.findViewById<View>(android.R.id.content),
            android.view.Gravity.CENTER,
            0,
            0
        )
    }

    override fun onClick(v: View) {
        this.dismiss()
    }
}
