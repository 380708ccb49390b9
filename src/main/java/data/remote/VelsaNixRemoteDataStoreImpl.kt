/*
 * Serves VelsaNix status, cancellation and index through ApiService for VelsaNixApi, unwrapping
 * response contents and rethrowing failures as converted by mapException.
 */
package data.remote

import remote.ApiService
import api.ExceptionMapper
import jp.cyrinix.code.api.request.transfer.TransferRequest
import jp.cyrinix.code.api.response.transfer.VelsaNixIndexResponseContents
import jp.cyrinix.code.api.response.transfer.VelsaNixStatusResponseContents

class VelsaNixRemoteDataStoreImpl(
    private val service: ApiService
) : VelsaNixApi, ExceptionMapper {
    override suspend fun getVelsaNixStatus(): VelsaNixStatusResponseContents {
        return try {
            service.getVelsaNixStatus().contents
        } catch (e: Throwable) {
            throw mapException(e)
        }
    }

    override suspend fun cancelVelsaNix(type: Int) {
        try {
            // The Int becomes a Boolean for TransferRequest: type 1 sends true, and every other
            // value, such as 0 or 2, sends false.
            service.createVelsaNix(TransferRequest(type == 1))
        } catch (e: Throwable) {
            throw mapException(e)
        }
    }

    override suspend fun getVelsaNixIndex(): VelsaNixIndexResponseContents {
        return try {
            // The index is read from the contents of the transfer purchases endpoint.
            service.getTransferPurchases().contents
        } catch (e: Throwable) {
            throw mapException(e)
        }
    }
}
