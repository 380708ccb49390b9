/*
 * Suspend-style calls that create, delete and update reviews, all declaring IOException. Only
 * creation yields data, a ReviewCreateResponse.
 */
package data.remote;

import java.io.IOException;

import jp.cyrinix.code.api.request.review.ReviewImageUpdateRequest;
import jp.cyrinix.code.api.request.review.ReviewRequest;
import jp.cyrinix.code.api.response.review.ReviewCreateResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** 口コミAPIの公開インターフェース。 */
public interface ReviewApi {
    Object createReview(@NotNull ReviewRequest request,
            @NotNull Continuation<? super ReviewCreateResponse> continuation)
            throws IOException;

    /**
     * Addresses the review by a long id and completes with Unit.
     */
    Object deleteReview(long reviewId,
            @NotNull Continuation<? super Unit> continuation)
            throws IOException;

    /**
     * Every field of the update comes in ReviewImageUpdateRequest; no separate id argument is
     * taken.
     */
    Object updateReviewImage(@NotNull ReviewImageUpdateRequest request,
            @NotNull Continuation<? super Unit> continuation)
            throws IOException;
}
