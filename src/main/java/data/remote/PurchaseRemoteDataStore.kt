package data.remote

import jp.cyrinix.code.api.request.purchase.PurchaseRequest
import jp.cyrinix.code.api.request.purchase.PurchaseUpdateRequest
import jp.cyrinix.code.api.response.purchase.PurchaseIndexResponseContents
import jp.cyrinix.code.api.response.purchase.PurchaseResponse

/**
 * Purchases on the server: register, list and update.
 */
interface PurchaseRemoteDataStore {
    suspend fun update(id: Long, request: PurchaseUpdateRequest)

    suspend fun getPurchases(
        page: Int,
        perPage: Int,
        pageKeyProvider: PageKeyProvider
    ): List<PurchaseIndexResponseContents>

    suspend fun register(request: PurchaseRequest): PurchaseResponse

    /**
     * The list's `reviewed` filter: all purchases, or those with an item not reviewed yet.
     */
    enum class PageKeyProvider(private val reviewed: Int?) {
        ALL(null),
        UNREVIEWED(0);

        fun getKey(): Int? = reviewed
    }
}
