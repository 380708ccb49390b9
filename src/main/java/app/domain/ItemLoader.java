/*
 * Suspend function in Java form completing with Unit; it declares IOException, so Java callers
 * must catch or propagate it.
 */
package app.domain;

import java.io.IOException;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface ItemLoader {

	@Nullable
	Object loadItems(@NotNull Continuation<? super Unit> continuation) throws IOException;
}
