/*
 * A property delegate that stores a value and calls the invalidator when an assignment changes it.
 */
package view.state

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class InvalidatingProperty<T>(v: T, val invalidator: () -> Unit) : ReadWriteProperty<Any?, T> {
    private var value = v
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // The values are compared with equals, so assigning an equal value does not call the
        // invalidator.
        if (this.value != value) {
            this.value = value
            invalidator()
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value
    }
}
