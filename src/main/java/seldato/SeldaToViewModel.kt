/*
 * Holds the SeldaTo screen state in LiveData and runs the use cases in viewModelScope. onCreate
 * loads purchase status and start day, then marks the state initialized. setStartDay shows
 * progress, stores the day, and then publishes Saved once.
 */
package seldato

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.android.update
import app.household.SeldaToOnCreateUseCase
import app.household.SetStartDayUseCase
import app.mvi.EffectSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class SeldaToViewModel(
    private val setStartDayUseCase: SetStartDayUseCase,
    private val onCreateUseCase: SeldaToOnCreateUseCase
) : ViewModel(), EffectSource<SeldaToState, SeldaToEffect> {
    private val mutableState = MutableLiveData(SeldaToState())

    private val effects = OneShotLiveData<SeldaToEffect>()

    override fun getEffects(): EventSource<SeldaToEffect> = effects

    override fun getState(): LiveData<SeldaToState> = mutableState

    /**
     * The returned Job lets callers wait for or cancel the load.
     */
    fun onCreate(): Job = viewModelScope.launch {
        val result = onCreateUseCase()
        mutableState.update {
            copy(
                isInitialized = true,
                hasPurchased = result.hasPurchased,
                startDay = result.startDay
            )
        }
    }

    fun setStartDay(startDay: Int): Job = viewModelScope.launch {
        // Progress stays true until the use case returns, and startDay changes in state only after
        // the store call.
        mutableState.update { copy(progress = true) }
        setStartDayUseCase(startDay)
        mutableState.update { copy(startDay = startDay, progress = false) }
        effects.publish(SeldaToEffect.Saved)
    }
}
