/*
 * Backs Apple sign-in and sign-up with the shared API service and keeps an access token in the
 * injected ValueHolder. Each network failure is rethrown after passing through the AuthErrorMapper
 * rules: sign-in failures through mapLoginError and sign-up failures through mapSignUpError.
 */
package app.auth

import api.ApiClientProvider
import app.data.local.ValueHolder
import jp.cyrinix.code.api.request.signin.AppleSignInRequest
import jp.cyrinix.code.api.request.signup.AppleSignUpRequest
import jp.cyrinix.code.api.response.SignInResponseAll
import jp.cyrinix.code.api.response.SignUpResponse

internal class AppleLoginRepositoryImpl(
    private val appleLocalDataStore: ValueHolder
) : AppleAuthService, AuthErrorMapper {

    private val apiService = ApiClientProvider.createApiService()

    /**
     * Reads and writes go straight to the holder, so no copy of the token is kept in this class.
     */
    override fun getAccessToken(): String = appleLocalDataStore.value

    override fun setAccessToken(value: String) {
            appleLocalDataStore.value = value
        }

    override suspend fun signIn(request: AppleSignInRequest): SignInResponseAll {
        return try {
            apiService.signInWithApple(request)
        } catch (e: Throwable) {
            throw mapLoginError(e)
        }
    }

    override suspend fun signUp(request: AppleSignUpRequest): SignUpResponse {
        return try {
            apiService.signUpWithApple(request)
        } catch (e: Throwable) {
            throw mapSignUpError(e)
        }
    }
}
