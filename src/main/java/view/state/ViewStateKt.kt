/*
 * Lets a View declare delegated state whose changes trigger a redraw through invalidate().
 */
package view.state

import android.view.View

fun <T> View.invalidatingState(value: T) : InvalidatingProperty<T> {
    return InvalidatingProperty(value) {
        invalidate()
    }
}
