/*
 * One Boolean Flow to collect, plus a suspend sync call that completes with Unit.
 */
package app.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FlagRepository {
    @NotNull
    kotlinx.coroutines.flow.Flow<Boolean> observeFlag();
    Object sync(@NotNull Continuation<? super Unit> continuation);
}
