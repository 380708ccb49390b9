/*
 * Declares Room access to the Channel table of ShopChannel2 rows: insert, a watched list of all
 * rows, a one-shot list in priority order, the lastUpdated value, and a full clear.
 */
package app.calendar.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.Date;
import java.util.List;

import app.db.entity.ShopChannel2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface ShopChannelDao {
    @Insert
    Object insert(@NotNull final ShopChannel2 Channel,
            @NotNull final Continuation<? super Unit> continuation);

    @Query("SELECT * FROM Channel")
    @NotNull
    Flow<List<ShopChannel2>> observeAll();

    @Query("SELECT * FROM Channel ORDER BY priority")
    Object findAllRecords(@NotNull final Continuation<? super List<ShopChannel2>> continuation);

    /**
     * Several rows may match, but the return type holds a single Date, taken from the first row in
     * priority order.
     */
    @Query("SELECT lastUpdated FROM Channel ORDER BY priority")
    Object getLastSyncTime(@NotNull final Continuation<? super Date> continuation);

    @Query("DELETE FROM Channel")
    Object deleteAll(@NotNull final Continuation<? super Unit> continuation);
}
