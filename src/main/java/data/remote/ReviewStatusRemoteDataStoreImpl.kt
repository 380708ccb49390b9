/*
 * Returns the unconfirmed like count from the review status response and rethrows any failure via
 * mapException.
 */
package data.remote

import remote.ApiService as RemoteApiService
import api.ExceptionMapper

class ReviewStatusRemoteDataStoreImpl(private val service: RemoteApiService) : CountApi, ExceptionMapper {
    override suspend fun fetchCount(): Int = try {
        service.getReviewStatus().contents.like.unconfirmedCount
    } catch (e: Throwable) {
        throw mapException(e)
    }
}
