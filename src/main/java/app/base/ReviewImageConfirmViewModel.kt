/*
 * Exposes two streams to observers: a state LiveData that starts with a default
 * ReviewImageConfirmState, so loading is true, and a one-shot event source for effects. Both are
 * held privately as mutable types and handed out only through the read-only overrides.
 */
package app.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.contentprocess.ImageContentUseCase
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

internal class ReviewImageConfirmViewModel(
    private val reviewImageConfirmOnCreateUseCase: ImageContentUseCase,
): BaseEffectViewModel() {
    private val state: MutableLiveData<ReviewImageConfirmState> = MutableLiveData(ReviewImageConfirmState())
    override fun getState(): LiveData<ReviewImageConfirmState> = state
    private val events: OneShotLiveData<Any> = OneShotLiveData()
    override fun getEffects(): EventSource<Any> = events
}
