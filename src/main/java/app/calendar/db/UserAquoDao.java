/*
 * Declares Room access to the userAquos table: insert one row, delete every row, and observe the
 * first row as a Flow.
 */
package app.calendar.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.flow.Flow;
import app.db.entity.LocalUserAquos;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface UserAquoDao {
    @Insert
    Object insert(@NotNull LocalUserAquos aquo, @NotNull Continuation<? super Unit> continuation);

    @Query("DELETE FROM userAquos")
    Object deleteAll(@NotNull Continuation<? super Unit> continuation);

    /**
     * LIMIT 1 with no ORDER BY, so when there are several rows, SQLite chooses which one is
     * emitted.
     */
    @Query("SELECT * FROM userAquos LIMIT 1")
    @NotNull
    Flow<LocalUserAquos> observeUserAquo();
}
