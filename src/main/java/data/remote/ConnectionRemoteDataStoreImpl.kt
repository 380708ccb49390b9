/*
 * Fetches the connection list from ApiService by unwrapping the response's contents. Any failure
 * is rethrown after conversion by the inherited mapException.
 */
package data.remote

import remote.ApiService
import api.ExceptionMapper
import jp.cyrinix.code.api.response.connection.ConnectionResponseConnections

class ConnectionRemoteDataStoreImpl(
    private val service: ApiService
) : ConnectionService, ExceptionMapper {

    override suspend fun fetchConnections(): ConnectionResponseConnections =
        runCatching { service.getConnections().contents.connections }
            .getOrElse { throw mapException(it) }
}
