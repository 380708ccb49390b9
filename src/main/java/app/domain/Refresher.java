package app.domain;

import common.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import coroutines.Continuation;

public interface Refresher {
	/**
	 * Completes with Unit, so the call carries no result value.
	 */
	@Nullable
	Object refresh(@NotNull Continuation<? super Unit> continuation);
}
