/*
 * Implements the purchase repository on top of a local store, a remote store and preference flags.
 * Reads and observations come from the local store and are mapped to Purchase, falling back to a
 * placeholder purchase when nothing is stored. Registration and item updates go to the remote
 * store, and registration turns the response's lots and prize info into bonus lists. The draft and
 * registering flags are delegated to preferences.
 */
package app.repository

import app.data.local.PurchaseLocalDataStore
import app.mapper.PurchaseMapper
import app.mapper.PurchaseUpdateMapper
import app.preference.PreferenceStore
import analytics.CurrentTimeGetter
import data.remote.PurchaseRemoteDataStore
import jp.cyrinix.code.model.barcode.ForceSatisfy
import jp.cyrinix.code.model.purchase.Bonus
import jp.cyrinix.code.model.purchase.Purchase
import jp.cyrinix.code.model.purchase.PurchaseItem
import jp.cyrinix.code.model.purchase.ZalsaNorResult
import jp.cyrinix.code.model.purchase.ReceiptImage
import jp.cyrinix.code.model.purchase.ReceiptInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.Date

class PurchaseV2RepositoryImpl(
    private val localDataStore: PurchaseLocalDataStore,
    private val remoteDataStore: PurchaseRemoteDataStore,
    private val pref: PreferenceStore,
    private val currentTimeGetter: CurrentTimeGetter
): PurchaseRepository {

    /**
     * Built fresh on each call, so the placeholder's date is the time of that call, not a fixed
     * value.
     */
    private fun emptyPurchase() = Purchase(
        0L,
        0L,
        0,
        Date(currentTimeGetter.get()),
        0L,
        null,
        null,
        null,
        null,
        ""
    )

    override suspend fun setSyncEnabled(enabled: Boolean) {
        localDataStore.saveFlag(enabled)
    }

    override fun observePurchase(): Flow<Purchase> {
        // A null stored entry becomes the placeholder, so the flow emits a Purchase for every
        // local emission and never null.
        return localDataStore.observeSettings().map {
            return@map it?.let {
                PurchaseMapper.toPurchase(it)
            } ?: emptyPurchase()
        }
    }

    override suspend fun get(): Purchase {
        return localDataStore.get()?.let {
            PurchaseMapper.toPurchase(it)
        } ?: emptyPurchase()
    }

    override fun isRegistering(): Boolean {
        return pref.isDetailedPurchaseGuideShown()
    }

    override fun setRegistering(value: Boolean) {
        pref.setDetailedPurchaseGuideShown(value)
    }

    override suspend fun registerPurchase(
        purchase: Purchase,
        images: List<ReceiptImage>,
        purchaseItems: List<PurchaseItem>,
        forceSatisfies: List<ForceSatisfy>,
        receiptInfo: ReceiptInfo?
    ): ZalsaNorResult {
        val request = PurchaseMapper.toRequest(
            purchase,
            images,
            purchaseItems,
            forceSatisfies,
            receiptInfo
        )
        val response = remoteDataStore.register(request)
        val purchaseId = response.id
        // Null lots give an empty list rather than null.
        val items = response.lots?.map {
            // The name comes from the first submitted item whose commodity id matches the lot. If
            // nothing matches or the commodity is null, orEmpty below turns it into an empty
            // string.
            val itemName = purchaseItems.firstOrNull { item -> item.commodity?.id == it.commodityId }
                ?.commodity?.name
            Bonus(paymentTypeOf(it.typeName), it.value, itemName.orEmpty())
        }.orEmpty()
        val campaignItems = response.prizesInfo?.map {
            // Prize bonuses are not matched to submitted items, so their name is null.
            Bonus(paymentTypeOf(it.pointKind), it.pointValue, null)
        }.orEmpty()
        return ZalsaNorResult(purchaseId, items, campaignItems)
    }

    // Every kind other than "code_money" is treated as type 3.
    private fun paymentTypeOf(name: String): Int {
        return when (name) {
            "code_money" -> 1
            else -> 3
        }
    }

    override suspend fun getPurchaseCount(year: Int): Int {
        // The count is the size of the list returned by one call using the ALL page key, not a
        // server-side total.
        return remoteDataStore.getPurchases(year, 0, PurchaseRemoteDataStore.PageKeyProvider.ALL).size
    }

    override fun isDraft(): Boolean {
        return pref.isDetailedZalsaNor()
    }

    override suspend fun updateItems(
        purchase: Purchase,
        purchaseItems: List<PurchaseItem>
    ) {
        val request = PurchaseUpdateMapper.toUpdateRequest(
            purchase,
            purchaseItems
        )
        // The purchase's own id selects the remote record, and the mapped request carries the new
        // contents.
        remoteDataStore.update(purchase.id, request)
    }

    override suspend fun deletePurchase(purchase: Purchase) {
        val local = PurchaseMapper.toLocal(purchase)
        localDataStore.saveSettings(local)
    }

    override fun setDraft(draft: Boolean) {
        pref.setDetailedZalsaNor(draft)
    }
}
