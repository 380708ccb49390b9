/*
 * Subclasses ServerBusyV2ViewModel with fixed output: state and currentState always give
 * previewState, and onEvent ignores every event.
 */
package app.serverbusy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.error.ApiErrorState
import app.viewmodel.error.ApiErrorStateHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import veltevan.Effect
import veltevan.Event
import veltevan.ServerBusyV2State
import veltevan.ServerBusyV2ViewModel

class ServerBusyV2ViewModelPreview(
    private val previewState: ServerBusyV2State,
    errorState: ApiErrorState = ApiErrorState()
) : ServerBusyV2ViewModel() {

    private val errorStateHolder = ApiErrorStateHolder(errorState)

    override val state: LiveData<ServerBusyV2State>
        get() = MutableLiveData(previewState)

    /**
     * An empty flow completes at once, so the screen's effect collection returns immediately and
     * no effect ever reaches EventCollector.
     */
    override val effect: Flow<Effect>
        get() = flow { }

    override val currentState: ServerBusyV2State
        get() = previewState

    override fun onEvent(event: Event) { }
}
