package app.calendar.db;

import app.db.entity.ScanHistory;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface UserReviewDao {
    @Query("DELETE FROM scanHistory")
    @Nullable
    Object deleteAllUserReviews(@NotNull kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    @Query("DELETE FROM scanHistory WHERE id IN (SELECT id FROM scanHistory ORDER BY sequence ASC LIMIT 1)")
    @Nullable
    Object deleteMyReviews(@NotNull kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    @Query("DELETE FROM scanHistory WHERE id = :commodityId")
    @Nullable
    Object deleteUserReviewsByCommodity(long commodityId, @NotNull kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    @Query("SELECT * FROM scanHistory ORDER BY sequence DESC")
    @Nullable
    Object getAllUserReviewList(@NotNull kotlin.coroutines.Continuation<? super List<ScanHistory>> continuation);

    @Query("SELECT * FROM scanHistory ORDER BY sequence DESC")
    @NotNull
    kotlinx.coroutines.flow.Flow<List<ScanHistory>> getAllUserReviews();

    @Query("SELECT MAX(sequence) FROM scanHistory")
    @Nullable
    Object getUserReviewCount(@NotNull kotlin.coroutines.Continuation<? super Integer> continuation);

    @Insert
    @Nullable
    Object insertUserReview(@NotNull ScanHistory scanHistory, @NotNull kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
