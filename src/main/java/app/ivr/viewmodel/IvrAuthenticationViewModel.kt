/*
 * Runs the IVR authentication request on the view model's coroutine scope and reports each stage
 * as actions through the dispatcher: a start action, then a success or error action, then a finish
 * action. The phone number and dismiss methods only forward user input as actions and do no work
 * of their own.
 */
package app.ivr.viewmodel

import analytics.ActionDispatcher
import analytics.CrashReporter
import analytics.CurrentTimeGetter
import api.MessageError
import app.action.ErrorWithDetailAction
import app.action.IvrAuthenticationFinishAction
import app.action.IvrAuthenticationStartAction
import app.action.IvrAuthenticationSuccessAction
import app.action.IvrDismissAction
import app.action.IvrPhoneNumberInputAction
import app.errors.ExceptionMapper
import app.repository.SettingsStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class IvrAuthenticationViewModel(
    private val dispatcher: ActionDispatcher,
    private val authenticationRepository: SettingsStore,
    private val currentTimeGetter: CurrentTimeGetter,
    private val fc: CrashReporter
) : ViewModel(),
    ExceptionMapper {

    fun postIvrAuthentication(
        errorTag: String,
        phoneNumber: String
    ) {
        // The work is launched in viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch {
            dispatcher dispatch IvrAuthenticationStartAction
            try {
                // The time is read before the repository calls, so the value passed to setVersion
                // marks when the attempt began.
                val mark = currentTimeGetter.get()
                // If this throws, setVersion and the success action are both skipped, and control
                // goes to a catch.
                authenticationRepository.hasPermission(phoneNumber)
                authenticationRepository.setVersion(mark)
                dispatcher dispatch IvrAuthenticationSuccessAction
            } catch (e: MessageError) {
                dispatcher dispatch ErrorWithDetailAction(errorTag, e.errorMessage)
            } catch (e: Throwable) {
                dispatcher dispatch mapException(fc, errorTag, e)
            }
            // This is placed after the try, not in a finally. It is reached once the try or either
            // catch completes, so it follows the success or error action.
            dispatcher dispatch IvrAuthenticationFinishAction
        }
    }

    fun onPhoneNumberEntered(phoneNumber: String) {
        dispatcher dispatch IvrPhoneNumberInputAction(phoneNumber)
    }

    fun onDismissed() {
        dispatcher dispatch IvrDismissAction
    }
}
