/*
 * Declares a load in Kotlin coroutine form, taking a Continuation for a
 * SearchResultOnRewardContentsClickUseCaseResult.
 */
package searchresult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface SearchConditionLoader {
    Object load(
        @NotNull Continuation<? super SearchResultOnRewardContentsClickUseCaseResult> continuation
    );
}
