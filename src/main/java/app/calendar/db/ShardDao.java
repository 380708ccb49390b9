/*
 * Declares Room access to the shard table: an observable first row, a single insert and a full
 * clear.
 */
package app.calendar.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.db.entity.LocalShard;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface ShardDao
{

    /**
     * LIMIT 1 with no ORDER BY leaves it to SQLite which row is emitted when several exist.
     */
    @Query("SELECT * FROM shard LIMIT 1")
    @NotNull
    Flow<LocalShard> observeFirst();

    @Insert
    Object insert(@NotNull final LocalShard localShard,
            @NotNull final Continuation<? super Unit> continuation);


    @Query("DELETE FROM shard")
    Object deleteAll(@NotNull final Continuation<? super Unit> continuation);
}
