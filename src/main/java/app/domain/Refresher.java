/*
 * Suspend function in Java form with no inputs that completes with Unit.
 */
package app.domain;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface Refresher {
	@Nullable
	Object refresh(@NotNull Continuation<? super Unit> continuation);
}
