/*
 * Room DAO for the sexMaster table: getAll reads every row ordered by sequence, deleteAll empties
 * the table and insertAll adds a list. Seen from Java, each method is a suspend function that
 * takes a Continuation.
 */
package app.calendar.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import app.db.entity.SexMaster;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface SexMasterDao {
    @Query("SELECT * FROM sexMaster ORDER BY sequence ASC")
    Object getAll(@NotNull Continuation<? super List<SexMaster>> continuation);

    @Query("DELETE FROM sexMaster")
    Object deleteAll(@NotNull Continuation<? super Unit> continuation);

    @Insert
    Object insertAll(@NotNull List<SexMaster> list, @NotNull Continuation<? super Unit> continuation);
}
