/*
 * Holds an untyped state and a one-shot effect stream for EffectSource, and forwards image index
 * changes to a CounterStore.
 */
package sybetra

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mvi.EffectSource
import app.repository.CounterStore
import kotlinx.coroutines.launch
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class SybeTraViewModel (
    private val repository: CounterStore
) : ViewModel(), EffectSource<Any, Any> {
    private val state = MutableLiveData<Any>()
    private val effects = OneShotLiveData<Any>()
    override fun getState(): LiveData<Any> = state
    override fun getEffects(): EventSource<Any> = effects

    /**
     * Launched in viewModelScope, so clearing the ViewModel cancels a pending update; the index is
     * stored as the count.
     */
    fun onUpdateImageIndex(imageIndex: Int) = viewModelScope.launch {
        repository.updateCount(imageIndex)
    }
}
