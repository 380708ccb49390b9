/*
 * Lets a vertical drag be taken over from the children. Every intercepted event feeds a
 * GestureDetector, and its HouseholdGestureListener reads and sets this layout's public flags.
 * Once that listener sets dragging, the layout claims the gesture and reports drag, fling and
 * release through listener.
 */
package jp.cyrinix.code.view.household

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat

class HouseholdConstraintLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val gestureDetector: GestureDetectorCompat

    init {
        gestureDetector = GestureDetectorCompat(context, HouseholdGestureListener(this))
    }

    var listener: Listener = HouseholdLayoutListener()

    /**
     * Starts at Int.MAX_VALUE, so height minus it is negative and no touch counts as above the
     * list until this is set.
     */
    var recyclerViewHeight: Int = 0x7FFFFFFF

    var recyclerViewScrollIsTop: Boolean = true

    var dailyExpensesShowing = false

    var gestureEnabled = false

    var dragging = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(ev)
        // Returning true sends the rest of the gesture to onTouchEvent.
        return dragging
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // ACTION_UP or ACTION_CANCEL ends the drag and notifies the listener. The event still goes
        // to the detector so a fling can be recognised.
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            dragging = false
            listener.onRelease()
        }
        return gestureDetector.onTouchEvent(event)
    }

    interface Listener {

        fun onRelease()

        fun onFling()

        fun onScrolled(dy: Float)
    }
}
