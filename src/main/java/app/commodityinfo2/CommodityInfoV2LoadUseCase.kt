/*
 * Builds one stream of commodity detail results for a commodity id by combining its review title,
 * extra check result, user reviews, nearby prices and review summary load state. Sources with a
 * default start value let a partial result go out before all data has arrived. Each combined
 * result whose isComplete is true is re-emitted with ranking data attached. Any upstream failure
 * becomes a result that carries only the error.
 */
package app.commodityinfo2

import app.matching.AffiliateLinkSource
import app.repository.CommodityPriceRepository
import app.repository.ProfileRepository2
import app.repository.ReviewRepository
import jp.cyrinix.code.model.commodityinfo.CommodityPrice
import jp.cyrinix.code.model.commodityinfo.GalreRixSortOrder
import jp.cyrinix.code.model.review.AffiliateLink
import jp.cyrinix.code.model.review.UserReview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class CommodityInfoV2LoadUseCaseImpl(
    private val commodityInfoRepository: ReviewRepository,
    private val commodityPriceRepository: CommodityPriceRepository,
    private val profileRepository: ProfileRepository2,
    private val checkExtMatterUseCaseHelper: CommodityInfoV2CheckExtMatterUseCaseHelper,
    private val affiliateLinksUseCaseHelper: AffiliateLinkSource,
) : CommodityStockUseCase {
    companion object {
    }

    /**
     * Suspends once to read the profile before building the flow, so a later change to the zip
     * code does not alter this stream.
     */
    override suspend fun execute(commodityId: Long): Flow<CommodityInfoV2LoadUseCaseResult> {
        val reviewCommoditySource = commodityInfoRepository
            .observeReviewTitle(commodityId) as Flow<String?>

        // This source has no onStart default, so combine emits nothing until it produces its first
        // value.
        val checkExtMatterFlow = checkExtMatterUseCaseHelper(commodityId)

        val userReviewFlow = commodityInfoRepository
            .observeUserReviews(commodityId) as Flow<List<UserReview>?>

        val profile = profileRepository.load().first()
        val zipCode = profile?.zipCode

        // The zip code only decides whether town prices are observed at all. Four prices are
        // requested so that a fourth one can signal that more than three exist.
        val townPricesFlow: Flow<List<CommodityPrice>?> = if (zipCode != null) {
            commodityPriceRepository.observeTownPrices(
                commodityId,
                GalreRixSortOrder.NEW_ARRIVAL,
                4,
            )
        } else flow { emit(listOf()) }

        val reviewSummaryFlow = commodityInfoRepository.observeReviewSummary(commodityId)

        // The summary values are discarded; any emission only marks the info as loaded.
        val isInfoLoadedFlow = reviewSummaryFlow.map { true }

        // first emit important only commodity info
        val commodityDetailFlow = combine(
            reviewCommoditySource.onStart { emit(null) }.map {
                // A null title, including the one injected by onStart, yields no share data, and
                // the result falls back to false, an empty text and no links.
                if (it != null) {
                    // In this format string %d receives the commodity id and each %% stays a
                    // literal percent sign.
                    val url =
                        "https://dynamiclink.example/?link=https%%3A%%2F%%2Fapplink.example%%2Fdynamiclinks%%3Ftype%%3Dreview_detail%%26commodity_id%%3D%d&apn=ANDROID_PACKAGE_PLACEHOLDER&ibi=IOS_BUNDLE_ID_PLACEHOLDER&isi=APP_STORE_ID_PLACEHOLDER&ofl=https%%3A%%2F%%2Fsite.example".format(commodityId)
                    val body = it + " #口コミ #CODE #ポイ活 #お得" + "\n" + url
                    val affiliateLink = affiliateLinksUseCaseHelper.fetchAffiliateLinks(it)
                    ReviewCommoditySet(isReviewCommoditySuccess = true, sharedText = body, affiliateLinks = affiliateLink)
                } else {
                    null
                }
            },
            checkExtMatterFlow,
            userReviewFlow.onStart { emit(null) },
            townPricesFlow.onStart { emit(null) },
            isInfoLoadedFlow.onStart { emit(false) }
        ) { reviewCommoditySet, checkExtMatterUseCaseResult, commodityReviews, commodityPrices, isInfoLoaded ->
            CommodityInfoV2LoadUseCaseResult(
                isReviewCommoditySuccess = reviewCommoditySet?.isReviewCommoditySuccess ?: false,
                sharedText = reviewCommoditySet?.sharedText ?: "",
                affiliateLinks = reviewCommoditySet?.affiliateLinks ?: emptyList(),
                extMatterEffect = checkExtMatterUseCaseResult.extMatterEffect,
                reviewPhotos = commodityReviews,
                commodityPrices = commodityPrices?.take(3),
                hasMoreCommodityPrices = (commodityPrices?.size ?: 0) > 3,
                hasZipCode = zipCode != null,
                isReviewFetchSuccess = isInfoLoaded
            )
        }.catch {
            // After this error result the combined flow ends, because catch only runs once the
            // upstream has failed.
            emit(
                CommodityInfoV2LoadUseCaseResult(error = it)
            )
        }

        // flatMapLatest cancels a ranking load still in progress when a newer combined result
        // arrives.
        return commodityDetailFlow
            .flatMapLatest {
                // For example, with five town prices the result holds three of them and
                // hasMoreCommodityPrices is true. With three prices or none it is false.
                if (it.isComplete) {
                    flow {
                        emit(it)
                        // The result is emitted before ranking is loaded, so it is shown first and
                        // then emitted again with the ranking added.
                        val rankingFlow = commodityInfoRepository.getRankingV2(commodityId)
                        emit(
                            it.copy(
                                ranking = rankingFlow
                            )
                        )
                    }
                        .catch { emit(CommodityInfoV2LoadUseCaseResult(error = it)) }
                } else flow { emit(it) }
            }
    }

    /**
     * Carries the share text and affiliate links worked out from a non-null review title.
     */
    data class ReviewCommoditySet(
        val isReviewCommoditySuccess: Boolean,
        val sharedText: String,
        val affiliateLinks: List<AffiliateLink>
    )
}
