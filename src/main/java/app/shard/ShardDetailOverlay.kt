/*
 * Lays an inflated row over an activity's content and toggles it with an animated transition. show
 * must run before setVisible, since it assigns binding. It starts the row hidden, sends
 * right-frame taps to the detail callback, and sends left-frame and background taps to close.
 */
package app.shard

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.binding3.ImageRowBinding
import androidx.transition.TransitionManager

class ShardDetailOverlay {
    lateinit var binding: ImageRowBinding

    fun setVisible(visible: Boolean) {
        TransitionManager.beginDelayedTransition(binding.root)
        binding.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun show(
        activity: Activity,
        onShowDetailClicked: () -> Unit,
        onCloseClicked: () -> Unit
    ) {
        val rootView: ViewGroup = activity.findViewById<ViewGroup>(android.R.id.content) as ViewGroup
        binding = ImageRowBinding.inflate(activity.layoutInflater, rootView, false)
        activity.addContentView(binding.root, rootView.layoutParams)
        binding.root.visibility = View.GONE
        binding.rightFrame.setOnClickListener { onShowDetailClicked() }
        binding.leftFrame.setOnClickListener { onCloseClicked() }
        // Empty listeners make the icons clickable, so their taps are consumed and do nothing.
        binding.rightIcon.setOnClickListener { }
        binding.leftIcon.setOnClickListener { }
        binding.root.setOnClickListener { onCloseClicked() }
    }
}
