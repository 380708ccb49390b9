/*
 * Declares a suspending registration of a commodity id with a payload and signature, completing
 * with a result that carries a commodity id.
 */
package app.purchase3;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CommodityRegisterSource {

    @Nullable
    public abstract Object registerCommodity(long commodityId, @NotNull String payload, @NotNull String signature, @NotNull Continuation<? super PelriRenV3OnCommodityRegisterUseCaseResult> continuation);
}
