/*
 * Declares sync bookkeeping around a LocalReceiptInfo and the ReceiptInfoDetail2,
 * ReceiptInfoPayment2, ReceiptInfoPoint2 and ReceiptInfoSummary2 types. getSyncState resumes with
 * a LocalReceiptInfo, the type that getSyncCursor, getSyncFlags and getSyncOptions each take.
 * applySyncResult writes an info back with its details, payments and an optional point. Of the
 * other calls, some take nothing, some a flag.
 */
package app.data.local;

import app.db.entity.LocalReceiptInfo;
import app.db.entity.ReceiptInfoDetail2;
import app.db.entity.ReceiptInfoPayment2;
import app.db.entity.ReceiptInfoPoint2;
import app.db.entity.ReceiptInfoSummary2;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SyncRepository {
    Object clearSync(@NotNull Continuation<? super Unit> continuation);
    Object getSyncCursor(@NotNull LocalReceiptInfo localReceiptInfo, @NotNull Continuation<? super ReceiptInfoPoint2> continuation);
    Object getSyncFlags(@NotNull LocalReceiptInfo localReceiptInfo, @NotNull Continuation<? super List<ReceiptInfoPayment2>> continuation);
    Object getSyncMeta(@NotNull ReceiptInfoSummary2 receiptInfoSummary2, @NotNull Continuation<? super Long> continuation);
    Object getSyncOptions(@NotNull LocalReceiptInfo localReceiptInfo, @NotNull Continuation<? super List<ReceiptInfoDetail2>> continuation);
    Object getSyncState(@NotNull Continuation<? super LocalReceiptInfo> continuation);
    Object hasSyncError(@NotNull Continuation<? super Boolean> continuation);
    Object isSyncing(@NotNull Continuation<? super Boolean> continuation);

    /**
     * count is a nullable Integer, so null is accepted; the result is a ReceiptInfoSummary2 list,
     * the type getSyncMeta takes.
     */
    Object listSyncWidgets(@Nullable Integer count, @NotNull Continuation<? super List<ReceiptInfoSummary2>> continuation);
    Object resetSync(@NotNull Continuation<? super Unit> continuation);
    /**
     * Takes a long id with the boolean, whereas setWifiOnly takes the boolean alone.
     */
    Object setSyncEnabled(long id, boolean enabled, @NotNull Continuation<? super Unit> continuation);
    Object setWifiOnly(boolean enabled, @NotNull Continuation<? super Unit> continuation);
    Object startSync(@NotNull Continuation<? super Unit> continuation);
    Object stopSync(@NotNull Continuation<? super Unit> continuation);
    Object flushSync(@NotNull Continuation<? super Unit> continuation);

    /**
     * receiptInfoPoint2 is the only nullable argument: details and payments must be non-null
     * lists, though they may be empty, while the point may be absent.
     */
    Object applySyncResult(@NotNull LocalReceiptInfo localReceiptInfo, @NotNull List<ReceiptInfoDetail2> details,
                           @NotNull List<ReceiptInfoPayment2> payments, @Nullable ReceiptInfoPoint2 receiptInfoPoint2,
                           @NotNull Continuation<? super Unit> continuation);
}
