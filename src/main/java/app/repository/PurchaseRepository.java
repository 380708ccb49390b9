/*
 * Manages a Purchase that can be observed as a Flow, read, deleted, counted over a number of
 * recent months, and registered with its receipt images, items, ForceSatisfy entries and optional
 * ReceiptInfo. Draft and registering flags are plain synchronous properties beside the suspending
 * calls.
 */
package app.repository;

import java.io.IOException;
import java.util.List;

import jp.cyrinix.code.model.barcode.ForceSatisfy;
import jp.cyrinix.code.model.purchase.Purchase;
import jp.cyrinix.code.model.purchase.PurchaseItem;
import jp.cyrinix.code.model.purchase.ZalsaNorResult;
import jp.cyrinix.code.model.purchase.ReceiptImage;
import jp.cyrinix.code.model.purchase.ReceiptInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PurchaseRepository {
    @NotNull
    kotlinx.coroutines.flow.Flow<Purchase> observePurchase();
    Object get(@NotNull Continuation<? super Purchase> continuation);

    boolean isDraft();

    void setDraft(boolean draft);
    Object deletePurchase(@NotNull Purchase purchase, @NotNull Continuation<? super Unit> continuation);

    Object getPurchaseCount(int recentMonths, @NotNull Continuation<? super Integer> continuation);


    boolean isRegistering();

    /**
     * setDraft and setRegistering take no Continuation, so they can be called outside a coroutine.
     */
    void setRegistering(boolean registering);

    /**
     * Registration is the only call here that declares IOException. receiptInfo is its sole
     * nullable argument, and the outcome is a ZalsaNorResult.
     */
    Object registerPurchase(
            @NotNull Purchase purchase,
            @NotNull List<ReceiptImage> images,
            @NotNull List<PurchaseItem> items,
            @NotNull List<ForceSatisfy> forceSatisfies,
            @Nullable ReceiptInfo receiptInfo,
            @NotNull Continuation<? super ZalsaNorResult> continuation
    ) throws IOException;
    Object setSyncEnabled(boolean enabled, @NotNull Continuation<? super Unit> continuation);
    Object updateItems(@NotNull Purchase purchase, @NotNull List<PurchaseItem> items, @NotNull Continuation<? super Unit> continuation);
}
