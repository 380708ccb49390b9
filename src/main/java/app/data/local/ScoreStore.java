/*
 * Declares a Double score streamed as a Flow and changed through suspending addScore with a
 * primitive double.
 */
package app.data.local;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ScoreStore {
    Object addScore(double score, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    Flow<Double> observeScore();
}
