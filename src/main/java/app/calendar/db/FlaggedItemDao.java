/*
 * Declares Room queries over the receiptImage table, keyed by imageIndex and filtered by the
 * boolean retry column, which Room binds as 1 or 0. The suspend methods take a Continuation and
 * run once, while observeByFlag returns a Flow that re-queries on each change to the table.
 */
package app.calendar.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.flow.Flow;
import app.db.entity.LocalReceiptImage;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface FlaggedItemDao {
    /**
     * Runs a DELETE, not an update: it removes the rows that match both the imageIndex and the
     * retry value.
     */
    @Query("DELETE FROM receiptImage WHERE retry = :flag AND imageIndex = :id")
    Object setFlagById(int id, boolean flag, @NotNull Continuation<? super Unit> continuation);

    @Query("DELETE FROM receiptImage")
    Object deleteAll(@NotNull Continuation<? super Unit> continuation);

    @Query("DELETE FROM receiptImage WHERE retry = :flag")
    Object deleteByFlag(boolean flag, @NotNull Continuation<? super Unit> continuation);

    @Query("SELECT COUNT(id) FROM receiptImage WHERE retry = :flag")
    Object countByFlag(boolean flag, @NotNull Continuation<? super Integer> continuation);

    @Query("SELECT * FROM receiptImage WHERE imageIndex = :id AND retry = :flag")
    Object findByIdAndFlag(int id, boolean flag, @NotNull Continuation<? super LocalReceiptImage> continuation);

    /**
     * Rows come back in ascending imageIndex order. No match gives an empty list.
     */
    @Query("SELECT * FROM receiptImage WHERE retry = :flag ORDER BY imageIndex ASC")
    Object getByFlag(boolean flag, @NotNull Continuation<? super List<LocalReceiptImage>> continuation);

    @Query("SELECT * FROM receiptImage WHERE retry = :flag ORDER BY imageIndex ASC")
    @NotNull
    Flow<List<LocalReceiptImage>> observeByFlag(boolean flag);

    @Insert
    Object insert(@NotNull LocalReceiptImage flaggedItem, @NotNull Continuation<? super Unit> continuation);
}
