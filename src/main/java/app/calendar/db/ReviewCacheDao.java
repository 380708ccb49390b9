/*
 * Room DAO for the commoditySearchHistory table, exchanging CommoditySearchHistory2 entities. Each
 * suspend method (the trailing Continuation parameter) deletes, inserts or reads rows once;
 * observeCommodities returns a Flow that Room re-queries whenever the table changes.
 */
package app.calendar.db;

import app.db.entity.CommoditySearchHistory2;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface ReviewCacheDao {
    @Query("DELETE FROM commoditySearchHistory")
    Object deleteAllCache(@NotNull kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    /**
     * The parameter is compared with the id column, so callers must pass a row id, not a value
     * from some other column.
     */
    @Query("DELETE FROM commoditySearchHistory WHERE id = :commodityId")
    Object deleteCacheByCommodity(long commodityId, @NotNull kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    @Insert
    Object insertCommodities(@NotNull List<CommoditySearchHistory2> list, @NotNull kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    /**
     * Rows come back with the lowest priority values first; observeCommodities below uses the same
     * ordering.
     */
    @Query("SELECT * FROM commoditySearchHistory ORDER BY priority ASC")
    Object getAllCommodities(@NotNull kotlin.coroutines.Continuation<? super List<CommoditySearchHistory2>> continuation);

    @Query("SELECT * FROM commoditySearchHistory ORDER BY priority ASC")
    @NotNull
    kotlinx.coroutines.flow.Flow<List<CommoditySearchHistory2>> observeCommodities();
}
