/*
 * Starts an account login by fetching an authorization URL in the view model's coroutine scope,
 * reporting progress as dispatcher actions. A start action goes out first. After that comes either
 * the URL success action or, for any throwable, the mapped error followed by a failure action.
 */
package viewmodel.connection

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import analytics.ActionDispatcher
import analytics.CrashReporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action.DAccountLoginFailedAction
import app.action.DAccountLoginStartAction
import app.action.GetAuthUrlSuccessAction
import app.connection.AuthConnectionApi
import app.errors.ExceptionMapper
import app.preference.PreferenceStore
import app.repository.CampaignRepository
import app.repository.ServiceMarker
import app.repository.SubscriptionRepository

class DAccountLoginViewModel(
    private val dispatcher: ActionDispatcher,
    private val connectionRepository : AuthConnectionApi,
    private val pointRepository: ServiceMarker,
    private val dAccountConnectionV2Repository: SubscriptionRepository,
    private val campaignRepository : CampaignRepository,
    private val pref: PreferenceStore,
    private val fc: CrashReporter
): ViewModel(), ExceptionMapper {

    fun loginDAccount(errorTag: String): Job {
        return viewModelScope.launch {
            dispatcher.dispatch(DAccountLoginStartAction.INSTANCE)
            try {
                val authUrl = connectionRepository.getAuthUrl()

                // If getAuthUrl returns null, the !! throws a NullPointerException, and the catch
                // below turns it into the error and failure actions.
                dispatcher.dispatch(GetAuthUrlSuccessAction(authUrl!!.url))
            } catch (ex: Throwable) {
                // mapException is the default implementation inherited from ExceptionMapper
                dispatcher.dispatch(mapException(fc, errorTag, ex))

                // This is dispatched after the mapped error, so listeners see the cause before the
                // login is marked as failed.
                dispatcher.dispatch(DAccountLoginFailedAction.INSTANCE)
            }
        }
    }
}
