/*
 * Suspending loader that produces a DrameRixLoadUseCaseResult for a range given by begin and end
 * long values.
 */
package app.usecase.questrecommend;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RangeLoader {

    @Nullable
    Object loadRange(long begin, long end, @NotNull Continuation<? super DrameRixLoadUseCaseResult> continuation);
}
