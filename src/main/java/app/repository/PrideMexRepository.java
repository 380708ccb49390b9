/*
 * PrideMex purchases and reviews through suspend calls keyed mostly by a long purchase id. Past
 * purchases are observed per PrideMexTab as a PrideMexList Flow. fetchPastPurchases and
 * loadMoreReviews complete with Unit and return no data, unlike the calls that yield the
 * ReviewTarget and review text.
 */
package app.repository;

import java.util.Date;
import java.util.Set;

import jp.cyrinix.code.model.pridemex.PrideMexList;
import jp.cyrinix.code.model.pridemex.PrideMexTab;
import jp.cyrinix.code.model.pridemex.ReviewImage;
import jp.cyrinix.code.model.pridemex.ReviewTarget;
import jp.cyrinix.code.model.review.ReviewImageKind;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PrideMexRepository {
    Object addReviewImage(long purchaseId, @NotNull ReviewImage reviewImage, @NotNull Continuation<? super Unit> continuation);
    Object deleteReview(long purchaseId, @NotNull Continuation<? super Unit> continuation);

    /**
     * Pages one tab by int offset and count, and completes with Unit rather than returning the
     * entries.
     */
    Object fetchPastPurchases(int offset, int count, @NotNull PrideMexTab prideMexTab, @NotNull Continuation<? super Unit> continuation);
    Object fetchReviewTarget(@NotNull Continuation<? super ReviewTarget> continuation);
    Object fetchReviewText(long purchaseId, @NotNull Continuation<? super String> continuation);
    Object hideReview(long purchaseId, @NotNull Continuation<? super Unit> continuation);
    Object loadMoreReviews(@NotNull Continuation<? super Unit> continuation);

    @NotNull
    kotlinx.coroutines.flow.Flow<PrideMexList> observePastPurchases(@NotNull PrideMexTab prideMexTab);

    /**
     * Text and note are nullable here, while updateReview requires a non-null comment; the Date is
     * always required.
     */
    Object postReview(long purchaseId, @Nullable String text, long itemId, @NotNull Date date, @Nullable String note, @NotNull Continuation<? super Unit> continuation);
    Object refreshReviews(@NotNull Continuation<? super Unit> continuation);

    /**
     * Takes a Set of image ids, so the same id cannot appear twice in one call.
     */
    Object removeReviewImages(long purchaseId, @NotNull Set<Long> imageIds, @NotNull Continuation<? super Unit> continuation);
    Object saveReviewTarget(@NotNull ReviewTarget reviewTarget, @NotNull Continuation<? super Unit> continuation);
    Object setReviewImageKind(long purchaseId, @NotNull ReviewImageKind reviewImageKind, boolean selected, @NotNull Continuation<? super Unit> continuation);

    /**
     * Rating is a double, so fractional values fit; published is passed as a plain boolean.
     */
    Object updateReview(long purchaseId, double rating, @NotNull String comment, boolean published, @NotNull Continuation<? super Unit> continuation);
}
