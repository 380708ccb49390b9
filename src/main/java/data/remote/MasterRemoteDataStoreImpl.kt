/*
 * Looks up zip code matches through the shared API service and converts every failure of the call
 * into the error produced by ExceptionMapper's mapError.
 */
package data.remote

import api.ApiClientProvider
import api.ExceptionMapper
import jp.cyrinix.code.api.response.master.ZipCodeResponseContents

internal class MasterRemoteDataStoreImpl : ZipCodeApi, ExceptionMapper {

    private val api = ApiClientProvider.provideApiService()

    override suspend fun searchZipCode(zipCode: String): List<ZipCodeResponseContents> {
        // A null response makes !! throw inside runCatching, so that case is mapped and rethrown
        // too.
        return runCatching { api.findZipCode(zipCode)!!.contents }
            .getOrElse { error -> throw mapError(error) }
    }

    override fun mapError(error: Throwable): Throwable {
        return super<ExceptionMapper>.mapError(error)
    }
}
