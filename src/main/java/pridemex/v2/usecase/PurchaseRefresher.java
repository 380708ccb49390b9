package pridemex.v2.usecase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PurchaseRefresher {

    /**
     * Suspends, then completes with the result wrapped in a Flow.
     */
    @Nullable
    Object refresh(
            boolean force,
            @NotNull kotlin.coroutines.Continuation<? super kotlinx.coroutines.flow.Flow<PrideMexListV2OnCreateUseCaseResult>> continuation
    );
}
