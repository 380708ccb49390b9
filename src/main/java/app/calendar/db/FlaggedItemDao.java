package app.calendar.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import Mh.h_2;
import app.db.entity.LocalReceiptImage;
import kh.K_2;
import ph.f;

@Dao
public interface FlaggedItemDao {
    @Query
    @Nullable
    Object setFlagById(int id, boolean flag, @NotNull f<? super K_2> continuation);

    @Query
    @Nullable
    Object deleteAll(@NotNull f<? super K_2> continuation);

    @Query
    @Nullable
    Object deleteByFlag(boolean flag, @NotNull f<? super K_2> continuation);

    @Query
    @Nullable
    Object countByFlag(boolean flag, @NotNull f<? super Integer> continuation);

    @Query
    @Nullable
    Object findByIdAndFlag(int id, boolean flag, @NotNull f<? super LocalReceiptImage> continuation);

    @Query
    @Nullable
    Object getByFlag(boolean flag, @NotNull f<? super List<LocalReceiptImage>> continuation);

    @Query
    @NotNull
    h_2<List<LocalReceiptImage>> observeByFlag(boolean flag);

    @Insert
    @Nullable
    Object insert(@NotNull LocalReceiptImage flaggedItem, @NotNull f<? super K_2> continuation);
}
