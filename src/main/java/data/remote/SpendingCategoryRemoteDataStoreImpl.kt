/*
 * Wraps each spending-category call on the API service so that callers see mapped errors instead
 * of raw ones. Every method makes one service call inside a try block. Any Throwable, coroutine
 * cancellation included, is passed to mapException from ExceptionMapper, and the result is thrown.
 * Read methods unwrap the response's contents, while write methods return nothing.
 */
package data.remote

import remote.ApiService
import api.ApiRateLimitException
import api.ExceptionMapper
import jp.cyrinix.code.api.request.purchase.SpendingCategoryReorderRequest
import jp.cyrinix.code.api.request.purchase.SpendingCategoryRequest
import jp.cyrinix.code.api.response.purchase.SpendingCategoryIndexColorContents
import jp.cyrinix.code.api.response.purchase.SpendingCategoryIndexContents
import jp.cyrinix.code.api.response.purchase.SpendingCategoryIndexIconContents
import retrofit2.HttpException

/**
 * The class holds no state besides the injected service, so no call depends on an earlier one.
 */
class SpendingCategoryRemoteDataStoreImpl(
    private val service: ApiService
) : SpendingCategoryApi, ExceptionMapper {
    override suspend fun getSpendingCategories(): SpendingCategoryIndexContents {
        return try {
            // Only the contents field of the response is returned, and any other fields beside it
            // are dropped.
            service.getSpendingCategories().contents
        } catch (e: Throwable) {
            throw mapException(e)
        }
    }

    override suspend fun createSpendingCategory(request: SpendingCategoryRequest) {
        try {
            service.createSpendingCategory(request)
        } catch (e: Throwable) {
            // A 400 response is reported as its own error instead of going through the mapper
            if (e is HttpException && e.code() == 400) {
                // A shared INSTANCE is thrown, so the caught HttpException is not attached as its
                // cause.
                throw ApiRateLimitException.INSTANCE
            }
            // Every other failure, including non-400 HTTP codes, goes through the mapper.
            throw mapException(e)
        }
    }

    override suspend fun updateSpendingCategory(id: Long, request: SpendingCategoryRequest) {
        try {
            service.updateSpendingCategory(id, request)
        } catch (e: Throwable) {
            throw mapException(e)
        }
    }

    override suspend fun deleteSpendingCategory(id: Long) {
        try {
            service.deleteSpendingCategory(id)
        } catch (e: Throwable) {
            throw mapException(e)
        }
    }

    override suspend fun getSpendingCategoryColors(): SpendingCategoryIndexColorContents {
        return try {
            service.getSpendingCategoryColors().contents
        } catch (e: Throwable) {
            throw mapException(e)
        }
    }

    override suspend fun getSpendingCategoryIcons(): SpendingCategoryIndexIconContents {
        return try {
            service.getSpendingCategoryIcons().contents
        } catch (e: Throwable) {
            throw mapException(e)
        }
    }

    /**
     * As with update and delete, any response body is ignored, and success means only that no
     * exception was thrown.
     */
    override suspend fun reorderSpendingCategories(request: SpendingCategoryReorderRequest) {
        try {
            service.reorderSpendingCategories(request)
        } catch (e: Throwable) {
            throw mapException(e)
        }
    }
}
