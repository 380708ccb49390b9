/*
 * Suspend-style call that, once it resumes, yields a Flow emitting state results.
 */
package app.data.api;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StateProvider {
    @NotNull
    Object getState(@NotNull Continuation<? super Flow<PointExchangeWaonV2OnCreateUseCaseResult>> continuation);
}
