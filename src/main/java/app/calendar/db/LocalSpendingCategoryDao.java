/*
 * Declares the Room queries on the spending_category table. Each method that takes a Continuation
 * is a suspend call whose result is handed to that continuation. Name filters use COLLATE NOCASE,
 * so "Rent" and "rent" count as one name. Several lookups treat category_sequence as the row's
 * identifier.
 */
package app.calendar.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import app.db.entity.LocalSpendingCategory;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface LocalSpendingCategoryDao {
    /**
     * Room picks the row to delete by the entity's primary key.
     */
    @Delete
    Object delete(@NotNull LocalSpendingCategory localSpendingCategory, @NotNull kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    /**
     * Counts rows that match the name, ignoring case, and have this exact category_sequence; 0
     * means there is no such row.
     */
    @Query("SELECT COUNT(*) FROM spending_category WHERE name = :name COLLATE NOCASE AND category_sequence = :sequence")
    Object countByNameAndSequence(@NotNull String name, long sequence, @NotNull kotlin.coroutines.Continuation<? super Long> continuation);

    @Query("SELECT COUNT(*) FROM spending_category WHERE name = :name COLLATE NOCASE")
    Object countByName(@NotNull String name, @NotNull kotlin.coroutines.Continuation<? super Integer> continuation);

    @Insert
    Object insert(@NotNull LocalSpendingCategory localSpendingCategory, @NotNull kotlin.coroutines.Continuation<? super Long> continuation);

    @Query("SELECT * FROM spending_category")
    Object getAll(@NotNull kotlin.coroutines.Continuation<? super List<LocalSpendingCategory>> continuation);

    @Query("SELECT * FROM spending_category ORDER BY category_sequence COLLATE NOCASE ASC")
    @NotNull
    kotlinx.coroutines.flow.Flow<List<LocalSpendingCategory>> observeAll();

    /**
     * Same query and ordering as observeAll; both Flows emit a fresh list whenever the table
     * changes.
     */
    @Query("SELECT * FROM spending_category ORDER BY category_sequence COLLATE NOCASE ASC")
    @NotNull
    kotlinx.coroutines.flow.Flow<List<LocalSpendingCategory>> observeList();

    @Query("SELECT * FROM spending_category WHERE name = :name COLLATE NOCASE AND category_sequence = :sequence LIMIT 1")
    Object findByNameAndSequence(@NotNull String name, long sequence, @NotNull kotlin.coroutines.Continuation<? super LocalSpendingCategory> continuation);

    /**
     * Finds a row with the same name other than the one whose category_sequence equals id. For
     * example, with id 4, a match at sequence 4 is skipped and a match at sequence 6 is returned.
     */
    @Query("SELECT * FROM spending_category WHERE name = :name COLLATE NOCASE AND category_sequence <> :id LIMIT 1")
    Object findByNameAndId(@NotNull String name, long id, @NotNull kotlin.coroutines.Continuation<? super LocalSpendingCategory> continuation);

    @Query("SELECT * FROM spending_category WHERE category_sequence = :id LIMIT 1")
    Object findById(long id, @NotNull kotlin.coroutines.Continuation<? super LocalSpendingCategory> continuation);

    @Query("SELECT * FROM spending_category WHERE category_sequence <> :id")
    Object findListById(long id, @NotNull kotlin.coroutines.Continuation<? super List<LocalSpendingCategory>> continuation);
}
