package app.matching;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ScoreRepository {

    /**
     * Suspending call that returns either COROUTINE_SUSPENDED or the loaded detail result.
     */
    @Nullable
    Object fetchDetail(@NotNull Continuation<? super ZenviRioLoadUseCaseHelperResult> continuation);

    @Nullable
    Object fetchAverage(@NotNull Continuation<? super Double> continuation);

}
