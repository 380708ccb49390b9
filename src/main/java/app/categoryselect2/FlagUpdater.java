/*
 * Declares one suspending call that takes a show-hidden-goods flag and completes with Unit.
 */
package app.categoryselect2;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface FlagUpdater {
    @Nullable
    Object updateFlag(boolean showHiddenGoods, @NotNull Continuation<? super Unit> continuation);
}
