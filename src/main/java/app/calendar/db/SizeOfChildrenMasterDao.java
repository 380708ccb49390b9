/*
 * Declares the suspending Room operations for the sizeOfChildrenMaster table, invoked from Java
 * with an explicit Continuation: add a list of SizeOfChildrenMaster rows, delete them all, and
 * load every row ordered by ascending sequence.
 */
package app.calendar.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.db.entity.SizeOfChildrenMaster;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface SizeOfChildrenMasterDao {
  @Insert
  Object insert(@NotNull List<SizeOfChildrenMaster> item, @NotNull Continuation<? super Unit> continuation);

  @Query("DELETE FROM sizeOfChildrenMaster")
  Object deleteAll(@NotNull Continuation<? super Unit> continuation);

  @Query("SELECT * FROM sizeOfChildrenMaster ORDER BY sequence ASC")
  Object getAll(@NotNull Continuation<? super List<SizeOfChildrenMaster>> continuation);
}
