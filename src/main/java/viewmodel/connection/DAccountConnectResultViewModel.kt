/*
 * Completes an account connection in the view model's coroutine scope and reports the result as
 * actions on the dispatcher. The connection is posted first, then the subscription is cleared, and
 * only after both does the success action go out. A failure at either step skips it. A
 * MessageError becomes a message action, and any other throwable goes through mapException with
 * the caller's tag.
 */
package viewmodel.connection

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import analytics.ActionDispatcher
import analytics.CrashReporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.MessageError
import app.action.ConnectErrorWithMessageAction
import app.action.DAccountConnectSuccessAction
import app.connection.AuthConnectionApi
import app.errors.ExceptionMapper
import app.repository.SubscriptionRepository

class DAccountConnectResultViewModel(
    private val dispatcher: ActionDispatcher,
    private val repository : AuthConnectionApi,
    private val dAccountConnectionV2Repository: SubscriptionRepository,
    private val fc: CrashReporter
): ViewModel(), ExceptionMapper {

    /**
     * The returned Job runs in viewModelScope, so it is cancelled when the view model is cleared.
     */
    fun connectDAccount(errorTag: String, code: String, state: String): Job {
        return viewModelScope.launch {
            try {
                repository.postConnection(code, state)

                this@DAccountConnectResultViewModel.dAccountConnectionV2Repository.clearSubscription()

                dispatcher.dispatch(DAccountConnectSuccessAction.INSTANCE)
            } catch (e: MessageError) {
                dispatcher.dispatch(ConnectErrorWithMessageAction(e.errorMessage))
            } catch(ex: Throwable) {
                // mapException is the default implementation inherited from ExceptionMapper
                dispatcher.dispatch(mapException(fc, errorTag, ex))
            }
        }
    }
}
