/*
 * Declares suspending Room operations on the sizeOfFamilyMaster table, called from Java with an
 * explicit Continuation: delete every row, insert a list of SizeOfFamilyMaster entries, and read
 * all rows ordered by sequence ascending.
 */
package app.calendar.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.db.entity.SizeOfFamilyMaster;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface MasterListDao {
  @Query("DELETE FROM sizeOfFamilyMaster")
  Object deleteAll(@NotNull Continuation<? super Unit> continuation);

  @Insert
  Object insert(@NotNull List<SizeOfFamilyMaster> item, @NotNull Continuation<? super Unit> continuation);

  @Query("SELECT * FROM sizeOfFamilyMaster ORDER BY sequence ASC")
  Object getAll(@NotNull Continuation<? super List<SizeOfFamilyMaster>> continuation);
}
