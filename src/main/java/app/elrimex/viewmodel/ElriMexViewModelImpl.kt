/*
 * Runs each screen action in its own coroutine on the view model scope and turns the outcome into
 * reducer dispatches. Loading fetches terms of service; connecting submits a number and maps each
 * failure type to a dialog. Success is sent as a one-shot effect. All state is read straight from
 * the reducer.
 */
package app.elrimex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import api.ApiParseException
import api.ApiServerException
import api.ApiTimeoutException
import api.ConnectionException
import api.ServerException
import app.seltano.ElriMexLoadUseCase
import app.seltano.ElriMexOnConnectButtonClickUseCase
import app.ui.error.AquosErrorType
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.elrimex.viewmodel.ConnectAction.*
import app.elrimex.viewmodel.CoverAction.*
import app.elrimex.viewmodel.ConnectSuccessAction.OnConnectSuccessAction

internal class ElriMexViewModelImpl(
    private val reducer: ConnectStore,
    private val loadUseCase: ElriMexLoadUseCase,
    private val onConnectButtonClickUseCase: ElriMexOnConnectButtonClickUseCase,
    error: ErrorHandler
) : ElriMexViewModel() {

    /**
     * A channel, since receiveAsFlow needs one, so each sent effect reaches only one collector.
     */
    private val effects = createEffects()

    override fun handleEvent(event: ConnectAction) {
        viewModelScope.launch {
            when (event) {
                OnLoadAction -> {
                    // The handler is released before the progress action so the new attempt starts
                    // without the last error.
                    error.release()
                    reducer.dispatch(ShowProgressAction)
                    try {
                        val loadData = loadUseCase.execute()
                        reducer.dispatch(CoverLoadedAction(loadData.termsOfService))
                    } catch (e: ApiTimeoutException) {
                        // A timeout shows no dialog and flags the error as retryable.
                        reducer.dispatch(LoadErrorAction(retry = true))
                    } catch (e: Exception) {
                        // Any other failure goes to the shared handler as a dialog and rules out
                        // retry.
                        error.handleError(e, ErrorDisplayType.DIALOG)
                        reducer.dispatch(LoadErrorAction(retry = false))
                    }
                }

                is OnConnectButtonClickAction -> {
                    try {
                        reducer.dispatch(ShowProgressAction)
                        onConnectButtonClickUseCase.execute(event.seltaNoNumber)
                        // Success is sent as an effect rather than state, so it is consumed once
                        // and not replayed.
                        effects.send(OnConnectSuccessAction)
                    } catch (e: ApiParseException) {
                        // Catch order matters: the specific API exceptions are matched first, and
                        // the Throwable clause catches everything else.
                        reducer.dispatch(ShowAquosErrorDialogAction(AquosErrorType.REGISTERED_USER))
                    } catch (e: ApiServerException) {
                        reducer.dispatch(ShowAquosErrorDialogAction(AquosErrorType.INVALID_NUMBER))
                    } catch (e: ServerException) {
                        reducer.dispatch(ShowAquosErrorDialogAction(AquosErrorType.DUPLICATED_NUMBER))
                    } catch (e: ConnectionException) {
                        reducer.dispatch(ShowAquosErrorDialogAction(AquosErrorType.SERVER))
                    } catch (e: ApiTimeoutException) {
                        reducer.dispatch(ShowConnectNetworkErrorAction)
                    } catch (e: Throwable) {
                        // Unmatched failures go to the shared handler, and the cover is dismissed.
                        error.handleError(e, ErrorDisplayType.DIALOG)
                        reducer.dispatch(DismissCoverAction)
                    }
                }

                OnDismissDialogAction -> {
                    reducer.dispatch(DismissCoverAction)
                }
            }
        }
    }

    override fun effectFlow() = effects.receiveAsFlow()

    override val state: LiveData<ConnectState>
        get() = reducer.state

    /**
     * The constructor's handler, exposed so the view can observe it.
     */
    override val error = error

    override val currentState: ConnectState
        get() = reducer.currentState
}
