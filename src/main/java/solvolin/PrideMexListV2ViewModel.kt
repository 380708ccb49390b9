package solvolin

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.solvolin.PrideMexListV2Event
import app.solvolin.PrideMexListV2State
import app.solvolin.ReviewEditAction
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.flow.Flow

/**
 * View model of the past purchase list: the screen's events go in, its state and effects come out.
 */
abstract class PrideMexListV2ViewModel : ViewModel() {
    abstract val currentState: PrideMexListV2State

    abstract val effects: Flow<ReviewEditAction>

    abstract val state: LiveData<PrideMexListV2State>

    abstract val error: ErrorHandler

    abstract fun dispatch(event: PrideMexListV2Event)
}
