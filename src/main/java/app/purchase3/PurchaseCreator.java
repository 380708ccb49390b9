/*
 * Declares a suspending purchase creation for a SKU and quantity that takes re-creation into
 * account and completes with a ChooseCommodityResult.
 */
package app.purchase3;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PurchaseCreator {

    @Nullable
    public abstract Object createPurchase(@NotNull String sku, boolean isReCreate, int quantity, @NotNull Continuation<? super ChooseCommodityResult> continuation);
}
