/*
 * The class wraps a CommodityInfoRepository that the caller supplies and keeps no other state.
 * Each ReviewRepository method forwards its arguments to one CommodityInfoRepository member and
 * returns that member's result unchanged. Suspend members are reached from Java by passing the
 * Continuation on, and Flow members are returned directly.
 */
package app.repository;

import java.io.IOException;
import java.util.List;

import jp.cyrinix.code.model.barcode.ExtMatterEffect;
import jp.cyrinix.code.model.review.RankingListResult;
import jp.cyrinix.code.model.review.RankingV2;
import jp.cyrinix.code.model.review.ReviewCommodity;
import jp.cyrinix.code.model.review.ReviewImageKind;
import jp.cyrinix.code.model.review.ReviewKind;
import jp.cyrinix.code.model.review.ReviewRankingSortOrder;
import jp.cyrinix.code.model.review.UserReview;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * ReviewRepository (the name the review use cases import) joined to CommodityInfoRepository (the
 * members CommodityInfoRepositoryImpl implements): each member hands over to its counterpart.
 */
public class CommodityInfoReviewRepository implements ReviewRepository {
    @NotNull
    private final CommodityInfoRepository repository;

    /**
     * The constructor stores the repository as is, and every call below goes through this one
     * instance.
     */
    public CommodityInfoReviewRepository(@NotNull CommodityInfoRepository repository) {
        this.repository = repository;
    }

    /**
     * Java calls a Kotlin suspend function by passing the caller's Continuation as the last
     * argument. The Object it returns is either the result or the suspended marker, and passing it
     * back unchanged lets the suspension carry through this class.
     */
    @Override
    public Object getRankingList(long commodityId, @NotNull ReviewRankingSortOrder sortOrder, @Nullable String nextPageToken, @NotNull Continuation<? super RankingListResult> continuation) {
        return repository.getRankingList(commodityId, sortOrder, nextPageToken, continuation);
    }

    @Override
    public Object fetchReviewText(long reviewId, @Nullable String language, @NotNull Continuation<? super String> continuation) {
        return repository.fetchUserReviews(reviewId, language, continuation);
    }

    @Override
    public Object loadReview(long commodityId, @NotNull Continuation<? super Unit> continuation) {
        return repository.syncRemoteUserReviews(commodityId, continuation);
    }

    @Override
    public Object submitReview(long commodityId, @NotNull String reviewText, double rating, @NotNull Continuation<? super Unit> continuation) {
        return repository.submitReview(commodityId, reviewText, rating, continuation);
    }

    @Override
    public Object getRankingV2(long commodityId, @NotNull Continuation<? super RankingV2> continuation) {
        return repository.getRankingV2(commodityId, continuation);
    }

    @Override
    public Object deleteReview(long reviewId, @NotNull Continuation<? super Unit> continuation) {
        return repository.fetchReviewCommodity(reviewId, continuation);
    }

    /**
     * The Flow methods are not suspend functions, so no Continuation is involved; the Flow is
     * returned for the caller to collect.
     */
    @NotNull
    @Override
    public Flow<List<UserReview>> observeReviews(long commodityId, @NotNull ReviewKind reviewKind) {
        return repository.listReviewsAsFlow(commodityId, reviewKind);
    }

    @NotNull
    @Override
    public Flow<String> observeReviewTitle(long commodityId) {
        return repository.fetchReviewCommodityAsFlow(commodityId);
    }

    @NotNull
    @Override
    public Flow<List<UserReview>> observeUserReviews(long commodityId) {
        return repository.listSummaryImagesAsFlow(commodityId);
    }

    @Override
    public Object getExtMatterEffect(long commodityId, @NotNull Continuation<? super ExtMatterEffect> continuation) {
        return repository.getExtMatterEffect(commodityId, continuation);
    }

    /**
     * The double cast changes only the static type from Flow<ReviewCommodity?> to
     * Flow<ReviewCommodity>, so the elements may still be null at runtime.
     */
    @NotNull
    @Override
    @SuppressWarnings("unchecked")
    public Flow<ReviewCommodity> observeReviewCommodity(long commodityId) {
        return (Flow<ReviewCommodity>) (Flow<?>) repository.reviewCommodityAsFlow(commodityId);
    }

    /**
     * A Java override may only declare checked exceptions that the overridden method allows, so
     * ReviewRepository's updateReviewVote also permits IOException.
     */
    @Override
    public Object updateReviewVote(long reviewId, @Nullable Long voteState, @NotNull Continuation<? super Unit> continuation) throws IOException {
        return repository.updateUserReviewLikeId(reviewId, voteState, continuation);
    }

    @NotNull
    @Override
    public Flow<Unit> observeReviewSummary(long commodityId) {
        return repository.fetchSummaryReviewsAsFlow(commodityId);
    }

    /**
     * This takes no commodity id and forwards to clearAll, which also takes none.
     */
    @Override
    public Object refreshReviews(@NotNull Continuation<? super Unit> continuation) {
        return repository.clearAll(continuation);
    }

    @Override
    public Object getReviewsByImageKind(long commodityId, @NotNull ReviewImageKind imageKind, @NotNull Continuation<? super List<UserReview>> continuation) {
        return repository.listImages(commodityId, imageKind, continuation);
    }
}
