/*
 * Sends Google sign-in and sign-up requests through the shared API service and rethrows every
 * failure after mapping it. Unlike the Apple repository, it keeps no token state.
 */
package app.auth

import api.ApiClientProvider
import jp.cyrinix.code.api.request.signin.GoogleSignInRequest
import jp.cyrinix.code.api.request.signup.GoogleSignUpRequest
import jp.cyrinix.code.api.response.SignInResponseAll
import jp.cyrinix.code.api.response.SignUpResponse

internal class GoogleLoginRepositoryImpl : GoogleAuthService, AuthErrorMapper {

    private val apiService = ApiClientProvider.createApiService()

    override suspend fun signIn(request: GoogleSignInRequest): SignInResponseAll {
        return try {
            apiService.signInWithGoogle(request)
        } catch (e: Throwable) {
            // Because Throwable is caught, a 423 becomes AccountLockedError and non-HTTP failures
            // are also passed through mapError.
            throw mapLoginError(e)
        }
    }

    override suspend fun signUp(request: GoogleSignUpRequest): SignUpResponse {
        return try {
            apiService.signUpWithGoogle(request)
        } catch (e: Throwable) {
            throw mapSignUpError(e)
        }
    }
}
