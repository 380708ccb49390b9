/*
 * Declares Room access to spending category history rows: batch insert, single delete, clear, and
 * two reads in ascending priority, one observed as a flow that re-runs on table changes and one
 * read once by a suspend call.
 */
package app.calendar.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import app.db.entity.LocalSpendingCategoryHistory;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface SpendingCategoryDao {
    @Insert
    Object insertAll(@NotNull List<LocalSpendingCategoryHistory> entities, @NotNull Continuation<? super Unit> $completion);

    /**
     * Room matches the row to delete on the entity's primary key.
     */
    @Delete
    Object delete(@NotNull LocalSpendingCategoryHistory entity, @NotNull Continuation<? super Unit> $completion);

    @Query("DELETE FROM spendingCategoryHistory")
    Object deleteAll(@NotNull Continuation<? super Unit> $completion);

    @Query("SELECT * FROM spendingCategoryHistory ORDER BY priority ASC")
    @NotNull
    Flow<List<LocalSpendingCategoryHistory>> observeAll();

    @Query("SELECT * FROM spendingCategoryHistory ORDER BY priority ASC")
    Object getAll(@NotNull Continuation<? super List<LocalSpendingCategoryHistory>> $completion);
}
