/*
 * Fetches one ReviewTarget through a Kotlin suspend call, returning it or the suspension marker.
 */
package app.data.local;

import jp.cyrinix.code.model.pridemex.ReviewTarget;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ReviewTargetSource {
    Object fetchReviewTarget(@NotNull Continuation<? super ReviewTarget> contination);
}
