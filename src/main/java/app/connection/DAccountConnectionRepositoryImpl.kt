/*
 * Calls the ApiService from ApiClientProvider to fetch a connect auth URL, or to post an id and
 * token as a ConnectDAccountRequest; any failure either call throws is passed through mapException
 * and the result is rethrown.
 */
package app.connection

import api.ApiClientProvider
import api.ApiService
import api.ExceptionMapper
import jp.cyrinix.code.api.request.connections.ConnectDAccountRequest
import jp.cyrinix.code.api.response.PostResponse
import jp.cyrinix.code.api.response.connections.AuthUrlResponse

class DAccountConnectionRepositoryImpl : AuthConnectionApi, ExceptionMapper {
    private val api: ApiService = ApiClientProvider.provideApiService()

    override suspend fun getAuthUrl(): AuthUrlResponse? =
        runCatching { api.getConnectAuthUrl() }
            .getOrElse { throw mapException(it) }

    /**
     * Both arguments go into the request unchanged, and a successful call's response is returned
     * as the service gave it.
     */
    override suspend fun postConnection(id: String, token: String): PostResponse? =
        runCatching { api.connectDAccount(ConnectDAccountRequest(id, token)) }
            .getOrElse { throw mapException(it) }
}
