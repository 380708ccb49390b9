/*
 * Calls the mail sign-in and sign-up endpoints of the shared API service and rethrows any failure
 * after passing it through an error mapper. Each endpoint uses its own mapper, so password
 * sign-in, token sign-in and sign-up can report the same failure differently.
 */
package app.auth

import api.ApiClientProvider
import api.ApiService
import jp.cyrinix.code.api.request.signin.MailSignInWithPasswordRequest
import jp.cyrinix.code.api.request.signin.MailSignInWithTokenRequest
import jp.cyrinix.code.api.request.signup.MailSignUpRequest
import jp.cyrinix.code.api.response.SignInResponseAll
import jp.cyrinix.code.api.response.SignUpResponse

class MailLoginRepositoryImpl : MailAuthService, AuthErrorMapper {
    /**
     * The service is taken from the provider once, when the repository is created.
     */
    private val mailAuthApi: ApiService = ApiClientProvider.apiService()

    override suspend fun signInWithPassword(request: MailSignInWithPasswordRequest): SignInResponseAll =
        runCatching {
            mailAuthApi.signInWithPassword(request)
        }.getOrElse {
            // Password sign-in failures use the bad-request mapping, not the login mapping used
            // for token sign-in.
            throw signInErrorMapper(it)
        }

    override suspend fun signInWithToken(request: MailSignInWithTokenRequest): SignInResponseAll =
        runCatching {
            mailAuthApi.signInWithToken(request)
        }.getOrElse {
            throw mapLoginError(it)
        }

    override suspend fun signUp(request: MailSignUpRequest): SignUpResponse =
        runCatching {
            mailAuthApi.signUpWithMail(request)
        }.getOrElse {
            throw signUpErrorMapper(it)
        }

    fun signInErrorMapper(e: Throwable): Throwable =
        mapBadRequestError(e)

    override fun mapError(e: Throwable): Throwable {
        return mapException(e)
    }

    fun signUpErrorMapper(e: Throwable): Throwable =
        mapSignUpError(e)

    /**
     * Forwards to the AuthErrorMapper default, which token sign-in relies on.
     */
    override fun mapLoginError(e: Throwable): Throwable =
        super.mapLoginError(e)
}
