/*
 * Forwards purchase create, update and list calls to ApiService and passes any Throwable from them
 * through translateException, so callers see only translated errors. translateException hands the
 * error to ExceptionMapper.DefaultErrorTranslator together with this instance, and the class keeps
 * no state besides the injected service.
 */
package data.remote

import remote.ApiService
import java.io.IOException
import api.ExceptionMapper
import jp.cyrinix.code.api.request.purchase.PurchaseRequest
import jp.cyrinix.code.api.request.purchase.PurchaseUpdateRequest
import jp.cyrinix.code.api.response.purchase.PurchaseIndexResponseContents
import jp.cyrinix.code.api.response.purchase.PurchaseResponse

class PurchaseV2RemoteDataStoreImpl(private val service: ApiService): PurchaseRemoteDataStore, ExceptionMapper {
    override suspend fun update(id: Long, request: PurchaseUpdateRequest) {
        try {
            service.updatePurchase(id, request)
        } catch (e: Throwable) {
            throw translateException(e)
        }
    }
    override suspend fun getPurchases(
        page: Int, perPage: Int, pageKeyProvider: PurchaseRemoteDataStore.PageKeyProvider
    ): List<PurchaseIndexResponseContents> {
        try {
            // The key is read from the provider on every call inside the try block, so a failure
            // in getKey is translated the same way as a failed request. The key is sent along with
            // page and perPage unchanged.
            val integer = pageKeyProvider.getKey()
            return service.getPurchases(page, perPage, integer).contents
        } catch (e: Throwable) {
            throw translateException(e)
        }
    }

    @Throws(IOException::class)
    override suspend fun register(request: PurchaseRequest): PurchaseResponse {
        try {
            return service.createPurchase(request)
        } catch (e: Throwable) {
            throw translateException(e)
        }
    }

    @Throws(IOException::class)
    override fun translateException(e: Throwable): Throwable {
        return ExceptionMapper.DefaultErrorTranslator.translate(this, e)
    }
}
