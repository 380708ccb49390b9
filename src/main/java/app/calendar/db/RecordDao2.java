package app.calendar.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.db.entity.LocalProfile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import Mh.h_2;

import kh.K_2;

import ph.f;

@Dao
public interface RecordDao2 {
  /**
   * Uses Room's default ABORT conflict handling.
   */
  @Insert
  @Nullable
  Object insert(@NotNull LocalProfile profile, @NotNull f<? super K_2> $completion);

  /**
   * The query has no LIMIT, but the result holds one LocalProfile, so only the first row is
   * exposed.
   */
  @Query("SELECT * FROM profile")
  @NotNull
  h_2<LocalProfile> observeAll();
}
