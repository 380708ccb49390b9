/*
 * Wraps the like endpoints of ApiService behind LikeApi, running each single service call inside
 * try/catch so any Throwable reaches the caller only as what mapError returns. No state is kept
 * between calls.
 */
package data.remote

import remote.ApiService
import api.ExceptionMapper
import jp.cyrinix.code.api.request.like.LikeCreateRequest
import jp.cyrinix.code.api.response.like.LikeResponseContents

// Every failure of a service call is converted by ExceptionMapper before it is rethrown.
class LikeRemoteDataStoreImpl(private val service: ApiService): LikeApi,ExceptionMapper {
    /**
     * Builds a LikeCreateRequest from id, posts it through createLike and returns the id field of
     * the response contents.
     */
    override suspend fun getLikeCount(id:Long): Long {
        try {
            val request = LikeCreateRequest(id)
            return service.createLike(request).contents.id
        } catch (e: Throwable) {
            throw mapError(e)
        }
    }

    override suspend fun deleteLike(id:Long){
        try {
            service.deleteLike(id)
        } catch (e: Throwable) {
            throw mapError(e)
        }
    }

    /**
     * Reads the list through getCommodityReviews, passing commodityId, page and perPage on
     * unchanged, and returns the response contents.
     */
    override suspend fun getLikes(commodityId: String, page: Int, perPage: Int): List<LikeResponseContents> {
        try {
            return service.getCommodityReviews(commodityId, page, perPage).contents
        } catch (e: Throwable) {
            throw mapError(e)
        }
    }
}
