package mainhome

import androidx.lifecycle.LifecycleOwner
import ui.viewmodel2.OneShotLiveData

/**
 * A one-off event the home screen observes with observeEvent; its last value stays readable.
 */
class LiveEvent<T> {
    private val data = OneShotLiveData<T>()

    val value: T?
        get() = data.getValue()

    fun observeEvent(owner: LifecycleOwner, onChanged: (T) -> Unit) = data.observe(owner, onChanged)

    fun publish(value: T) = data.publish(value)
}
