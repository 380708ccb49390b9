/*
 * Declares Room queries for the employmentTypeMaster table: clear it, insert a whole list, and
 * read every row sorted by sequence, each as a suspend call through a Continuation.
 */
package app.calendar.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import app.db.entity.EmploymentTypeMaster;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface EmploymentTypeDao
{
    @Query("DELETE FROM employmentTypeMaster")
    Object deleteAll(
            @NotNull final Continuation<? super Unit> continuation);

    @Insert
    Object insertAll(
            @NotNull final List<EmploymentTypeMaster> employmentTypes,
            @NotNull final Continuation<? super Unit> continuation);

    /**
     * Rows come back in ascending sequence order; the query fixes no order among rows with equal
     * sequence.
     */
    @Query("SELECT * FROM employmentTypeMaster ORDER BY sequence ASC")
    Object findAll(@NotNull final Continuation<? super List<EmploymentTypeMaster>> continuation);

}
