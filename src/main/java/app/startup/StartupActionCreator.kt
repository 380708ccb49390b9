/*
 * Decides at startup how the user gets signed in and reports each outcome as actions sent through
 * the ActionDispatcher. login first checks the stored endpoint text, then branches on whether
 * ProfileSync is ready. When it is ready, it fetches auth, caches the profile, sends the
 * advertising ID and maps each known failure to its own action. When it is not, it hands off to
 * mail-token sign-in, Apple login or the not-signed-in action, in that order of preference. The
 * remaining methods dispatch fixed sequences of actions, and their order matters.
 */
package app.startup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action.CallAppleLoginAction
import app.action.PlainActionEighteen
import app.action.PlainActionSixteen
import app.action.PlainActionThirtyFive
import app.action.PlainActionTwenty
import app.action.PlainActionTwentyFour
import app.action.PlainActionTwentySix
import app.action.PlainActionTwentyTwo
import app.action.SimpleAction25
import app.action.SimpleAction28
import app.action.SimpleAction30
import app.action.MailTokenSignInFailedAction
import app.action.SimpleAction34
import app.action.SimpleAction36
import app.action.NotSignedInAction
import app.action.MailTokenSignInStartAction
import analytics.ActionDispatcher
import analytics.AdvertisingIdSendHelper
import analytics.Analytics
import analytics.CrashReporter
import api.ApiBadRequestException
import api.ApiDecodeException
import api.ApiInvalidTokenException
import api.ApiUnauthorizedException
import app.auth.MailAuthService
import app.config.AppConfig
import app.errors.ExceptionMapper
import app.repository.AccountLockedError
import app.repository.AuthFetcher
import app.repository.LocalStore
import app.repository.ProfileSync
import jp.cyrinix.code.api.request.signin.MailSignInWithTokenRequest
import jp.cyrinix.code.model.login.AppleLogin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * Mixes in ExceptionMapper so that loginWithToken can turn any failure into an action through
 * mapException.
 */
class StartupActionCreator(
    private val dispatcher: ActionDispatcher,
    private val authRepository: AuthFetcher,
    private val mailLoginRepository: MailAuthService,
    private val userRepository: ProfileSync,
    private val apiEndpointRepository: LocalStore,
    private val advertisingIdSendHelper: AdvertisingIdSendHelper,
    private val fc: CrashReporter,
    private val fa: Analytics
) : ViewModel(),
    ExceptionMapper {

    fun login(
        productionApiEndpoint: String,
        errorTag: String = "",
        token: String? = null,
        login: AppleLogin? = null
    ): Job = viewModelScope.launch {
        // SimpleAction36 goes out if logging is on or the stored text differs from the given
        // endpoint. For example, stored "a" and passed "b" dispatches it even with logging off.
        if (AppConfig.loggingEnabled || productionApiEndpoint != apiEndpointRepository.getStoredText()) {
            dispatcher.dispatch(SimpleAction36.INSTANCE)
        }

        // Only this branch contacts the auth service; the else branch never reads the repositories
        // again.
        if (userRepository.isReady()) {
            dispatcher.dispatch(SimpleAction34.INSTANCE)
            try {
                val authResult = authRepository.fetchAuth()
                userRepository.cacheProfile(
                    authResult.user_id,
                    authResult.profile
                )
                // withContext makes the coroutine wait until the advertising ID step and its
                // dispatch finish. PlainActionThirtyFive is still sent if process throws, because
                // the error is only reported.
                withContext(Dispatchers.IO) {
                    try {
                        advertisingIdSendHelper.process()
                    } catch (e: Throwable) {
                        fc.report(e)
                    }
                    dispatcher.dispatch(PlainActionThirtyFive.INSTANCE)
                }
            } catch (e: IOException) {
                dispatcher.dispatch(PlainActionTwentyFour.INSTANCE)
            } catch (e: ApiInvalidTokenException) {
                dispatcher.dispatch(PlainActionTwenty.INSTANCE)
            } catch (e: ApiBadRequestException) {
                // For a bad request or a locked account, the profile is refreshed before the error
                // action goes out.
                userRepository.refresh()
                dispatcher.dispatch(PlainActionEighteen.INSTANCE)
            } catch (e: AccountLockedError) {
                userRepository.refresh()
                dispatcher.dispatch(PlainActionSixteen.INSTANCE)
            } catch (e: ApiDecodeException) {
                dispatcher.dispatch(PlainActionTwentyTwo.INSTANCE)
            } catch (e: ApiUnauthorizedException) {
                dispatcher.dispatch(PlainActionTwentySix.INSTANCE)
            }
        } else {
            // Not signed in yet: continue with a mail token or an Apple login if one was given
            if (token != null) {
                // Runs in the same coroutine, so the returned Job completes only after mail
                // sign-in ends.
                loginWithToken(errorTag, token)
                return@launch
            }
            if (login != null) {
                dispatchAppleLogin(login)
                return@launch
            }
            dispatchNotSignedIn()
        }
    }

    fun dispatchAppleLogin(login: AppleLogin) {
        dispatcher.dispatch(CallAppleLoginAction(login))
    }

    /**
     * Refreshes ProfileSync first, then signs in with the token and uploads the returned token, id
     * and profile.
     */
    suspend fun loginWithToken(
        errorTag: String,
        token: String
    ) {
        dispatcher.dispatch(MailTokenSignInStartAction.INSTANCE)
        userRepository.refresh()
        try {
            val response = mailLoginRepository.signInWithToken(MailSignInWithTokenRequest(token))
            // With null contents this returns with no further action dispatched after
            // MailTokenSignInStartAction.
            val user = response.contents ?: return
            userRepository.uploadProfile(
                null,
                user.access_token,
                user.user_id,
                user.profile
            )
            fa.logEvent("user", "login")
            // This scope is not viewModelScope, so the advertising ID send outlives the ViewModel.
            // The method also returns without waiting for it, unlike the path in login.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    advertisingIdSendHelper.process()
                } catch (e: Throwable) {
                    fc.report(e)
                }
                dispatcher.dispatch(PlainActionThirtyFive.INSTANCE)
            }
        } catch (e: Throwable) {
            dispatcher.dispatch(mapException(fc, errorTag, e))
            dispatcher.dispatch(MailTokenSignInFailedAction.INSTANCE)
        }
    }

    fun dispatchStartup() {
        dispatcher.dispatch(SimpleAction25.INSTANCE)
    }

    /**
     * Order matters: NotSignedInAction, then SimpleAction36, then SimpleAction25.
     */
    fun resetAndDispatchStartup() {
        dispatchNotSignedIn()
        dispatcher.dispatch(SimpleAction36.INSTANCE)
        dispatchStartup()
    }

    /**
     * Each of these helpers dispatches SimpleAction34 first, the same first action that login's
     * ready branch sends.
     */
    fun dispatchSignedInNavigation() {
        dispatcher.dispatch(SimpleAction34.INSTANCE)
        dispatcher.dispatch(PlainActionThirtyFive.INSTANCE)
    }

    fun dispatchSimpleAction28() {
        dispatcher.dispatch(SimpleAction34.INSTANCE)
        dispatcher.dispatch(SimpleAction28.INSTANCE)
    }

    fun dispatchSimpleAction30() {
        dispatcher.dispatch(SimpleAction34.INSTANCE)
        dispatcher.dispatch(SimpleAction30.INSTANCE)
    }

    fun dispatchNotSignedIn() {
        dispatcher.dispatch(NotSignedInAction.INSTANCE)
    }
}
