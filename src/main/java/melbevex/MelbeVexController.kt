/*
 * Shows and hides a like popup laid over an activity's content. setup inflates the layout, adds it
 * on top of the existing views and wires its buttons; after that, show and hidePopup switch the
 * background and body together. The visible flag follows those calls so that hideIfShowing can
 * tell whether there is anything to close. setup must run first, because binding is lateinit and
 * any earlier call throws.
 */
package melbevex

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.transition.TransitionManager
import binding.MaterialText

/**
 * いいねポップアップ表示コントローラ
 */
class MelbeVexController {

    private var visible = false
    private lateinit var activity: Context
    private lateinit var binding: MaterialText
    private var onCanceled: () -> Unit = { }

    /**
     * callback chooses whether onCanceled fires; the like-list button passes false, since that
     * path has already reported through onLikeListRequested.
     */
    fun hidePopup(callback: Boolean) {
        visible = false
        binding.melbeVexBackground.visibility = View.GONE
        binding.melbeVexBody.visibility = View.GONE
        TransitionManager.beginDelayedTransition(binding.root)
        if (callback) {
            onCanceled()
        }
    }

    /**
     * Returns true only when it actually hid the popup, and in that case onCanceled has been
     * called.
     */
    fun hideIfShowing(): Boolean {
        return if (visible) {
            hidePopup(true)
            true
        } else {
            false
        }
    }

    fun setup(
        activity: AppCompatActivity,
        onLikeListRequested: () -> Unit,
        onCanceled: () -> Unit
    ) {
        this.activity = activity
        this.onCanceled = onCanceled

        binding = MaterialText.inflate(activity.layoutInflater)
        val rootView = activity.findViewById<ViewGroup>(android.R.id.content)!!
        activity.addContentView(binding.root, rootView.layoutParams)

        binding.melbeVexBackground.visibility = View.GONE
        binding.melbeVexBody.visibility = View.GONE
        binding.melbeVexBackground.setOnClickListener {
            hidePopup(true)
        }
        binding.closeButton.setOnClickListener {
            hidePopup(true)
        }
        binding.likeListButton.setOnClickListener {
            onLikeListRequested()
            hidePopup(false)
        }

        // バックグランドへバブリングさせない
        binding.melbeVexBody.setOnClickListener { }
    }

    fun show() {
        visible = true
        binding.melbeVexBackground.visibility = View.VISIBLE
        binding.melbeVexBody.visibility = View.VISIBLE
    }
}
