/*
 * Turns a finished Google or Apple registration into a sign-in and reports each stage as
 * dispatched actions. Each public entry point launches a main-thread coroutine that builds its
 * provider's request and passes it to the shared generic login routine. That routine dispatches
 * start and loading actions, signs in and uploads the profile. It then sends the advertising ID
 * before dispatching completion, or dispatches an error carrying the caller's tag. clearState
 * resets state through a separate action.
 */
package actioncreator.login

import action.ClearStateAction
import action.LoadingEndAction
import action.LoadingStartAction
import action.LoginCompleteAction
import action.LoginStartAction
import app.action.TaggedErrorAction
import analytics.ActionDispatcher
import analytics.AdvertisingIdSendHelper
import analytics.Analytics
import analytics.CrashReporter
import analytics.UuidGenerator
import app.auth.AppleAuthService
import app.auth.AuthService
import app.auth.GoogleAuthService
import app.dispatch.DispatcherHolder
import app.errors.ExceptionMapper
import jp.cyrinix.code.api.request.signin.AppleSignInRequest
import jp.cyrinix.code.api.request.signin.GoogleSignInRequest
import jp.cyrinix.code.model.login.AppleLogin
import jp.cyrinix.code.model.login.GoogleLogin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.repository.ProfileSync

class RegisterCompleteActionCreator(
    dispatcher: ActionDispatcher,
    private val googleLoginRepository: GoogleAuthService,
    private val appleLoginRepository: AppleAuthService,
    private val userRepository: ProfileSync,
    private val uuidGenerator: UuidGenerator,
    private val advertisingIdSendHelper: AdvertisingIdSendHelper,
    private val fc: CrashReporter,
    private val fa: Analytics
) : DispatcherHolder(dispatcher), ExceptionMapper {

    fun onRegisteredFromGoogle(errorTag: String, googleLogin: GoogleLogin): Job {
        return GlobalScope.launch(Dispatchers.Main) {
            val signInRequest = GoogleSignInRequest(
                identifier = googleLogin.identifier,
                token = googleLogin.token
            )

            // Passes the Google account email so the profile upload receives it.
            login(
                errorTag,
                googleLoginRepository,
                signInRequest,
                googleLogin.email
            )
        }
    }

    fun onRegisteredFromApple(errorTag: String, appleLogin: AppleLogin): Job {
        return GlobalScope.launch(Dispatchers.Main) {
            // Each call overrides the incoming state with a freshly generated UUID, and that value
            // is sent as the nonce.
            val newLogin = appleLogin.copy(
                state = uuidGenerator.generate()
            )
            val signInRequest = AppleSignInRequest(
                token = newLogin.idToken,
                authCode = newLogin.code,
                forgedNonce = newLogin.state
            )

            // Apple sign-in has no email here, so uploadProfile receives null.
            login(
                errorTag,
                appleLoginRepository,
                signInRequest,
                null
            )
        }
    }

    private suspend fun <SignInRequest, SignUpRequest> login(
        errorTag: String,
        authService: AuthService<SignInRequest, SignUpRequest>,
        signInRequest: SignInRequest,
        email: String?
    ) {
        // These start actions go out before refresh(), which sits outside the try, so an exception
        // from refresh skips the LoadingEndAction in finally.
        dispatcher.dispatch(LoginStartAction)
        dispatcher.dispatch(LoadingStartAction)

        userRepository.refresh()

        try {
            val result = authService.signIn(signInRequest)
            // Only the literal "ok" counts as success; any other value dispatches
            // TaggedErrorAction with the caller's tag. When contents is null, the upload and
            // analytics event are skipped, but the advertising ID step and LoginCompleteAction
            // still run.
            if (result.result == "ok") {
                result.contents?.let {
                    userRepository.uploadProfile(
                        email,
                        it.access_token,
                        it.user_id,
                        it.profile
                    )
                    fa.logEvent(
                        eventName = "user",
                        kind = "login"
                    )
                }

                // Send the advertising ID and wait until it is done; failures are only reported.
                CoroutineScope(Dispatchers.IO).launch {
                    runCatching {
                        advertisingIdSendHelper.process()
                    }.onSuccess {
                    }.onFailure {
                        // A failed advertising ID send is only reported and does not stop
                        // LoginCompleteAction below.
                        fc.report(it)
                    }
                    dispatcher.dispatch(LoginCompleteAction)
                }.join()
            } else {
                dispatcher.dispatch(TaggedErrorAction(errorTag))
            }
        } catch (e: Throwable) {
            // Catches anything thrown by signIn, uploadProfile, analytics or the joined job and
            // dispatches the mapped error action.
            dispatcher.dispatch(mapException(fc, errorTag, e))
        } finally {
            // Because of the join above, LoadingEndAction comes after LoginCompleteAction on
            // success.
            dispatcher.dispatch(LoadingEndAction)
        }
    }

    fun clearState() {
        dispatcher.dispatch(ClearStateAction)
    }
}
