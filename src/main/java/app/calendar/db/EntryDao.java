/*
 * Room DAO over the history table, giving suspend writes and Flows that re-emit when the table
 * changes. Rows are matched and ordered by watchDate, and observeEntryId emits the largest
 * watchDate.
 */
package app.calendar.db;

import app.db.entity.Announcement2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface EntryDao {
    @Query("DELETE FROM history")
    Object deleteAll(@NotNull Continuation<? super Unit> c);

    @Insert
    Object insertEntries(@NotNull List<Announcement2> entries, @NotNull Continuation<? super Unit> c);

    /**
     * Deletes every row whose watchDate equals the argument, so the caller passes a watchDate
     * value.
     */
    @Query("DELETE FROM history WHERE watchDate = :id")
    Object deleteEntry(long id, @NotNull Continuation<? super Unit> c);

    @Query("SELECT * FROM history ORDER BY watchDate DESC")
    @NotNull
    Flow<List<Announcement2>> observeEntries();

    /**
     * IFNULL makes an empty table emit 0 instead of null.
     */
    @Query("SELECT IFNULL(MAX(watchDate), 0) FROM history")
    @NotNull
    Flow<Long> observeEntryId();

    @Query("SELECT COUNT(*) FROM history")
    @NotNull
    Flow<Integer> observeEntryCount();
}
