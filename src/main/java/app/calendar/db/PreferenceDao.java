/*
 * Declares Room access to the preference table keyed by a kind string, with an insert that yields
 * the new row id and lookups by kind, each giving one row or null.
 */
package app.calendar.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.db.entity.Preference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

@Dao
public abstract interface PreferenceDao {
  @Insert
  Object insert(@NotNull Preference preference, @NotNull Continuation<? super Long> continuation);

  @Query("SELECT * FROM preference WHERE kind=?")
  @NotNull
  Flow<Preference> observeByKind(@NotNull String kind);

  /**
   * Selects only the id column; the continuation receives null when no row has this kind.
   */
  @Query("SELECT id FROM preference WHERE kind=? LIMIT 1")
  Object findIdByKind(@NotNull String kind, @NotNull Continuation<? super Long> continuation);

  @Query("SELECT * FROM preference WHERE kind=?")
  Object findByKind(@NotNull String kind, @NotNull Continuation<? super Preference> continuation);
}
