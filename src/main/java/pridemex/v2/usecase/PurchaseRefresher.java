package pridemex.v2.usecase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PurchaseRefresher {

    /**
     * Suspends, then completes with the result wrapped in Mh.h_2.
     */
    @Nullable
    Object refresh(
            boolean force,
            @NotNull ph.f<? super Mh.h_2<PrideMexListV2OnCreateUseCaseResult>> continuation
    );
}
