/*
 * Stores and reads popup settings: insert and deleteAll act on the whole popup table, while both
 * reads, one observed as a flow and one a single suspend read, select only the row whose id is 1.
 */
package app.calendar.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.db.entity.Popup2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface SettingDao {
    @Insert
    Object insert(@NotNull Popup2 popup, @NotNull Continuation<? super Unit> $completion);

    @Query("DELETE FROM popup")
    Object deleteAll(@NotNull Continuation<? super Unit> $completion);

    @Query("SELECT * FROM popup WHERE id=1")
    @NotNull
    Flow<Popup2> observeAll();

    @Query("SELECT * FROM popup WHERE id=1")
    Object get(@NotNull Continuation<? super Popup2> $completion);
}
