/*
 * Manages receipt images grouped by a boolean flag: observe, count or fetch the images for one
 * flag value, change an image's flag by its int id, delete an image, upload and clear.
 * getReceiptImageUrl is the only plain, non-suspending getter.
 */
package app.repository;

import java.util.List;

import jp.cyrinix.code.model.purchase.ReceiptImage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ReceiptImageRepository {
    Object clearReceiptImages(@NotNull Continuation<? super Unit> continuation);

    @NotNull
    String getReceiptImageUrl();

    /**
     * imageId is an int here, while the other repositories use long ids.
     */
    Object updateReceiptImageFlag(int imageId, boolean flag, @NotNull Continuation<? super Unit> continuation);

    Object deleteReceiptImage(@NotNull ReceiptImage receiptImage, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    Flow<List<ReceiptImage>> observeReceiptImages(boolean flag);
    Object countReceiptImages(boolean flag, @NotNull Continuation<? super Integer> continuation);
    Object fetchReceiptImages(boolean flag, @NotNull Continuation<? super List<ReceiptImage>> continuation);
    Object uploadReceiptImages(@NotNull Continuation<? super Unit> continuation);
}
