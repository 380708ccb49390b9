/*
 * When the layout it watches leaves the window, looks up the child tagged "mrecAdView" and passes
 * it to the AdContainer's attach; attaching does nothing, and a missing tag means no call.
 */
package view.movement

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads2.AdContainer

// デタッチ時にタグ付きの広告ビューをAdContainerへ渡すリスナー
class MrecAttachListener(
    private val layout: FrameLayout,
    private val mrecCreator: AdContainer
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {}
    override fun onViewDetachedFromWindow(view: View) {
        layout.findViewWithTag<ViewGroup>("mrecAdView")?.let {
            mrecCreator.attach(it)
        }
    }
}
