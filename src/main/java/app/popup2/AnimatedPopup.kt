/*
 * Shows a full-screen transparent popup centered over the activity's content view as soon as it is
 * constructed, so callers only create it. Construction then plays the success sound and moves the
 * label. It also starts an appear animation on every view listed in the animated group. Lifting
 * the last finger anywhere dismisses it.
 */
package app.popup2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import analytics.SoundEffectPlayer
import app.res.AttrIds
import app.res.IdIds
import app.res.StyleIds
import app.ui.binding2.SpaceImageGroupBinding

class AnimatedPopup(
    parent: AppCompatActivity,
    soundHelper: SoundEffectPlayer,
    private val verticalOffset: Float, private val startMargin: Int
)
    : PopupWindow(parent), View.OnTouchListener {

    private val binding = SpaceImageGroupBinding.inflate(LayoutInflater.from(parent), null, false)

    init {
        contentView = binding.root

        animationStyle = StyleIds.PopupAnimation
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // This runs inside init, so the activity's content view must already be attached to a
        // window when the popup is created.
        showAtLocation(parent.findViewById<View>(android.R.id.content), Gravity.CENTER, 0, 0)
        setTouchInterceptor(this)

        soundHelper.playSuccess()

        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.root)
        // The label's height becomes startMargin pixels, and its top margin is verticalOffset
        // truncated toward zero (12.7f gives 12).
        constraintSet.constrainHeight(binding.labelText.id, startMargin)
        constraintSet.connect(
            binding.labelText.id, ConstraintSet.TOP,
            ConstraintSet.PARENT_ID, ConstraintSet.TOP, verticalOffset.toInt()
        )
        constraintSet.applyTo(binding.root)

        // The !! throws if the inflated layout has no view with this group id or any referenced
        // id.
        val group = contentView.findViewById<Group>(IdIds.animated_group)!!
        group.referencedIds.forEach { id ->
            binding.root.findViewById<View>(id)!!
                .startAnimation(AnimationUtils.loadAnimation(parent, AttrIds.group_item_appear))
        }

        // The group is made visible only after each member's animation is started.
        group.visibility = View.VISIBLE
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {

        when (event.actionMasked) {
            MotionEvent.ACTION_UP -> {
                dismiss()
            }
        }

        // Returning false lets the popup still handle the touch normally after the interceptor has
        // seen it.
        return false
    }
}
