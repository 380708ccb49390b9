/*
 * Registers a purchase and reports its progress as a cold Flow of events, so nothing runs until
 * the flow is collected, and each collection runs it again. registerWithResult first checks
 * pending receipt images. It then either reuses a supplied result or builds one: it fixes item
 * categories, turns stored images into text form, logs analytics, calls the purchase repository
 * and emits a registration event. The bonuses in that result pick one of two follow-up phases,
 * which refresh quests and the purchase-list date range. receiptParams builds the analytics
 * parameters for a missed receipt read.
 */
package app.domain

import analytics.AdjustTracker as Adjust
import analytics.Analytics
import analytics.PerformanceMonitor
import analytics.StillImageProcessor
import analytics.UriParser as UrlParser
import analytics.callRepositoryPair
import analytics.callRepositoryTriple
import api.ApiTimeoutException
import app.matching.DateRangeRepository
import app.matching.OtherCategoryHelper
import app.repository.HouseholdCalendarRepository as CalendarRepository
import app.repository.FileStorage as ImageRepository
import app.repository.PrideMexRepository
import app.repository.PurchaseItemRepository
import app.repository.PurchaseRepository
import app.repository.QuestRecommendationRepository as QuestRecommendRepository
import app.repository.ScheduleRepository as GartaNiaRepository
import app.repository.ReceiptImageRepository
import app.repository.ReceiptRepository as ReceiptInfoRepository
import app.repository.SpendingCategoryRepository
import jp.cyrinix.code.model.barcode.ForceSatisfy
import jp.cyrinix.code.model.purchase.ZalsaNorResult
import jp.cyrinix.code.model.purchase.ReceiptImage
import jp.cyrinix.code.model.purchase.ReceiptInfo
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.domain.PurchaseRegisterer as ZalsaNorUseCase
import app.domain.ZalsaNorEvent as ZalsaNorV2Result

/**
 * Implements OtherCategoryHelper and DateRangeRepository so it can pass itself as the receiver to
 * their Defaults helpers.
 */
class ZalsaNorUseCaseImpl(
    private val purchaseRepository: PurchaseRepository,
    private val purchaseItemRepository: PurchaseItemRepository,
    private val receiptImageRepository: ReceiptImageRepository,
    private val imageRepository: ImageRepository,
    private val receiptInfoRepository: ReceiptInfoRepository,
    private val spendingCategoryRepository: SpendingCategoryRepository,
    private val gartaNiaRepository: GartaNiaRepository,
    private val calendarRepository: CalendarRepository,
    private val prideMexV2Repository: PrideMexRepository,
    private val questRecommendRepository: QuestRecommendRepository,
    private val urlParser: UrlParser,
    private val stillImageProcessor: StillImageProcessor,
    private val timeZone: TimeZone,
    private val fa: Analytics,
    private val adjust: Adjust,
    private val fpm: PerformanceMonitor
) : ZalsaNorUseCase, OtherCategoryHelper, DateRangeRepository {

    /**
     * Event order is either Idle alone, or an optional registration event followed by one
     * follow-up event. The registration event is emitted only when expectedRegisterResult is null.
     * Exceptions from the follow-up phase end the flow with an error.
     */
    override suspend fun registerWithResult(
        amountPayed: Int,
        memo: String,
        forceSatisfies: List<ForceSatisfy>,
        expectedRegisterResult: ZalsaNorResult?
    ): Flow<ZalsaNorV2Result> = flow {
        fpm.startTrace("create_purchase")

        // 必要な値の取得
        val receiptCount = receiptImageRepository.countReceiptImages(false)
        // When receipt images exist, the archived flag is set to whatever hasPendingReceipt
        // reports.
        if (receiptCount > 0) {
            receiptInfoRepository.setReceiptArchived(receiptInfoRepository.hasPendingReceipt())
        }
        // With items loaded and no receipt images, nothing is registered and collectors see only
        // Idle.
        if (purchaseItemRepository.isLoaded() && receiptCount == 0) {
            emit(ZalsaNorV2Result.Idle)
            return@flow
        }

        // This is a var because the purchase image may be replaced below, and purchasedAt is read
        // later by the date-range update.
        var purchase = purchaseRepository.get().copy(
            price = amountPayed,
            comment = memo
        )

        // A supplied result skips registration, analytics and the registration event. Only the
        // follow-up phase runs, and it branches on that result's bonuses.
        val result = if (expectedRegisterResult != null) {
            expectedRegisterResult
        } else {
            val originalItems = purchaseItemRepository.getItems()
            val items = originalItems.map {
                it.copy(
                    category = OtherCategoryHelper.OtherCategoryHelperDefaults.fixCategory(
                        this@ZalsaNorUseCaseImpl,
                        spendingCategoryRepository,
                        it.category
                    )
                )
            }
            // Receipt images are fetched with the same false argument used for the count above.
            val receiptImageList = receiptImageRepository.fetchReceiptImages(false)
            // The purchase image is converted to text at full size, while receipt images are
            // shrunk first.
            purchase.purchaseImage?.let {
                val purchaseImageByteArray = imageRepository.loadFile(urlParser.path(it))
                purchase = purchase.copy(purchaseImage = imageRepository.toText(purchaseImageByteArray))
            }

            val receiptImages = receiptImageList.map {
                val imageByteArray = imageRepository.loadFile(urlParser.path(it.imageUrl))
                it.copy(imageUrl = imageRepository.toText(stillImageProcessor.shrink(imageByteArray, 800, 85)))
            }
            val receiptInfo = receiptInfoRepository.getLatestReceipt()
            // The "urls" parameter gets the already-converted receipt images, not their original
            // paths.
            if (receiptInfoRepository.isReceiptDeletable() && receiptInfo != null) {
                fa.logEvent("receiptOcrMiss", receiptParams(receiptInfo, receiptImages))
            }

            // The custom key is left unchanged when there are receipt images and some item has a
            // commodity. Because all on an empty list is true, receipts with no items give
            // inputOnlyReceipt.
            if (receiptImages.isEmpty()) {
                fa.setCustomKey("kakeibo", "inputOnlyPrice")
            } else {
                if (originalItems.all { it.commodity == null }) {
                    fa.setCustomKey("kakeibo", "inputOnlyReceipt")
                }
            }

            val registerResult = purchaseRepository.registerPurchase(
                purchase,
                receiptImages,
                items,
                forceSatisfies,
                receiptInfo
            )

            adjust.reportRegisterPurchase()

            // The cache is cleared and the schedule refreshed before any event is emitted, so
            // collectors see updated state.
            receiptInfoRepository.clearReceiptCache()
            gartaNiaRepository.refreshSchedule()

            if (registerResult.bonuses.isEmpty()) {
                // The costliest item without a barcode picks the category. For example, with items
                // at 300 (X) and 500 (Y) without barcodes and one at 900 with a barcode, Y's kind
                // and id are used. On a tie, maxByOrNull takes the first item.
                val categories = with(items.filter { it.barcode == null }.maxByOrNull { it.price }?.category) {
                    if (this != null) {
                        spendingCategoryRepository.fetchCategoriesFiltered(kind, id) ?: emptyList()
                    } else {
                        emptyList()
                    }
                }
                val theOpenCategories = items.filter { it.barcode == null }.map { it.category }
                // With non-barcode categories X, Y, X, the count is 2.
                val categoryCount = theOpenCategories.distinct().count()
                // The category is removed only when there is exactly one item, whether or not that
                // item has a barcode.
                items.singleOrNull()?.category?.let {
                    spendingCategoryRepository.removeCategory(
                        it
                    )
                }
                emit(
                    ZalsaNorV2Result.PurchaseWithoutBarcodeRegistered(
                        registerResult,
                        amountPayed,
                        categories,
                        categoryCount,
                        purchase.purchasedAt
                    )
                )
            } else {
                // Reviews are refreshed before the barcode event is emitted.
                prideMexV2Repository.refreshReviews()
                emit(ZalsaNorV2Result.PurchaseWithBarcodeRegistered(registerResult))
            }
            registerResult
        }

        // The follow-up branch uses result.bonuses, so a supplied result chooses the branch the
        // same way a fresh registration does.
        if (result.bonuses.isEmpty()) {
            // 重い処理をcoroutineで行う
            val error = callRepositoryPair(
                { questRecommendRepository.refreshQuests() },
                {
                    // 購入一覧の日付更新
                    suspendCoroutineUninterceptedOrReturn { DateRangeRepository.Defaults.updateDateRange(this@ZalsaNorUseCaseImpl, calendarRepository, purchase.purchasedAt, timeZone, null, it) }
                }
            ).third
            // The error comes from the pair's third value. Initial is emitted only when neither
            // call reported one.
            if (error != null) {
                throw error
            }
            emit(ZalsaNorV2Result.Initial)
        } else {
            // suspendCoroutineUninterceptedOrReturn hands the current continuation to the
            // callback-style updateDateRange.
            callRepositoryTriple(
                {
                    // 購入一覧の日付更新
                    suspendCoroutineUninterceptedOrReturn { DateRangeRepository.Defaults.updateDateRange(this@ZalsaNorUseCaseImpl, calendarRepository, purchase.purchasedAt, timeZone, null, it) }
                },
                { questRecommendRepository.refreshQuests() },
                { purchaseRepository.getPurchaseCount(4) < 4 }
            ).let { (_, _, purchaseCount, error) ->
                when {
                    // The flag is true when getPurchaseCount(4) is below 4. A non-null flag wins
                    // over a reported error, and when both are null an ApiTimeoutException is
                    // thrown.
                    purchaseCount != null -> emit(ZalsaNorV2Result.RelatedInfoFetchedAfterPurchaseWithBarcodeRegistered(purchaseCount))
                    error != null -> throw error
                    else -> throw ApiTimeoutException.INSTANCE
                }
            }
        }
    }

    /**
     * Keys are inserted in the order tel, date, total, urls. Date stays empty when purchasedAt is
     * null. Otherwise the time is read in UTC, and MONTH gets +1 because Calendar months start at
     * 0, so January formats as "01". Locale.ROOT keeps the digits ASCII, for example "2020-01-05
     * 09:03:07".
     */
    private fun receiptParams(info: ReceiptInfo, receiptImages: List<ReceiptImage>): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        params["tel"] = info.phoneNumber
        params["date"] = ""
        info.purchasedAt?.let {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            calendar.time = it
            params["date"] = String.format(
                Locale.ROOT,
                "%04d-%02d-%02d %02d:%02d:%02d",
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DATE),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND)
            )
        }
        params["total"] = info.price.toString()
        // The images are joined with single spaces, and an empty list gives an empty string.
        params["urls"] = receiptImages.joinToString(" ") { it.imageUrl }
        return params
    }

    companion object
}
