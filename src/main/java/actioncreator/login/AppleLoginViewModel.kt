/*
 * Completes an Apple login: after checking Apple's returned state against the stored token, it
 * refreshes profile sync, sends the sign-in request and turns the result into one dispatched
 * action. A successful sign-in uploads the returned profile and then dispatches a system login. An
 * unknown user is routed to sign-up with the email taken from the ID token. Failures become error
 * actions tagged with the caller's errorTag. Work runs in viewModelScope, so it is cancelled when
 * the view model is cleared, except the post-login step.
 */
package actioncreator.login

import analytics.ActionDispatcher
import analytics.AdvertisingIdSendHelper
import analytics.Analytics
import analytics.CrashReporter
import analytics.UuidGenerator
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action.AccountLockedErrorAction
import app.action.CallSignUpWithAppleAction
import app.action.InvalidAccessTokenErrorAction
import app.action.SystemLoginAction
import app.action.TaggedErrorAction
import app.auth.AppleAuthService
import app.errors.ExceptionMapper
import app.repository.AccountLockedError
import app.repository.ProfileSync
import jp.cyrinix.code.api.request.signin.AppleSignInRequest
import jp.cyrinix.code.model.login.AppleLogin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppleLoginViewModel(
    private val dispatcher: ActionDispatcher,
    private val repository: AppleAuthService,
    private val userRepository: ProfileSync,
    private val uuidGenerator: UuidGenerator,
    private val jwtActionCreatorHelper: JwtEmailHelper,
    private val advertisingIdSendHelper: AdvertisingIdSendHelper,
    private val fc: CrashReporter,
    private val fa: Analytics,
) : ViewModel(), ExceptionMapper {

    /**
     * Returns the launched Job; the caller gets no result directly, and every outcome is reported
     * as a dispatched action.
     */
    fun login(errorTag: String, appleLogin: AppleLogin) =
        viewModelScope.launch {
            // The state sent back by Apple must match the one stored before the login page was opened
            if (repository.accessToken != appleLogin.state) {
                dispatcher.dispatch(InvalidAccessTokenErrorAction)
                return@launch
            }

            // The regenerated accessToken is not sent in the sign-in request, which uses only
            // idToken, code and state; it is carried on into the sign-up action.
            val newAppleLogin = appleLogin.copy(accessToken = uuidGenerator.generate())

            userRepository.refresh()

            try {
                val authorizeResponse = repository.signIn(
                    AppleSignInRequest(newAppleLogin.idToken, newAppleLogin.code, newAppleLogin.state)
                )

                when (authorizeResponse.result) {
                    "ok" -> {
                        // With null contents the profile upload and tracking are skipped, but the
                        // system login below still runs.
                        authorizeResponse.contents?.let {
                            userRepository.uploadProfile(
                                null,
                                it.access_token,
                                it.user_id,
                                it.profile
                            )

                            fa.track("user", "login")
                        }

                        // Runs in its own scope so it outlives this view model
                        CoroutineScope(Dispatchers.IO).launch {
                            // A failure sending the advertising id is reported but does not stop
                            // SystemLoginAction from being dispatched.
                            try {
                                advertisingIdSendHelper.process()
                            } catch (e: Throwable) {
                                fc.handle(e)
                            }
                            dispatcher.dispatch(SystemLoginAction)
                        }
                    }
                    "not_exist_code_user" -> {
                        // If extraction throws, the catch below maps the error like any other
                        // failure.
                        val email = jwtActionCreatorHelper.extractEmail(appleLogin.idToken)
                        dispatcher.dispatch(CallSignUpWithAppleAction(newAppleLogin.copy(email = email)))
                    }
                    else -> {
                        dispatcher.dispatch(TaggedErrorAction(errorTag))
                    }
                }
            } catch (e: AccountLockedError) {
                // This catch must stay before the Throwable one, or locked accounts would fall
                // into the generic mapping.
                dispatcher.dispatch(AccountLockedErrorAction)
            } catch (e: Throwable) {
                dispatcher.dispatch(
                    mapException(
                        fc,
                        errorTag,
                        e,
                    )
                )
            }
        }
}
