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
    @Query
    @Nullable
    Object deleteAllUserReviews(@NotNull ph.f<? super kh.K_2> continuation);

    @Query
    @Nullable
    Object deleteMyReviews(@NotNull ph.f<? super kh.K_2> continuation);

    @Query
    @Nullable
    Object deleteUserReviewsByCommodity(long commodityId, @NotNull ph.f<? super kh.K_2> continuation);

    @Query
    @Nullable
    Object getAllUserReviewList(@NotNull ph.f<? super List<ScanHistory>> continuation);

    @Query
    @NotNull
    Mh.h_2<List<ScanHistory>> getAllUserReviews();

    @Query
    @Nullable
    Object getUserReviewCount(@NotNull ph.f<? super Integer> continuation);

    @Insert
    @Nullable
    Object insertUserReview(@NotNull ScanHistory scanHistory, @NotNull ph.f<? super kh.K_2> continuation);
}
