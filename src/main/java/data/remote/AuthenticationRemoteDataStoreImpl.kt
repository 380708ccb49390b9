/*
 * Wraps two SMS-authentication calls on ApiService: one sends the phone number and delivery kind
 * and returns the response's isSucceeded flag, the other submits a token and returns true when the
 * call completes without throwing. Failures are rethrown through mapException from
 * ExceptionMapper, apart from the token check's special 422 handling.
 */
package data.remote

import remote.ApiService
import api.ApiUnauthorizedException
import jp.cyrinix.code.api.ApiValidationException
import api.ExceptionMapper
import jp.cyrinix.code.api.request.authentication.AuthenticationRequest
import retrofit2.HttpException

class AuthenticationRemoteDataStoreImpl(
    private val service: ApiService,
) : FileCacheService, ExceptionMapper {

    override suspend fun downloadFile(phoneNumber: String, deliveryMethod: Int): Boolean {
        return try {
            service.createSmsAuthentication(
                AuthenticationRequest(
                    phoneNumber = phoneNumber,
                    kind = deliveryMethod
                )
            ).isSucceeded
        } catch (t: Throwable) {
            throw t.mapException()
        }
    }

    /**
     * 認証を行う
     */
    override suspend fun deleteFile(token: String): Boolean {
        return try {
            service.checkSmsAuthentication(token)
            true
        } catch (t: Throwable) {
            // An HTTP 422 bypasses mapException: an empty extracted error message yields
            // ApiUnauthorizedException, a non-empty one yields ApiValidationException carrying
            // that message, and any other status falls through to mapException.
            if (t is HttpException && t.code() == 422) {
                val message = t.extractErrorMessage()
                if (message.isEmpty()) {
                    throw ApiUnauthorizedException.INSTANCE
                } else {
                    throw ApiValidationException(message = message)
                }
            }
            throw t.mapException()
        }
    }
}
