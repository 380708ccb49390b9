package jp.cyrinix.code.view.home

import androidx.lifecycle.LifecycleOwner
import ui.viewmodel2.EventSource

/** p05i: home's fragments observe their view models' one-shot events under this name. */
internal fun <T> EventSource<T>.observeEvent(owner: LifecycleOwner, onChanged: (T) -> Unit) =
    observe(owner, onChanged)
