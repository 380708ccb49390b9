/*
 * Turns message-screen events into dispatched actions. Each method launches a coroutine in
 * viewModelScope, and the returned Job lets callers wait for it or cancel it. The load and update
 * methods bracket their repository work with a start action and a finished action, and turn any
 * failure into an action through mapException with the caller's errorTag. The address check passes
 * the first profile emission to ProfileAddressChecker, which dispatches through this instance's
 * public dispatcher.
 */
package app.message

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action.MessageLoadAction
import app.action.MessageLoadFinishedAction
import app.action.MessageShowLogsAction
import app.action.MessageUpdateProfileAddressAction
import app.action.MessageUpdateProfileAddressFinishedAction
import app.action.MessageUpdateProfileAddressSucceedAction
import app.errors.ExceptionMapper
import app.repository.PointLogRepository
import app.repository.ProfileRepository2
import analytics.ActionDispatcher
import analytics.CrashReporter
import api.RewardException
import jp.cyrinix.code.model.profile.Profile
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class MessageDetailActionCreator(
    val dispatcher: ActionDispatcher,
    private val repository: PointLogRepository,
    private val profileRepository: ProfileRepository2,
    private val fc: CrashReporter
) : ViewModel(), ExceptionMapper {
    fun showUpdateProfileAddressDialogIfNeeded(
        zipCode: String,
        addressId: Int,
        address2: String
    ): Job = viewModelScope.launch {
        // take(1) checks only the first profile emission and then ends collection, so later
        // profile changes never reopen the dialog.
        profileRepository.load().take(1).collect(ProfileAddressChecker(zipCode, addressId, address2, this@MessageDetailActionCreator))
    }

    fun updateProfileAddress(errorTag: String, profile: Profile): Job =
        viewModelScope.launch {
            try {
                dispatcher.dispatch(MessageUpdateProfileAddressAction)
                // clearProfile runs only after saveProfile returns normally; if either call
                // throws, the success action is skipped and the mapped error action is dispatched
                // instead.
                profileRepository.saveProfile(profile)
                profileRepository.clearProfile()
                dispatcher.dispatch(MessageUpdateProfileAddressSucceedAction)
            } catch (e: Throwable) {
                dispatcher.dispatch(mapException(fc, errorTag, e))
            } finally {
                // Runs on success and on failure, so listeners can always leave the updating
                // state.
                dispatcher.dispatch(MessageUpdateProfileAddressFinishedAction)
            }
        }

    /**
     * Unlike the other methods, this one dispatches no start, finished or error action.
     */
    fun onCreate(messageId: Long): Job = viewModelScope.launch {
        try {
            val logs = repository.loadPointLogs(messageId)
            if (logs.isNotEmpty()) {
                // An empty log list dispatches nothing.
                dispatcher.dispatch(MessageShowLogsAction)
            }
        } catch (t: Throwable) {
            // Other failures are ignored
            if (t is RewardException) fc.report(t)
        }
    }

    fun read(errorTag: String, messageId: Long): Job =
        viewModelScope.launch {
            try {
                dispatcher.dispatch(MessageLoadAction)
                repository.refreshPointLogs(messageId)
            } catch (e: Throwable) {
                dispatcher.dispatch(mapException(fc, errorTag, e))
            } finally {
                // Dispatched after either the refresh or the error action, so the loading state
                // always ends.
                dispatcher.dispatch(MessageLoadFinishedAction)
            }
        }
}
