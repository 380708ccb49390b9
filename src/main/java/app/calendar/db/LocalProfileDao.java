/*
 * Declares Room access to the profile table: a suspending insert of one LocalProfile, and a Flow
 * that emits a LocalProfile read from that table as it changes.
 */
package app.calendar.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.db.entity.LocalProfile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@Dao
public interface LocalProfileDao {
  @Insert
  Object insert(@NotNull LocalProfile profile, @NotNull Continuation<? super Unit> $completion);

  @Query("SELECT * FROM profile")
  @NotNull
  Flow<LocalProfile> observeAll();
}
