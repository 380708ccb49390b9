/*
 * Suspending contract that submits a review edit made of score, summary and comment body. It
 * yields a ReviewEditV2OnSubmitUseCaseResult and may throw IOException.
 */
package app.review;

import java.io.IOException;

import jp.cyrinix.code.model.reviewedit.ReviewEditCommentData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface ReviewEditRemote {
    @Nullable
    Object sendReviewEdit(int score, @NotNull String summary, @NotNull ReviewEditCommentData body, @NotNull Continuation<? super ReviewEditV2OnSubmitUseCaseResult> continuation) throws IOException;
}
