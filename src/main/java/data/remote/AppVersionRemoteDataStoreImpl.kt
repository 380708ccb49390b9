/*
 * Fetches the published version for VersionApi, returning the response whole rather than its
 * contents, and rethrows any failure as converted by mapException.
 */
package data.remote

import remote.ApiService
import api.ExceptionMapper
import jp.cyrinix.code.api.response.versions.PublishedVersionResponse

class AppVersionRemoteDataStoreImpl (
    private val service: ApiService
) : VersionApi, ExceptionMapper {
    override suspend fun getPublishedVersion(): PublishedVersionResponse {
        return try {
            service.getPublishedVersion()
        } catch (e: Throwable) {
            throw mapException(e)
        }
    }
}
