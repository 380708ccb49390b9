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

    /** The names screens use to drop the dialog observer of an error they show their own way. */
    fun bind(owner: LifecycleOwner) = removeObservers(owner)

    fun register(owner: LifecycleOwner) = removeObservers(owner)

    fun getValue(): T?

    /** Drops the owner's earlier observers, so the one it adds next is its only one. */
    fun attach(owner: LifecycleOwner) = removeObservers(owner)

    /** The name the barcode check observes its read texts under. */
    fun subscribe(owner: LifecycleOwner, onChanged: (T) -> Unit) = observe(owner, onChanged)
}
