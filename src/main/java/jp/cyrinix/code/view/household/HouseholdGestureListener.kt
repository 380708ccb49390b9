/*
 * On each touch-down it decides whether a downward gesture may act on the layout, then reports
 * downward flings and drags to the layout's listener.
 */
package jp.cyrinix.code.view.household

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

class HouseholdGestureListener(
    val layout: HouseholdConstraintLayout
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean {
        // True when the touch starts above the recyclerViewHeight area at the bottom.
        val start = e.y < (layout.height - layout.recyclerViewHeight).toFloat()
        val top = layout.recyclerViewScrollIsTop
        layout.gestureEnabled = layout.dailyExpensesShowing && (top || start)
        return false
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
        if (layout.gestureEnabled && dy > 0f && abs(dy) > abs(dx)) {
            layout.listener.onFling()
        }
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
        // Android's dy is previous y minus current y, so dy < 0 means a downward move.
        if (layout.gestureEnabled && dy < 0 && abs(dy) > abs(dx)) {
            layout.dragging = true
        }
        if (layout.dragging) {
            layout.listener.onScrolled(dy)
        }
        return true
    }
}
