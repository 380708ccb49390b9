/*
 * One argument-free suspend refresh call that completes with Unit.
 */
package app.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Refresher {
    Object refresh(@NotNull Continuation<? super Unit> continuation);
}
