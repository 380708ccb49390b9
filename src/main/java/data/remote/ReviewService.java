/*
 * Review and ranking calls cover a ranking and a paged ranking list for an area, three user-review
 * lists for a commodity, a paged review list, one review commodity and an ExtMatterEffect lookup,
 * all as suspend calls without checked exceptions.
 */
package data.remote;

import java.util.List;

import jp.cyrinix.code.model.barcode.ExtMatterEffect;
import jp.cyrinix.code.model.review.RankingListResult;
import jp.cyrinix.code.model.review.RankingV2;
import jp.cyrinix.code.model.review.ReviewCommodity;
import jp.cyrinix.code.model.review.ReviewImageKind;
import jp.cyrinix.code.model.review.ReviewListResult;
import jp.cyrinix.code.model.review.ReviewRankingSortOrder;
import jp.cyrinix.code.model.review.UserReview;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.coroutines.Continuation;

public interface ReviewService {
    Object fetchRanking(long areaId, @NotNull Continuation<? super RankingV2> continuation);

    /**
     * listUserReviewsByImage, listUserReviews and listRecentUserReviews all yield List<UserReview>
     * for a commodity id, and only this one adds a ReviewImageKind argument.
     */
    Object listUserReviewsByImage(long commodityId, @NotNull ReviewImageKind image, @NotNull Continuation<? super List<UserReview>> continuation);

    /**
     * cursor is nullable here, while fetchReviewList pages with a long page and takes its area id
     * as a nullable String instead of a long.
     */
    Object fetchRankingList(long areaId, @NotNull ReviewRankingSortOrder order, @Nullable String cursor, @NotNull Continuation<? super RankingListResult> continuation);
    Object listUserReviews(long commodityId, @NotNull Continuation<? super List<UserReview>> continuation);

    /**
     * Both rankingId and q are nullable, so either may be left out of the lookup.
     */
    Object fetchMatterEffect(@Nullable Long rankingId, @Nullable String q, @NotNull Continuation<? super ExtMatterEffect> continuation);
    Object listRecentUserReviews(long commodityId, @NotNull Continuation<? super List<UserReview>> continuation);

    Object fetchReviewList(long page, @Nullable String areaId, @NotNull Continuation<? super ReviewListResult> continuation);
    Object fetchReviewCommodity(long listingId, @NotNull Continuation<? super ReviewCommodity> continuation);
}
