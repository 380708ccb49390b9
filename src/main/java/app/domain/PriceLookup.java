/*
 * Suspend function in Java form taking a long item ID and completing with a
 * PurchaseSetChannelResult.
 */
package app.domain;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface PriceLookup {

	@Nullable
	Object fetchPriceById(
			long itemId,
			@NotNull Continuation<? super PurchaseSetChannelResult> continuation
	);
}
