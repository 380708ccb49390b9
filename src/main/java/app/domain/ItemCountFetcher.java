/*
 * Suspend function in Java form taking an int item ID and completing with Unit rather than a
 * count.
 */
package app.domain;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface ItemCountFetcher {

	@Nullable
	Object fetchItemCount(int itemId, @NotNull Continuation<? super Unit> continuation);
}
