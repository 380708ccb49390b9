/*
 * Declares review storage around LocalUserReview lists and single ReviewCommodity2 drafts. Reads
 * are Flows: observeReviews is parameterised by a long id and a ReviewKind, and observeDraft
 * streams one ReviewCommodity2 by id. Every write suspends and resumes with Unit.
 */
package app.data.local;

import app.db.entity.LocalUserReview;
import app.db.entity.ReviewCommodity2;

import java.util.Date;
import java.util.List;

import jp.cyrinix.code.model.review.ReviewKind;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ReviewRepository {
    Object deleteReview(long id, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    Flow<List<LocalUserReview>> observeReviews(long id, @NotNull ReviewKind kind);

    @NotNull
    Flow<ReviewCommodity2> observeDraft(long id);

    /**
     * score is a primitive double and postedDate a non-null Date; this write takes no ReviewKind,
     * unlike replaceReviews and appendReviews.
     */
    Object saveReview(long id, @NotNull String comment, double score, @NotNull Date postedDate,
                      @NotNull Continuation<? super Unit> continuation);
    Object submitDraft(@NotNull ReviewCommodity2 review, @NotNull Continuation<? super Unit> continuation);
    Object discardDrafts(@NotNull Continuation<? super Unit> continuation);
    Object clearReviews(@NotNull Continuation<? super Unit> continuation);
    Object saveDrafts(@NotNull List<LocalUserReview> reviews, @NotNull Continuation<? super Unit> continuation);

    /**
     * replaceReviews and appendReviews have identical parameter lists, so a call with the names
     * swapped still compiles; only the method name tells them apart.
     */
    Object replaceReviews(long id, @NotNull List<LocalUserReview> reviews, @NotNull ReviewKind reviewKind,
                              @NotNull Continuation<? super Unit> continuation);
    Object updateRating(long id, long rating, @NotNull Continuation<? super Unit> continuation);
    Object appendReviews(long id, @NotNull List<LocalUserReview> reviews, @NotNull ReviewKind reviewKind,
                             @NotNull Continuation<? super Unit> continuation);
}
