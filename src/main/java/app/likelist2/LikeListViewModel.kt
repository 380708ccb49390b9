package app.likelist2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.flow.Flow

/** The like list screen's view model: takes the screen's events, gives its state and effects. */
abstract class LikeListViewModel : ViewModel() {
    abstract val state: LiveData<LikeListState>

    abstract val currentState: LikeListState

    abstract val effects: Flow<CommodityAction>

    abstract val errorHandler: ErrorHandler

    abstract fun sendEvent(event: ListEvent)
}
