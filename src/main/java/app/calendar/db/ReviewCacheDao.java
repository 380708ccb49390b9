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
    @Query
    @Nullable
    Object deleteAllCache(@NotNull ph.f<? super kh.K_2> continuation);

    @Query
    @Nullable
    Object deleteCacheByCommodity(long commodityId, @NotNull ph.f<? super kh.K_2> continuation);

    /**
     * Adds a whole list in one call. The single-row and single-commodity operations here are
     * deletes only.
     */
    @Insert
    @Nullable
    Object insertCommodities(@NotNull List<CommoditySearchHistory2> list, @NotNull ph.f<? super kh.K_2> continuation);

    @Query
    @Nullable
    Object getAllCommodities(@NotNull ph.f<? super List<CommoditySearchHistory2>> continuation);

    @Query
    @NotNull
    Mh.h_2<List<CommoditySearchHistory2>> observeCommodities();
}
