/*
 * Wraps the two terms-of-service calls on ApiService so that anything they throw is rethrown as
 * whatever mapException returns for it.
 */
package data.remote

import remote.ApiService
import api.ExceptionMapper
import java.io.IOException
import jp.cyrinix.code.api.response.term.CheckAgreementResponse

class TermOfServiceRemoteDataStoreImpl(private val service: ApiService) : TermsAgreementApi, ExceptionMapper {

    override suspend fun checkAgreement(): CheckAgreementResponse {
        return try {
            service.checkTermsAgreement()
        } catch (e: Throwable) {
            // Catching Throwable, not just Exception, sends JVM errors and coroutine cancellation
            // through mapException as well.
            throw mapException(e)
        }
    }

    @Throws(IOException::class)
    override suspend fun agreeToTerms() {
        try {
            service.agreeTermsOfService()
        } catch (e: Throwable) {
            throw mapException(e)
        }
    }
}
