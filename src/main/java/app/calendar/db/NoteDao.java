/*
 * Declares suspend Room operations on sybeTra rows, keyed by matter_category_name and
 * matter_category_sequence. These comparisons use no COLLATE NOCASE clause.
 */
package app.calendar.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import app.db.entity.SybeTra;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface NoteDao {
    /**
     * Removes every row with this category name, whatever its sequence, unlike
     * deleteByNameAndSequence, which also needs the sequence to match.
     */
    @Query("DELETE FROM sybeTra WHERE matter_category_name = :category_name")
    Object deleteByName(@NotNull String category_name, @NotNull kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    @Insert
    Object insert(@NotNull SybeTra sybeTra, @NotNull kotlin.coroutines.Continuation<? super Long> continuation);

    @Query("SELECT * FROM sybeTra WHERE matter_category_name = :name AND matter_category_sequence = :sequence")
    Object findListByNameAndSequence(@NotNull String name, long sequence, @NotNull kotlin.coroutines.Continuation<? super List<SybeTra>> continuation);

    @Query("DELETE FROM sybeTra WHERE matter_category_name = :name AND matter_category_sequence = :sequence")
    Object deleteByNameAndSequence(@NotNull String name, long sequence, @NotNull kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
