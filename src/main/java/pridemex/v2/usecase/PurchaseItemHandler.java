/*
 * Suspending contract that maps a PrideMexItem to a no-score list click result. Its Object return
 * holds either that result or the coroutine suspension marker.
 */
package pridemex.v2.usecase;

import jp.cyrinix.code.model.pridemex.PrideMexItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PurchaseItemHandler {

    @Nullable
    Object handleItem(
            @NotNull PrideMexItem item,
            @NotNull kotlin.coroutines.Continuation<? super PrideMexListV2OnClickNoScoreListItemV2UseCaseResult> continuation
    );
}
