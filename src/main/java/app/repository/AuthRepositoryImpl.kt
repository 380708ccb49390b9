package app.repository

import api.ApiBadRequestException
import api.ApiClientProvider
import api.ApiDecodeException
import api.ApiInvalidTokenException
import api.ApiUnauthorizedException
import jp.cyrinix.code.api.response.auth.AuthResponse
import retrofit2.HttpException

/**
 * Fetches authentication information from the API and maps HTTP error codes
 * to specific exceptions.
 */
class AuthRepositoryImpl : AuthFetcher {

    // API service obtained from the client provider
    val authApi = ApiClientProvider.provideApiService()

    /**
     * Attempts to authenticate the user.
     * Handles various authentication scenarios by mapping error codes to specific exceptions.
     *
     * @return The response contents, with the response result copied into them
     */
    override suspend fun fetchAuth(): AuthResponse {
        return try {
            val response = authApi.getAuth()!!
            // result is copied onto contents because only contents is returned to the caller.
            response.contents.result = response.result
            response.contents
        } catch (e: HttpException) {
            // Only HttpException is mapped; other failures propagate unchanged. Any status not
            // listed becomes ApiUnauthorizedException.
            when (e.code()) {
                403 -> throw ApiInvalidTokenException.INSTANCE
                409 -> throw ApiBadRequestException.INSTANCE
                // Unlike the other cases, this builds a new exception instance.
                423 -> throw AccountLockedError()
                303 -> throw ApiDecodeException.INSTANCE
                else -> throw ApiUnauthorizedException.INSTANCE
            }
        }
    }
}
