/*
 * Handles review images and past reviews: upload an image for a purchase and commodity and get
 * back a Long, save or delete an image, submit a rated past review, and clear past reviews.
 * getReviewImageDirectory is the only plain, non-suspending call; the others deliver results
 * through the Continuation.
 */
package app.repository;

import java.io.IOException;

import jp.cyrinix.code.model.pridemex.ReviewImage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PrideMexReviewRepository {
    Object deleteReviewImage(long imageId, @NotNull Continuation<? super Unit> continuation) throws IOException;

    @NotNull
    String getReviewImageDirectory();

    Object uploadReviewImage(long purchaseId, long commodityId, @NotNull ReviewImage reviewImage, @NotNull Continuation<? super Long> continuation) throws IOException;

    Object submitPastReview(long purchaseId, long commodityId, double rating, @NotNull String comment, @NotNull Continuation<? super Unit> continuation) throws IOException;
    Object saveReviewImage(@NotNull ReviewImage reviewImage, @NotNull Continuation<? super Unit> continuation) throws IOException;
    Object clearPastReviews(@NotNull Continuation<? super Unit> continuation);
}
