/*
 * Connects remote purchase and review services to local stores for paged past-purchase lists and
 * the current review target. Fetched purchase pages are mapped into purchase and review bundles
 * and saved per tab. observePastPurchases rebuilds a tab's list from the stored articles and that
 * tab's page info. The review target lives in CounterStore; saving it deletes the old
 * "reviewTarget.pb" proto file, and fetching it first copies any positive ids out of that file
 * before deleting it. The remaining methods each forward to a single ArticleStore or ReviewService
 * call.
 */
package app.repository

import app.data.local.ArticleStore
import app.data.local.CounterStore
import app.data.local.ReviewTargetSource
import app.db.entity.PrideMexReviewImage
import app.mapper.PrideMexMapper
import app.storage.ProtoFileRemover
import data.remote.PurchaseRemoteDataStore
import data.remote.ReviewService
import java.util.Date
import jp.cyrinix.code.model.pridemex.PrideMexList
import jp.cyrinix.code.model.pridemex.PrideMexTab
import jp.cyrinix.code.model.pridemex.ReviewImage
import jp.cyrinix.code.model.pridemex.ReviewTarget
import jp.cyrinix.code.model.review.ReviewImageKind
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

class PrideMexV2RepositoryImpl(
    val purchaseRemoteDataStore: PurchaseRemoteDataStore,
    val prideMexLocalDataStore: ArticleStore,
    val protoReviewTargetLocalDataStore: ReviewTargetSource,
    val protoDataStoreFileRemover: ProtoFileRemover,
    val reviewTargetPreferencesDataStore: CounterStore,
    val commodityInfoV2RemoteDataStore: ReviewService
) : PrideMexRepository {

    /**
     * getPurchases takes limit before offset, the reverse of this method's parameter order. The
     * tab's value and whether the page came back empty are stored with the batch.
     */
    override suspend fun fetchPastPurchases(offset: Int, limit: Int, tab: PrideMexTab) {
        // As an expression, this when must cover every PrideMexTab, so a new tab will not compile
        // until it is given a page key here.
        val pageKey = when (tab) {
            PrideMexTab.ALL -> PurchaseRemoteDataStore.PageKeyProvider.ALL
            PrideMexTab.UNREVIEWED -> PurchaseRemoteDataStore.PageKeyProvider.UNREVIEWED
        }
        val data = purchaseRemoteDataStore.getPurchases(limit, offset, pageKey)
        val purchaseBundles = PrideMexMapper.toPurchaseBundles(data)
        val reviewBundles = PrideMexMapper.toReviewBundles(data)
        prideMexLocalDataStore.saveArticleBatch(purchaseBundles, reviewBundles, tab.value, data.isEmpty())
    }

    override fun observePastPurchases(tab: PrideMexTab): Flow<PrideMexList> {
        val pastPurchases =
            prideMexLocalDataStore.observeArticles()
        val pageInfo =
            prideMexLocalDataStore.observeArticlePage(tab.value)
        // combine emits nothing until both flows have emitted once, then rebuilds the list from
        // the latest value of each whenever either changes.
        return combine(pastPurchases, pageInfo) { data, info ->
            val list = data.filter {
                when(tab) {
                    PrideMexTab.ALL -> it.prideMex.isLoadedAsAllTab
                    PrideMexTab.UNREVIEWED -> true
                    else -> false
                }
            }.map {
                PrideMexMapper.toPrideMex(it)
            }.filter {
                when(tab) {
                    PrideMexTab.ALL -> true
                    PrideMexTab.UNREVIEWED -> it.isUnreviewed
                    else -> true
                }
            }.map {
                when(tab) {
                    PrideMexTab.ALL -> it
                    PrideMexTab.UNREVIEWED -> {
                        it.copy(
                            items = it.items.filter { item -> item.isUnreviewed }
                        )
                    }
                    else -> it
                }
            }
            // The offset comes from the page info stored for this tab, not from the list's size.
            PrideMexList(
                list,
                info.offset
            )
        }
    }

    /**
     * Deleting the proto file first stops a later fetchReviewTarget from migrating older ids over
     * the counts written here.
     */
    override suspend fun saveReviewTarget(target: ReviewTarget) {
        if (protoDataStoreFileRemover.exists("reviewTarget.pb")) {
            protoDataStoreFileRemover.remove("reviewTarget.pb")
        }
        // commodityId is passed to removeCount and itemId to addCount.
        reviewTargetPreferencesDataStore.removeCount(target.commodityId)
        reviewTargetPreferencesDataStore.addCount(target.itemId)
    }

    override suspend fun fetchReviewTarget(): ReviewTarget {
        // Migrate a target left in the old proto file into the preferences store
        if (protoDataStoreFileRemover.exists("reviewTarget.pb")) {
            val t = protoReviewTargetLocalDataStore.fetchReviewTarget()
            // Only positive ids are migrated, so zero or negative values in the file leave the
            // counts untouched.
            if (0L < t.itemId) {
                reviewTargetPreferencesDataStore.addCount(t.itemId)
            }
            if (0L < t.commodityId) {
                reviewTargetPreferencesDataStore.removeCount(t.commodityId)
            }
            // Because the file is deleted afterwards, this migration runs at most once for each
            // file.
            protoDataStoreFileRemover.remove("reviewTarget.pb")
        }
        // first() takes the flow's current value. A null becomes 0L, so with nothing stored the
        // result is ReviewTarget(0, 0).
        val itemId = reviewTargetPreferencesDataStore.observeAverage().first() ?: 0L
        val commodityId = reviewTargetPreferencesDataStore.observeTotal().first() ?: 0L
        return ReviewTarget(itemId, commodityId)
    }

    override suspend fun postReview(
        id: Long,
        name: String?,
        itemId: Long,
        date: Date,
        note: String?
    ) {
        prideMexLocalDataStore.saveArticle(id, name, itemId, date, note)
    }

    override suspend fun deleteReview(id: Long) {
        prideMexLocalDataStore.removeArticle(id)
    }

    override suspend fun updateReview(
        id: Long,
        score: Double,
        comment: String,
        readOnly: Boolean
    ) {
        prideMexLocalDataStore.updateArticle(id, score, comment, readOnly)
    }

    override suspend fun fetchReviewText(id: Long): String? {
        // The barcode field of the fetched commodity is returned as the text.
        return commodityInfoV2RemoteDataStore.fetchReviewCommodity(id).barcode
    }

    override suspend fun refreshReviews() {
        prideMexLocalDataStore.clearArticles()
    }

    override suspend fun loadMoreReviews() {
        prideMexLocalDataStore.markAllRead()
    }

    override suspend fun addReviewImage(id: Long, image: ReviewImage) {
        // The image's kind is stored as its raw kind value, with 0L passed in the first and third
        // positions.
        prideMexLocalDataStore.setArticleFilter(
            id,
            PrideMexReviewImage(
                0L,
                image.id,
                0L,
                image.url,
                image.kind.kind,
                image.isPublic
            )
        )
    }

    override suspend fun removeReviewImages(id: Long, imageIds: Set<Long>) {
        prideMexLocalDataStore.setArticleTags(id, imageIds)
    }

    override suspend fun hideReview(id: Long) {
        prideMexLocalDataStore.markArticleRead(id)
    }

    override suspend fun setReviewImageKind(id: Long, kind: ReviewImageKind, pinned: Boolean) {
        prideMexLocalDataStore.setArticlePinned(id, kind.kind, pinned)
    }
}
