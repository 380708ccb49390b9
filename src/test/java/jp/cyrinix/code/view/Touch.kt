package jp.cyrinix.code.view

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsNode
import org.robolectric.shadows.ShadowLooper

/**
 * Touches [view] as a finger would: down and up at its centre, dispatched to its window's root, so a
 * view that has no size, lies off the window or is covered by another does not get the touch.
 * Tests that use it run at the phone size `@Config(qualifiers = "w360dp-h800dp")`.
 */
fun touch(view: View) {
    ShadowLooper.idleMainLooper()
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.toString())
    check(view.isShown && view.width > 0 && view.height > 0) { "$name is hidden or has no size: ${view.width}x${view.height}" }
    touchAt(view.rootView, at[0] + view.width / 2f, at[1] + view.height / 2f, name)
}

/** Touches the centre of a Compose [node] of this screen (see [touch]). */
fun Activity.touch(node: SemanticsNode) {
    val bounds = node.boundsInWindow
    check(bounds.width > 0 && bounds.height > 0) { "$node has no size" }
    touchAt(window.decorView, bounds.center.x, bounds.center.y, node.toString())
}

/** Down and up at ([x], [y]) of [root]'s window; the point must lie on it. */
fun touchAt(root: View, x: Float, y: Float, name: String = "the touch") {
    check(x >= 0 && y >= 0 && x < root.width && y < root.height) { "$name lies off the window (${root.width}x${root.height}) at $x,$y" }
    val now = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
    root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
    ShadowLooper.idleMainLooper()
}
