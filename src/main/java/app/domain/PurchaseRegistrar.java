/*
 * Suspend function in Java form taking a unit ID, request text and a list of PurchaseItem; it
 * completes with Unit, so it yields no value, only completion or an exception.
 */
package app.domain;

import java.util.List;

import jp.cyrinix.code.model.purchase.PurchaseItem;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface PurchaseRegistrar {

	@Nullable
	Object registerPurchase(int unitId, @NotNull String requestText, @NotNull List<PurchaseItem> items, @NotNull Continuation<? super Unit> continuation);
}
