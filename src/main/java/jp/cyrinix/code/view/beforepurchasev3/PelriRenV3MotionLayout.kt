package jp.cyrinix.code.view.beforepurchasev3

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.children

/**
 * The pre-purchase scan's search area, between its card state (progress 0) and its toolbar
 * state (1). Its progress and the toolbar's top are handed on to the background it holds.
 */
class PelriRenV3MotionLayout(context: Context, attrs: AttributeSet) : MotionLayout(context, attrs) {
    private val background get() = children.filterIsInstance<PelriRenV3BottomBackgroundView>()

    fun setToolbarTop(toolbarTop: Int) {
        background.forEach { it.toolbarTop = toolbarTop; it.invalidate() }
    }

    override fun setProgress(pos: Float) {
        super.setProgress(pos)
        background.forEach { it.progress = pos }
    }
}
