/*
 * Declares a load in Kotlin coroutine form, taking a Continuation for a
 * SearchResultOnMaxFailedToLoadUseCaseResult.
 */
package searchresult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface PendingSearchLoader {
    Object load(
        @NotNull Continuation<? super SearchResultOnMaxFailedToLoadUseCaseResult> continuation
    );
}
