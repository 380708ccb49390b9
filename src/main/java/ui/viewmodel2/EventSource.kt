package ui.viewmodel2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * A stream of one-off events a view observes; OneShotLiveData is the implementation.
 */
interface EventSource<T> {
    fun observe(owner: LifecycleOwner, onChanged: (T) -> Unit)

    fun observeDirect(owner: LifecycleOwner, observer: Observer<T>)

    fun removeObservers(owner: LifecycleOwner)

    fun getValue(): T?

    /** p10j: drops the owner's earlier observers, so the one it adds next is its only one. */
    fun attach(owner: LifecycleOwner) = removeObservers(owner)
}
