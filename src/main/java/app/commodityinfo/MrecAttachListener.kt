/*
 * On detach from the window, finds the descendant tagged "mrecAdView" in the watched layout and
 * passes it to the container's attach.
 */
package app.commodityinfo

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads2.AdContainer

class MrecAttachListener(
    val layout: FrameLayout,
    val mrecCreator: AdContainer,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        // Do nothing
    }

    override fun onViewDetachedFromWindow(v: View) {
        // findViewWithTag also checks the layout itself, and a missing tag skips the call.
        layout.findViewWithTag<ViewGroup>("mrecAdView")?.let {
            mrecCreator.attach(it)
        }
    }
}
