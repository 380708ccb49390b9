/*
 * Reports a view's width once, after the next global layout pass, and offers this as a View
 * extension as well.
 */
package analytics

import android.view.View
import android.view.ViewTreeObserver

object ViewWidthUtil {
    /**
     * Viewの幅の計算後にブロック内の処理を行う
     */
    fun onLayoutWidth(view: View, onDetected: (Int) -> Unit) {
        val vto = view.viewTreeObserver
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                //1回描画すれば呼ばなくていい
                onDetected(view.width)
                // Removing the listener after the first callback stops later layouts from calling
                // onDetected again.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

}

/** The extension form the home lists call. */
fun View.onLayoutWidth(onDetected: (Int) -> Unit) = ViewWidthUtil.onLayoutWidth(this, onDetected)
