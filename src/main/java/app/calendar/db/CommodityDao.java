/*
 * Declares Room suspend operations on the commodity table scoped by kind and targetId: an insert
 * that yields the new row id, deletes by kind alone or by both keys, and a lookup sorted by
 * sequence.
 */
package app.calendar.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import app.db.entity.LocalCommodity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface CommodityDao {

        @Insert
    Object insert(@NotNull LocalCommodity commodity, @NotNull Continuation<? super Long> $completion);

        @Query("DELETE FROM commodity WHERE kind=?")
    Object deleteByKind(@NotNull String kind, @NotNull Continuation<? super Unit> $completion);

        /**
         * Deletes only rows that match both values, whereas deleteByKind removes every targetId
         * for that kind.
         */
        @Query("DELETE FROM commodity WHERE kind=? AND targetId=?")
    Object deleteByKindAndTargetId(@NotNull String kind, long targetId, @NotNull Continuation<? super Unit> $completion);

        @Query("SELECT * FROM commodity WHERE kind=? AND targetId=? ORDER BY sequence")
    Object findByKindAndTargetId(@NotNull String kind, long targetId, @NotNull Continuation<? super List<LocalCommodity>> $completion);
}
