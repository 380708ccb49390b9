package pridemex.v2.usecase;

import jp.cyrinix.code.model.pridemex.PrideMexTab;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PurchaseTabLoader {

    /**
     * Suspends for the given tab and page, then completes with Unit.
     */
    @Nullable
    Object loadTab(
            @NotNull PrideMexTab tab,
            int page,
            @NotNull kotlin.coroutines.Continuation<? super Unit> continuation
    );
}
