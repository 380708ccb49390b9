/*
 * Contract for receipt data: save, fetch, refresh, sync and reload receipts, read summaries and
 * the latest receipt, and set the enabled, archived, visible and plain flags. Boolean queries
 * cover the deletable, empty, uploaded, pending and available states. getReceiptCount is the only
 * plain, non-suspending call; every other method delivers its result through the Continuation.
 */
package app.repository;

import java.util.List;

import jp.cyrinix.code.model.purchase.ReceiptInfo;
import jp.cyrinix.code.model.purchase.ReceiptInfoSummary;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ReceiptRepository {
    /**
     * The ReceiptInfo result comes through the Continuation.
     */
    Object getLatestReceipt(@NotNull Continuation<? super ReceiptInfo> continuation);
    Object refreshReceipts(@NotNull Continuation<? super Unit> continuation);
    Object isReceiptDeletable(@NotNull Continuation<? super Boolean> continuation);
    Object setReceiptEnabled(boolean enabled, @NotNull Continuation<? super Unit> continuation);
    Object clearReceiptCache(@NotNull Continuation<? super Unit> continuation);

    /**
     * count is passed as a plain int, and the interface sets no bounds on it.
     */
    Object getReceiptSummaries(int count, @NotNull Continuation<? super List<ReceiptInfoSummary>> continuation);
    Object setReceiptFlag(boolean flag, @NotNull Continuation<? super Unit> continuation);

    /**
     * Targets one receipt by its long id, unlike the setters above that take no id.
     */
    Object updateReceiptStatus(long receiptId, boolean flag, @NotNull Continuation<? super Unit> continuation);

    /**
     * Returns synchronously, so it can be read outside a coroutine.
     */
    int getReceiptCount();
    Object saveReceipt(@NotNull ReceiptInfo receiptInfo, @NotNull Continuation<? super Unit> continuation);

    Object isReceiptEmpty(@NotNull Continuation<? super Boolean> continuation);
    Object saveReceiptDraft(@NotNull Continuation<? super Unit> continuation);
    Object isReceiptUploaded(@NotNull Continuation<? super Boolean> continuation);
    Object fetchReceiptDetails(@NotNull Continuation<? super Unit> continuation);
    Object hasPendingReceipt(@NotNull Continuation<? super Boolean> continuation);
    Object checkReceiptAvailable(@NotNull Continuation<? super Boolean> continuation);
    Object syncReceipts(@NotNull Continuation<? super Unit> continuation);
    Object setReceiptArchived(boolean archived, @NotNull Continuation<? super Unit> continuation);
    Object setReceiptVisible(boolean visible, @NotNull Continuation<? super Unit> continuation);
    Object cancelReceiptSync(@NotNull Continuation<? super Unit> continuation);

    Object updateReceiptSummary(@NotNull ReceiptInfoSummary receiptInfoSummary, @NotNull Continuation<? super Unit> continuation);
    Object reloadReceipts(@NotNull Continuation<? super Unit> continuation);
}
