/*
 * Sends the advertising ID and opts out of its use through ApiService. Each call is wrapped in
 * runCatching, so any failure is rethrown as whatever mapException returns.
 */
package data.remote

import remote.ApiService
import jp.cyrinix.code.api.request.advertising.AdvertisingIdRequest

import api.ExceptionMapper

class AdvertisingIdRemoteDataStoreImpl(private val service: ApiService) : AuthApi, ExceptionMapper {

    /**
     * Delegates to the ExceptionMapper default, so both calls below rethrow exactly its mapping.
     */
    override fun mapException(cause: Throwable): Throwable {
        return super.mapException(cause)
    }


    /**
     * 広告IDを送信する
     */
    override suspend fun authenticate(propertyId: String) {
        runCatching {
            val request = AdvertisingIdRequest(propertyId)
            service.createAdvertisingId(request)
        }
            .getOrElse { throw mapException(it) }
    }

    /**
     * 広告IDの利用をオプトアウトする
     */
    override suspend fun logout() {
        runCatching { service.optOutAdvertisingId() }
            .getOrElse { throw mapException(it) }
    }
}
