/*
 * Room DAO for the scanHistory table, exchanging ScanHistory entities. Its suspend methods delete,
 * insert and read rows once, ordering by the sequence column. getAllUserReviews returns a Flow
 * that Room re-queries whenever the table changes.
 */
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
    Object deleteAllUserReviews(@NotNull kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    /**
     * Deletes exactly one row, the one with the smallest sequence. An empty table leaves nothing
     * to delete.
     */
    @Query("DELETE FROM scanHistory WHERE id IN (SELECT id FROM scanHistory ORDER BY sequence ASC LIMIT 1)")
    Object deleteMyReviews(@NotNull kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    /**
     * The parameter is compared with the id column, not with sequence.
     */
    @Query("DELETE FROM scanHistory WHERE id = :commodityId")
    Object deleteUserReviewsByCommodity(long commodityId, @NotNull kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    /**
     * Newest-first by sequence; the Flow below uses the same order.
     */
    @Query("SELECT * FROM scanHistory ORDER BY sequence DESC")
    Object getAllUserReviewList(@NotNull kotlin.coroutines.Continuation<? super List<ScanHistory>> continuation);

    @Query("SELECT * FROM scanHistory ORDER BY sequence DESC")
    @NotNull
    kotlinx.coroutines.flow.Flow<List<ScanHistory>> getAllUserReviews();

    /**
     * Returns the highest sequence value, not a count of rows. MAX over an empty table yields SQL
     * NULL.
     */
    @Query("SELECT MAX(sequence) FROM scanHistory")
    Object getUserReviewCount(@NotNull kotlin.coroutines.Continuation<? super Integer> continuation);

    @Insert
    Object insertUserReview(@NotNull ScanHistory scanHistory, @NotNull kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
