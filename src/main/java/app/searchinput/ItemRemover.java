/*
 * Declares one suspending delete keyed by a long item id that completes with Unit.
 */
package app.searchinput;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface ItemRemover {
    @Nullable
    Object deleteById(long itemId, @NotNull Continuation<? super Unit> continuation);
}
