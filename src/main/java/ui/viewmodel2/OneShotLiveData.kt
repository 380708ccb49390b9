/*
 * Wraps a MutableLiveData so that each published value reaches an observer at most once. One
 * delivered flag is shared by all observers: with several observers, only the first callback to
 * see a value receives it, and an observer that attaches after delivery gets nothing until the
 * next publish.
 */
package ui.viewmodel2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class OneShotLiveData<T> : EventSource<T> {
    private var delivered: Boolean = false
    private val liveData = MutableLiveData<T>()

    override fun removeObservers(owner: LifecycleOwner) {
        liveData.removeObservers(owner)
    }

    override fun observe(owner: LifecycleOwner, onChanged: (T) -> Unit) {
        // A published value is delivered only once
        liveData.observe(owner) { t ->
            if (!delivered) {
                onChanged(t)
                delivered = true
            }
        }
    }

    override fun observeDirect(owner: LifecycleOwner, observer: Observer<T>) {
        liveData.observe(owner) { t ->
            if (!delivered) {
                observer.onChanged(t)
                delivered = true
            }
        }
    }

    override fun getValue(): T? {
        return liveData.value
    }

    fun publish(value: T?) {
        // The flag is cleared before the value is set because setting it notifies active observers
        // at once, and they check the flag.
        delivered = false
        liveData.value = value
    }

    /** The name the login view model uses for publish. */
    fun emit(value: T?) = publish(value)
}
