/*
 * Calls ApiService's delete for the account connection and returns its response unchanged. Any
 * thrown failure is rethrown after conversion by mapException from ExceptionMapper.
 */
package data.remote

import remote.ApiService
import api.ExceptionMapper
import jp.cyrinix.code.api.response.pointexchange.DAccountConnectionDisconnectResponse

class DAccountConnectionRemoteDataStoreImpl(
    private val service: ApiService
) : AccountConnectionApi,
    ExceptionMapper {

    override suspend fun disconnectAccount(): DAccountConnectionDisconnectResponse =
        runCatching { service.deleteDAccountConnection() }
            .getOrElse { throw mapException(it) }
}
