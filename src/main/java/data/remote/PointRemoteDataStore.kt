/*
 * Fetches points from ApiService and returns only the response contents. Any failure is rethrown
 * after conversion by ExceptionMapper's translateException.
 */
package data.remote

import remote.ApiService
import api.ExceptionMapper
import jp.cyrinix.code.api.response.point.PointsContents

internal class PointRemoteDataStoreImpl(
    private val service: ApiService
) : PointsService, ExceptionMapper {
    override suspend fun fetchPoints(): PointsContents {
        return try {
            service.getPoints().contents
        } catch (e: Throwable) {
            throw translateException(e)
        }
    }
}
