/*
 * A full-screen transparent popup that plays a staggered appear animation on up to six bonus
 * images. Constructing it only inflates and configures the popup. Calling showImages fills the
 * image views and then shows the popup centered over the activity's content. A tap on the content
 * view dismisses it.
 */
package app.popup2

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.PopupWindow
import app.res.AttrIds
import app.res.IdIds
import app.res.LayoutIds
import app.res.StyleIds

class BonusImagesPopup(private val activity: Activity) :
    PopupWindow(activity) {

    /**
     * This is the parent used for inflating and the anchor used when showing, so the activity must
     * have a content view before construction.
     */
    private val contentParent = activity.findViewById<ViewGroup>(android.R.id.content)

    init {
        val contentView = LayoutInflater.from(activity)
            .inflate(LayoutIds.popup_bonus_images, contentParent, false)
        setContentView(contentView)

        animationStyle = StyleIds.PopupAnimation
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT

        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        contentView.setOnClickListener { dismiss() }
    }

    fun showImages(images: List<Bitmap?>) {
        val bonusImageViews = listOf<ImageView>(
            contentView.findViewById<ImageView>(IdIds.bonus_image_1)!!,
            contentView.findViewById<ImageView>(IdIds.bonus_image_2)!!,
            contentView.findViewById<ImageView>(IdIds.bonus_image_3)!!,
            contentView.findViewById<ImageView>(IdIds.bonus_image_4)!!,
            contentView.findViewById<ImageView>(IdIds.bonus_image_5)!!,
            contentView.findViewById<ImageView>(IdIds.bonus_image_6)!!,
        )

        // take and zip both stop at the shorter side. Images past the sixth are ignored, and with
        // fewer than six images the remaining views are left untouched.
        images.withIndex().take(bonusImageViews.size)
            .zip(bonusImageViews) { (index, bitmap), imageView ->
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap)
                }

                val animation = AnimationUtils.loadAnimation(activity, AttrIds.bonus_image_appear).apply {
                    // Each image starts 100 ms after the previous one, so the third (index 2)
                    // starts at 200 ms.
                    startOffset = index * 100L
                }
                imageView.visibility = View.VISIBLE
                imageView.startAnimation(animation)
            }

        // Showing after the views are set up means the popup appears with its animations already
        // scheduled.
        showAtLocation(contentParent, Gravity.CENTER, 0, 0)
    }
}
