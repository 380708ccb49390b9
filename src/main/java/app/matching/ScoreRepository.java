/*
 * Suspend-style score queries: one yields a detail result, the other an average Double, each
 * returning either the value or the suspended marker.
 */
package app.matching;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ScoreRepository {

    @NotNull
    Object fetchDetail(@NotNull Continuation<? super ZenviRioLoadUseCaseHelperResult> continuation);

    @NotNull
    Object fetchAverage(@NotNull Continuation<? super Double> continuation);

}
