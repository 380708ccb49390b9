/*
 * Declares Room queries for itemDetailScore rows grouped by baseScoreId: delete one group, insert
 * a batch in a single transaction, and read all rows sorted by that key.
 */
package app.calendar.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

import app.db.entity.LocalItemDetailScore;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface ItemDetailScoreDao
{
    /**
     * Removes every row whose baseScoreId equals the argument, which may match no rows or many.
     */
    @Query("DELETE FROM itemDetailScore WHERE baseScoreId = :shopHourScore")
    Object deleteById(
            final long shopHourScore,
            @NotNull final Continuation<? super Unit> continuation);

    @Insert
    @Transaction
    Object insertItems(
            @NotNull final List<LocalItemDetailScore> details,
            @NotNull final Continuation<? super Unit> continuation);

    @Query("SELECT * FROM itemDetailScore order BY baseScoreId")
    Object findAllItems(@NotNull final Continuation<? super List<LocalItemDetailScore>> continuation);

}
