/*
 * Declares suspend Room operations that replace and read the marriageStatusMaster rows: bulk
 * insert, delete everything, and a read ordered by sequence.
 */
package app.calendar.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface MarriageStatusDao {
    @Insert
    Object insertAll(@NotNull List<app.db.entity.MarriageStatusMaster> marriageStatusMaster, @NotNull kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);

    @Query(value = "DELETE FROM marriageStatusMaster")
    Object deleteAll(@NotNull kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);

    /**
     * Rows come back in ascending sequence order, so callers receive the list already sorted.
     */
    @Query(value = "SELECT * FROM marriageStatusMaster ORDER BY sequence ASC")
    Object getAll(@NotNull kotlin.coroutines.Continuation<? super List<app.db.entity.MarriageStatusMaster>> $completion);
}
