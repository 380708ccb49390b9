package jp.cyrinix.code.view.home

import androidx.lifecycle.LifecycleOwner
import ui.viewmodel2.EventSource

/** Home's fragments observe their view models' one-shot events under this name. */
internal fun <T> EventSource<T>.observeEvent(owner: LifecycleOwner, onChanged: (T) -> Unit) =
    observe(owner, onChanged)

/** The last value an event source published, read as a property by home's ad tab. */
internal val <T> EventSource<T>.value: T? get() = getValue()
