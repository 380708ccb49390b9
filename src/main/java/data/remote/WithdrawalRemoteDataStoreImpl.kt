/*
 * Forwards a withdrawal request unchanged to ApiService.withdraw, returning nothing on success and
 * rethrowing any failure only after it has passed through mapException.
 */
package data.remote

import remote.ApiService
import api.ExceptionMapper
import jp.cyrinix.code.api.request.withdrawal.WithdrawalRequest

class WithdrawalRemoteDataStoreImpl(
    private val service: ApiService,
) : WithdrawalService, ExceptionMapper {

    override suspend fun requestWithdrawal(request: WithdrawalRequest) {
        try {
            service.withdraw(request)
        } catch (t: Throwable) {
            throw t.mapException()
        }
    }
}
