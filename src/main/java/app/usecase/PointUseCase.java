/*
 * execute uses the Kotlin suspend calling convention and yields a
 * HandlePointOnClickShardUseCaseResult.
 */
package app.usecase;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PointUseCase {
  @Nullable
  Object execute(@NotNull Continuation<? super HandlePointOnClickShardUseCaseResult> continuation);
}
