/*
 * Declares Room suspend queries over the scanned_commodity and scanned_commodity_name tables,
 * mostly filtered by commodityName, plus a Flow read that re-emits when scanned_commodity changes.
 * Each Continuation parameter is how a Kotlin suspend function appears from Java, and the Object
 * return carries either the result or a suspension marker.
 */
package app.calendar.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

import app.db.entity.ScannedCommodity;
import app.db.entity.ScannedCommodityName;
import app.db.entity.ScannedCommodityWithNames;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface CartDao {

        @Query("DELETE FROM scanned_commodity_name")
    Object deleteAll(@NotNull Continuation<? super Unit> $completion);

        @Insert
    Object insert(@NotNull ScannedCommodityName commodity, @NotNull Continuation<? super Unit> $completion);

        /**
         * Returns the newest rows first: rows inserted with ids 1, 4 and 9 come back as 9, 4, 1.
         */
        @Query("SELECT * FROM scanned_commodity WHERE commodityName=? ORDER BY id DESC")
    Object findAllByName(@NotNull String name, @NotNull Continuation<? super List<ScannedCommodity>> $completion);

        @Query("DELETE FROM scanned_commodity_name WHERE commodityName=?")
    Object deleteByName(@NotNull String name, @NotNull Continuation<? super Unit> $completion);

        @Query("SELECT count(id) FROM scanned_commodity_name WHERE commodityName=?")
    Object countByName(@NotNull String name, @NotNull Continuation<? super Integer> $completion);

    /**
     * This query has no ORDER BY, so row order is unspecified, unlike findAllByName.
     */
    @NotNull
    @Query("SELECT * FROM scanned_commodity WHERE commodityName=?")
    Flow<List<ScannedCommodity>> observeByName(@NotNull String name);

    @Transaction
    @Query("SELECT * FROM scanned_commodity WHERE id=?")
    Object findWithItemsById(long id, @NotNull Continuation<? super ScannedCommodityWithNames> $completion);

        @Insert
    Object insertItem(@NotNull ScannedCommodity commodity, @NotNull Continuation<? super Long> $completion);
}
