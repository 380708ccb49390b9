/*
 * Declares Room operations for the jobKindMaster table as Kotlin suspend functions seen from Java,
 * each taking a Continuation: bulk insert, delete of every row, and a read of all rows ordered by
 * sequence.
 */
package app.calendar.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.db.entity.JobKindMaster;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface JobKindMasterDao {
  @Insert
  Object insert(@NotNull List<JobKindMaster> item, @NotNull Continuation<? super Unit> continuation);

  @Query("DELETE FROM jobKindMaster")
  Object deleteAll(@NotNull Continuation<? super Unit> continuation);

  @Query("SELECT * FROM jobKindMaster ORDER BY sequence ASC")
  Object getAll(@NotNull Continuation<? super List<JobKindMaster>> continuation);
}
