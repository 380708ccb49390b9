/*
 * Adapts the income endpoints of ApiService to IncomeApi. Each method forwards its arguments to
 * the matching service call and unwraps the response's contents where a value is returned. Any
 * Throwable is rethrown through mapException from ExceptionMapper. The injected service is the
 * only state, and the calls need no set order.
 */
package data.remote

import remote.ApiService
import api.ExceptionMapper
import jp.cyrinix.code.api.response.income.IncomeV2CategoryResponseItem
import jp.cyrinix.code.api.response.income.IncomeV2Request
import jp.cyrinix.code.api.response.income.IncomeV2ResponseItem

class IncomeV2RemoteDataStoreImpl(
    private val service: ApiService
) : IncomeApi, ExceptionMapper {

    override suspend fun getIncomeCategories(): List<IncomeV2CategoryResponseItem> {
        return try {
            // Only the categories list inside contents is returned; the rest of the response is
            // dropped.
            service.getIncomeCategories().contents.categories
        } catch (e: Throwable) {
            // Callers receive whatever mapException produces, not the raw exception.
            throw mapException(e)
        }
    }

    override suspend fun deleteIncome(id: Long) {
        try {
            // The service's result is discarded, so a caller learns of failure only through the
            // mapped exception.
            service.deleteIncome(id)
        } catch (e: Throwable) {
            throw mapException(e)
        }
    }

    override suspend fun getIncome2(id: Long): IncomeV2ResponseItem {
        return try {
            service.getIncome(id).contents.income
        } catch (e: Throwable) {
            throw mapException(e)
        }
    }

    override suspend fun updateIncome(id: Long, request: IncomeV2Request) {
        try {
            service.updateIncome(id, request)
        } catch (e: Throwable) {
            throw mapException(e)
        }
    }

    override suspend fun createIncome(request: IncomeV2Request) {
        try {
            service.createIncome(request)
        } catch (e: Throwable) {
            throw mapException(e)
        }
    }
}
