/*
 * Applies a price and comment to the stored purchase, then reads one combined snapshot of the
 * purchase and its items and finishes the registration from it. For that snapshot it turns a local
 * image into text, normalises item categories, stores purchase and items, drops review images of
 * removed barcoded items, posts a review, updates a date range, resets settings and may remove a
 * category.
 */
package app.domain

import analytics.UriParser
import app.matching.DateRangeRepository
import app.matching.OtherCategoryHelper
import app.repository.FileStorage
import app.repository.HouseholdCalendarRepository
import app.repository.PurchaseItemRepository
import app.repository.PurchaseRepository
import app.repository.ReviewRepository2
import app.repository.SettingsRepository
import app.repository.SpendingCategoryRepository
import app.repository.SyncRepository
import jp.cyrinix.code.model.purchase.PurchaseItem
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.take
import java.util.TimeZone
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Implements the two helper interfaces so that it can pass itself to their default functions.
 */
internal class PurchaseUpdateUseCaseImpl(
    private val purchaseRepository: PurchaseRepository,
    private val purchaseItemRepository: PurchaseItemRepository,
    private val imageRepository: FileStorage,
    private val spendingCategoryRepository: SpendingCategoryRepository,
    private val newHomeFetchRepository: SettingsRepository,
    private val calendarRepository: HouseholdCalendarRepository,
    private val expenseV2Repository: SyncRepository,
    private val prideMexV2Repository: ReviewRepository2,
    private val urlParser: UriParser,
    private val timeZone: TimeZone,
) : PurchaseRegistrar, OtherCategoryHelper, DateRangeRepository {
    /**
     * purchaseItemCount is stored as the purchase price, not as an item count.
     */
    override suspend fun registerPurchase(
        purchaseItemCount: Int,
        comment: String,
        items: List<PurchaseItem>,
    ) {
        // Only price and comment are replaced on the stored purchase; every other field is kept
        // from this read.
        val purchase = purchaseRepository.get()

        // 購入登録
        purchaseRepository.deletePurchase(
            purchase.copy(
                price = purchaseItemCount,
                comment = comment,
            )
        )
        // DBの最新の値を1回だけ受け取る。
        combine(
            purchaseRepository.observePurchase(),
            purchaseItemRepository.observeItems(),
        ) { latestPurchase, latestPurchaseItems ->
            Pair(latestPurchase, latestPurchaseItems)
        }.take(1).collect { (latest, latestItems) ->
            // 画像がローカルファイルの場合はアップロードして上書きする
            val transferredImage = latest.purchaseImage?.let {
                if (it.startsWith("file://")) {
                    val path = urlParser.path(it)
                    val image = imageRepository.loadFile(path)
                    imageRepository.toText(image)
                } else {
                    it
                }
            }
            val item =
                latest.copy(
                    purchaseImage = transferredImage
                )
            // Each snapshot item's category goes through fixCategory with this instance and the
            // category repository.
            @Suppress("LocalVariableName") val _items =
                latestItems.map { it.copy(category = OtherCategoryHelper.OtherCategoryHelperDefaults.fixCategory(this@PurchaseUpdateUseCaseImpl, spendingCategoryRepository, it.category)) }
            purchaseRepository.updateItems(item, _items)
            // Only barcoded items count: if the passed items have server IDs {a, b} and the
            // snapshot has {b}, review images for {a} are removed.
            val deleteItems = items.filter { it.barcode != null }.map { it.serverId }.toSet() -
                    _items.filter { it.barcode != null }.map { it.serverId }.toSet()
            prideMexV2Repository.removeReviewImages(item.id, deleteItems)

            // レビュー登録
            prideMexV2Repository.postReview(
                item.id,
                item.shopName,
                item.channel,
                item.purchasedAt,
                item.purchaseImage,
            )
            val updatedAt = expenseV2Repository.getLastSyncDate()
            // Passes the continuation to the default function so it can run as a suspend call
            // here.
            suspendCoroutineUninterceptedOrReturn { DateRangeRepository.Defaults.updateDateRange(this@PurchaseUpdateUseCaseImpl, calendarRepository, item.purchasedAt, timeZone, updatedAt, it) }
            newHomeFetchRepository.resetSettings()

            // With exactly one unbarcoded item, its non-null category is removed; a null category
            // skips this.
            if (_items.size == 1 && _items[0].barcode == null) {
                _items[0].category?.let {
                    spendingCategoryRepository.removeCategory(it)
                }
            }
        }
    }

    companion object
}
