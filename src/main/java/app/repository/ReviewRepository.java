/*
 * Review and ranking contract for commodities: paged ranking lists, a V2 ranking, review text, and
 * submit, delete and vote calls, plus Flows of reviews, user reviews, the title, the commodity and
 * a summary signal. Most calls take a commodity id; fetchReviewText, deleteReview and
 * updateReviewVote take a review id instead.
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

public interface ReviewRepository {
    /**
     * nextPageToken may be null, and the RankingListResult comes through the Continuation.
     */
    Object getRankingList(long commodityId, @NotNull ReviewRankingSortOrder sortOrder, @Nullable String nextPageToken, @NotNull Continuation<? super RankingListResult> continuation);
    /**
     * language is nullable, so the text can be requested without naming a language.
     */
    Object fetchReviewText(long reviewId, @Nullable String language, @NotNull Continuation<? super String> continuation);
    Object loadReview(long commodityId, @NotNull Continuation<? super Unit> continuation);

    Object submitReview(long commodityId, @NotNull String reviewText, double rating, @NotNull Continuation<? super Unit> continuation);
    Object getRankingV2(long commodityId, @NotNull Continuation<? super RankingV2> continuation);
    Object deleteReview(long reviewId, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    Flow<List<UserReview>> observeReviews(long commodityId, @NotNull ReviewKind reviewKind);

    @NotNull
    Flow<String> observeReviewTitle(long commodityId);

    @NotNull
    Flow<List<UserReview>> observeUserReviews(long commodityId);
    Object getExtMatterEffect(long commodityId, @NotNull Continuation<? super ExtMatterEffect> continuation);

    @NotNull
    Flow<ReviewCommodity> observeReviewCommodity(long commodityId);

    /**
     * voteState is a nullable Long, and this is the only call here that declares IOException.
     */
    Object updateReviewVote(long reviewId, @Nullable Long voteState, @NotNull Continuation<? super Unit> continuation) throws IOException;

    /**
     * Emits Unit, so each emission signals an event without carrying data.
     */
    @NotNull
    Flow<Unit> observeReviewSummary(long commodityId);
    Object refreshReviews(@NotNull Continuation<? super Unit> continuation);
    /**
     * Filters one commodity's reviews by a ReviewImageKind and returns the matching list.
     */
    Object getReviewsByImageKind(long commodityId, @NotNull ReviewImageKind imageKind, @NotNull Continuation<? super List<UserReview>> continuation);
}
