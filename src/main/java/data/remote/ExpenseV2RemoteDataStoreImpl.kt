/*
 * Deletes or loads an expense through the injected remote ApiService and rethrows any failure via
 * mapException.
 */
package data.remote

import remote.ApiService as RemoteApiService
import api.ExceptionMapper
import jp.cyrinix.code.api.response.expense.ExpenseShowResponseContents

class ExpenseV2RemoteDataStoreImpl(private val service: RemoteApiService) : ExpenseApi, ExceptionMapper {
    override suspend fun deleteExpense(id: Long) {
        try {
            service.deleteExpense(id)
        } catch (e: Throwable) {
            throw mapException(e)
        }
    }
    override suspend fun showExpense(id: Long): ExpenseShowResponseContents = try {
        // Only the contents of the response are returned, not the wrapper around them.
        service.getExpense(id).contents
    } catch (e: Throwable) {
        throw mapException(e)
    }
}
