/*
 * ViewModel that turns mail-and-password login and captcha outcomes into actions sent through the
 * dispatcher. A login dispatches LoginStartedAction and refreshes the profile sync. It then signs
 * in, and on a result uploads the profile, records analytics and sends the advertising ID before
 * LoginSucceededAction. Failures become AccountLockedAction or a mapped action, and
 * LoginFinishedAction follows from the sign-in step on.
 */
package actioncreator.login

import analytics.ActionDispatcher
import analytics.Analytics
import analytics.AdvertisingIdSendHelper
import analytics.CrashReporter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.action.AccountLockedAction
import app.action.CaptchaErrorAction
import app.action.LoginFinishedAction
import app.action.LoginStartedAction
import app.action.LoginSucceededAction
import app.action.RefreshTagAction

import app.auth.MailAuthService

import app.errors.ExceptionMapper

import app.repository.AccountLockedError
import app.repository.ProfileSync

import jp.cyrinix.code.api.request.signin.MailSignInWithPasswordRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MailLoginActionCreator(
    private val dispatcher: ActionDispatcher,
    private val repository: MailAuthService,
    private val userRepository: ProfileSync,
    private val advertisingIdSendHelper: AdvertisingIdSendHelper,
    private val fa: Analytics,
    private val fc: CrashReporter,
) : ViewModel(), ExceptionMapper {

    /**
     * Logs the raw error string under "captchaError", then signals the captcha failure.
     */
    fun onCaptchaError(errorString: String) {
        fa.opened("captchaError", errorString)
        dispatcher.dispatch(CaptchaErrorAction)
    }

    /**
     * Network failures log a fixed "NETWORK_ERROR" instead of the tag, and dispatch the tag so the
     * caller can refresh.
     */
    fun onCaptchaNetworkError(errorTag: String) {
        fa.opened("captchaError", "NETWORK_ERROR")
        dispatcher.dispatch(RefreshTagAction(errorTag))
    }

    fun login(errorTag: String, email: String, password: String, captchaToken: String) = viewModelScope.launch {
        dispatcher.dispatch(LoginStartedAction)

        // Runs before the try, so a failure here reaches neither the catch blocks nor the finally.
        userRepository.refresh()

        try {
            // When contents is null, the also block is skipped, so only LoginFinishedAction
            // follows.
            repository.signInWithPassword(
                MailSignInWithPasswordRequest(
                    email, password, captchaToken
                )
            ).contents?.also {
                userRepository.uploadProfile(email, it.access_token, it.user_id, it.profile)

                fa.track("user", "login")

                // viewModelScope とは別のスコープで広告IDを送信し、完了まで待つ
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // A failed send is only reported and never blocks LoginSucceededAction.
                        advertisingIdSendHelper.process()
                    } catch (e: Throwable) {
                        fc.report(e)
                    }
                    // Because of the join below, this always dispatches before
                    // LoginFinishedAction.
                    dispatcher.dispatch(LoginSucceededAction)
                }.join()
            }
        } catch (e: AccountLockedError) {
            // Must stay ahead of the Throwable catch, or locked accounts would take the generic
            // mapping.
            dispatcher.dispatch(AccountLockedAction)
        } catch (e: Throwable) {
            dispatcher.dispatch(mapException(fc, errorTag, e))
        } finally {
            // Sent after every outcome of the try, success or failure alike.
            dispatcher.dispatch(LoginFinishedAction)
        }
    }
}
