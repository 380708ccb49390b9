/*
 * Room DAO over category_label_selection, where each row carries an isActive flag that the delete,
 * count and bulk update queries split on. A row is looked up by label, product code, name and
 * rowCount together, and rowCount is adjusted in place.
 */
package app.calendar.db;

import app.db.entity.LocalGartaNia;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface FlagDao {
    /**
     * Removes only active rows; clearFlags removes the inactive ones, so calling both empties the
     * table.
     */
    @Query("DELETE FROM category_label_selection WHERE isActive = 1")
    Object deleteAll(@NotNull Continuation<? super Unit> continuation);

    @Query("SELECT COUNT(*) FROM category_label_selection WHERE isActive = :isActive")
    Object countFlags(boolean isActive, @NotNull Continuation<? super Integer> continuation);

    @Query("DELETE FROM category_label_selection WHERE isActive = 0")
    Object clearFlags(@NotNull Continuation<? super Unit> continuation);

    /**
     * IS NOT is SQLite's null-safe comparison, so rows whose isActive is NULL are updated too, and
     * rows already at the target value are left alone.
     */
    @Query("UPDATE category_label_selection SET isActive = :value WHERE isActive IS NOT :value")
    Object setFlags(boolean value, @NotNull Continuation<? super Unit> continuation);

    @Insert
    Object insertFlag(@NotNull LocalGartaNia entity, @NotNull Continuation<? super Unit> continuation);

    @Query("SELECT id FROM category_label_selection WHERE label_id = :labelId AND productCode = :productCode AND labelName = :labelName AND rowCount = :rowCount LIMIT 1")
    Object findFlagId(long labelId, @NotNull String productCode, @NotNull String labelName, int rowCount, @NotNull Continuation<? super Long> continuation);

    /**
     * delta is added on every row for that label and product; a negative delta lowers it, e.g.
     * rowCount 5 with delta -2 becomes 3.
     */
    @Query("UPDATE category_label_selection SET rowCount = rowCount + :delta WHERE label_id = :labelId AND productCode = :productCode")
    Object updateFlag(long labelId, @NotNull String productCode, int delta, @NotNull Continuation<? super Unit> continuation);
}
