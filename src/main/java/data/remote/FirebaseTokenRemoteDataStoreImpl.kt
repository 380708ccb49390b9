/*
 * Registers a device token with the backend: submitText wraps the token in a DeviceTokenRequest
 * and sends it through ApiService.
 */
package data.remote

import remote.ApiService
import api.ExceptionMapper
import jp.cyrinix.code.api.request.user.DeviceTokenRequest

class FirebaseTokenRemoteDataStoreImpl(
    private val service: ApiService,
) : TextSubmitApi, ExceptionMapper {
    override suspend fun submitText(token: String) {
        try {
            val request = DeviceTokenRequest(
                deviceToken = token,
            )
            service.registerDeviceToken(request)
        } catch (throwable: Throwable) {
            // Catching Throwable means cancellation exceptions are also passed through
            // mapException before they are rethrown.
            throw throwable.mapException()
        }
    }
}
