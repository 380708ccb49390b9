/*
 * Declares Room access for Reward2 rows: a Flow read, suspend-style insert and update that take a
 * Continuation, and a suspend count that returns a Long.
 */
package app.calendar.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.db.entity.Reward2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface RewardDao {

    @Query("")
    @NotNull
    Flow<Reward2> get();

    @Insert
    Object insert(@NotNull Reward2 product, @NotNull Continuation<? super Unit> $completion);

    @Update
    Object update(@NotNull Reward2 product, @NotNull Continuation<? super Unit> $completion);

    @Query("")
    Object getCount(@NotNull Continuation<? super Long> $completion);
}
