/*
 * Loads and saves one ReceiptInfoData snapshot through Kotlin suspend calls; loadInfo delivers it
 * via the continuation.
 */
package app.data.local;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ReceiptInfoStore {
    Object loadInfo(@NotNull Continuation<? super ReceiptInfoData> contination);
    Object saveInfo(@NotNull ReceiptInfoData receiptInfoData, @NotNull Continuation<? super Unit> contination);
}
