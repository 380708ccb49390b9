/*
 * Implements UserProfileApi over a service built by ApiClientProvider, passing every thrown error
 * through AuthErrorMapper. Reading the profile unwraps its contents, and the two update calls
 * return nothing.
 */
package data.remote

import api.ApiClientProvider
import jp.cyrinix.code.api.request.profile.UpdateEmailTokenRequest
import jp.cyrinix.code.api.request.profile.UserProfileUpdateRequest
import jp.cyrinix.code.api.response.ProfileContents
import app.auth.AuthErrorMapper

class UserRemoteDataStoreImpl : UserProfileApi, AuthErrorMapper {
    /**
     * Created once per instance and reused by all three calls.
     */
    private val userApi = ApiClientProvider.createApiService()

    override suspend fun getProfile(): ProfileContents {
        val response = try {
            userApi.getProfile()
        } catch (e: Throwable) {
            throw mapError(e)
        }

        return try {
            // A null response makes the !! throw, and that error is mapped like a network failure.
            response!!.contents
        } catch (e: Throwable) {
            throw mapError(e)
        }
    }

    override suspend fun updateProfile(request: UserProfileUpdateRequest) {
        try {
            userApi.updateProfile(request)
        } catch (e: Throwable) {
            throw mapError(e)
        }
    }

    /**
     * Sends the token as newEmail in an UpdateEmailTokenRequest, and uses mapLoginError rather
     * than mapError.
     */
    override suspend fun updateAvatar(token: String) {
        try {
            userApi.updateEmailToken(
                UpdateEmailTokenRequest(
                    newEmail = token
                )
            )
        } catch (e: Throwable) {
            throw mapLoginError(e)
        }
    }
}
