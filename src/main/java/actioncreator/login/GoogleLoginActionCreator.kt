/*
 * Runs a Google sign-in flow. onGetAccount launches on the main dispatcher and exchanges the
 * server auth code for a token. onGetToken then checks the email and user id, signs in, and
 * dispatches an action for the outcome. Each failing step dispatches one error action and stops.
 * An "ok" result uploads the profile, logs a login event and, from a separate IO coroutine, sends
 * the advertising id and then dispatches success.
 */
package actioncreator.login

import analytics.ActionDispatcher
import analytics.AdvertisingIdSendHelper
import analytics.Analytics
import analytics.CrashReporter
import app.action.CallSignUpWithGoogleAction
import app.action.ErrorAccountLockedAction
import app.action.ErrorGetTokenAction
import app.action.ErrorInvalidEmailAction
import app.action.ErrorInvalidUserIdAction
import app.action.SuccessLoginAction
import app.action.TaggedErrorAction
import app.auth.AuthFailedException
import app.auth.GoogleAuthService
import app.auth.TokenProvider
import app.dispatch.DispatcherHolder
import app.errors.ExceptionMapper
import app.repository.AccountLockedError
import app.repository.ProfileSync
import jp.cyrinix.code.api.request.signin.GoogleSignInRequest
import jp.cyrinix.code.model.login.GoogleLogin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Google ログイン.
 */
class GoogleLoginActionCreator(
        dispatcher: ActionDispatcher,
        private val repository: GoogleAuthService,
        private val googleApiRepository: TokenProvider,
        private val userRepository: ProfileSync,
        private val advertisingIdSendHelper: AdvertisingIdSendHelper,
        private val fc: CrashReporter,
        private val fa: Analytics
) : DispatcherHolder(dispatcher), ExceptionMapper {

    /**
     * アカウント情報を取得.
     */
    fun onGetAccount(errorTag: String, email: String?, givenName: String?,
                     familyName: String?, userId: String?,
                     clientId: String, clientSecret: String, serverAuthCode: String) = GlobalScope.launch(Dispatchers.Main) {
        // AuthFailedException gets its own action, while any other throwable is turned into an
        // action by mapException with errorTag. Both branches yield null, so the sign-in step
        // below is skipped.
        val token = try {
            googleApiRepository.token(clientId, clientSecret, serverAuthCode)
        } catch (e: AuthFailedException) {
            dispatcher.dispatch(ErrorGetTokenAction)
            null
        } catch (e: Throwable) {
            dispatcher.dispatch(mapException(fc, errorTag, e))
            null
        }

        // Null email or user id become empty strings, so onGetToken's emptiness checks reject them
        // with their specific error actions.
        token?.let { onGetToken(errorTag, it, email ?: "", givenName, familyName, userId ?: "") }
    }

    /**
     * Google のトークンでサインイン.
     */
    private suspend fun onGetToken(errorTag: String,
                           token: String, email: String, firstName: String?, lastName: String?, userId: String) {
        // These checks run before refresh and signIn, so bad input makes neither call.
        if (email.isEmpty()) {
            dispatcher.dispatch(ErrorInvalidEmailAction)
            return
        }

        if (userId.isEmpty()) {
            dispatcher.dispatch(ErrorInvalidUserIdAction)
            return
        }

        userRepository.refresh()

        val response = try {
            repository.signIn(GoogleSignInRequest(email, token))
        } catch (e: AccountLockedError) {
            dispatcher.dispatch(ErrorAccountLockedAction)
            return
        } catch (e: Throwable) {
            dispatcher.dispatch(mapException(fc, errorTag, e))
            return
        }

        response.run {
            // Only "ok" falls through to the success step at the end; the other branches dispatch
            // an action and return.
            when (result) {
                "ok" -> {
                    val data = contents
                    if (data != null) {
                        userRepository.uploadProfile(email, data.access_token, data.user_id, data.profile)
                        fa.log("user", "login")
                    }
                }
                "not_exist_code_user" -> {
                    // Carries the token and names on to sign-up, so registration can reuse the
                    // same Google credentials.
                    dispatcher.dispatch(CallSignUpWithGoogleAction(GoogleLogin(email,
                            firstName, lastName, userId, token)))
                    return
                }
                else -> { // その他のエラー
                    dispatcher.dispatch(TaggedErrorAction(errorTag))
                    return
                }
            }
        }

        // Runs in a new IO scope. A failure in the advertising-id helper is only reported, and
        // SuccessLoginAction is dispatched after the helper finishes either way.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                advertisingIdSendHelper.process()
            } catch (e: Throwable) {
                fc.report(e)
            }
            dispatcher.dispatch(SuccessLoginAction)
        }
    }
}
