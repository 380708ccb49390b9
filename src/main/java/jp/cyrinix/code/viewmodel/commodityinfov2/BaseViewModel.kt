package jp.cyrinix.code.viewmodel.commodityinfov2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/** A screen's view model: its state, one-shot effects and error handler; actions go to onEvent. */
abstract class BaseViewModel<STATE, ACTION, EFFECT> : ViewModel() {
    abstract val currentState: STATE

    abstract val state: LiveData<STATE>

    abstract val effects: Flow<EFFECT>

    abstract val error: ErrorHandler

    abstract fun onEvent(event: ACTION)

    fun dispatch(action: ACTION) = onEvent(action)

    protected fun createEffectChannel(): Channel<EFFECT> = Channel(Channel.UNLIMITED)
}

/** The commodity detail screen's view model. */
typealias CommodityInfoV2ViewModel = BaseViewModel<CommodityInfoV2State, CommodityInfoV2ReviewAction, CommodityInfoV2Effect>
