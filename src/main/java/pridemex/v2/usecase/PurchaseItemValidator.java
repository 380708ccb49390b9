/*
 * Suspending contract that maps a PrideMexItem to a review-image click result. Its Object return
 * holds either that result or the coroutine suspension marker.
 */
package pridemex.v2.usecase;

import jp.cyrinix.code.model.pridemex.PrideMexItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PurchaseItemValidator {

    @Nullable
    Object validateItem(
            @NotNull PrideMexItem item,
            @NotNull kotlin.coroutines.Continuation<? super PrideMexListV2OnClickReviewImageUseCaseResult> continuation
    );
}
