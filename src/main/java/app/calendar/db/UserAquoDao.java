package app.calendar.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import Mh.h_2;
import app.db.entity.LocalUserAquos;
import kh.K_2;
import ph.f;

@Dao
public interface UserAquoDao {
    @Insert
    @Nullable
    Object insert(@NotNull LocalUserAquos aquo, @NotNull f<? super K_2> continuation);

    @Query("DELETE FROM userAquos")
    @Nullable
    Object deleteAll(@NotNull f<? super K_2> continuation);

    /**
     * Without ORDER BY, which row comes back is undefined once the table holds more than one.
     */
    @Query("SELECT * FROM userAquos LIMIT 1")
    @NotNull
    h_2<LocalUserAquos> observeUserAquo();
}
