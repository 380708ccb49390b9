/*
 * Declares Room operations on the review and user_review tables keyed by targetId: bulk and scoped
 * deletes, inserts, partial updates of text, score and rating, a count, and two Flows that re-emit
 * when their table changes.
 */
package app.calendar.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.Date;
import java.util.List;

import app.db.entity.LocalUserReview;
import app.db.entity.ReviewCommodity2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import jp.cyrinix.code.model.review.ReviewKind;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface ReviewDao {

        @Query("DELETE FROM review")
    Object deleteAll(@NotNull Continuation<? super Unit> $completion);

        /**
         * kind!=? keeps rows of the given kind and deletes every other kind for this targetId;
         * removeByIdAndKind deletes the matching kind instead.
         */
        @Query("DELETE FROM review WHERE targetId=? AND kind!=?")
    Object deleteByIdAndKind(long targetId, @NotNull ReviewKind kind, @NotNull Continuation<? super Unit> $completion);

    /**
     * Orders newest first, with id DESC breaking ties among rows that share a createdAt. The Flow
     * carries a single ReviewCommodity2, so only the top row is mapped.
     */
    @NotNull
    @Query("SELECT * FROM review WHERE targetId=? ORDER BY createdAt DESC, id DESC")
    Flow<ReviewCommodity2> observeById(long targetId);

    @NotNull
    @Query("SELECT * FROM user_review WHERE targetId=? AND kind=? ORDER BY createdAt DESC")
    Flow<List<LocalUserReview>> observeByKind(long targetId, @NotNull ReviewKind kind);

        @Query("DELETE FROM user_review WHERE id=?")
    Object deleteById(long id, @NotNull Continuation<? super Unit> $completion);

        @Insert
    Object insert(@NotNull ReviewCommodity2 review, @NotNull Continuation<? super Unit> $completion);

        @Insert
    Object insertAll(@NotNull List<LocalUserReview> reviews, @NotNull Continuation<? super Unit> $completion);

        @Query("DELETE FROM user_review")
    Object clearReviews(@NotNull Continuation<? super Unit> $completion);

        /**
         * Updates only these three columns, and an id that matches no row changes nothing.
         */
        @Query("UPDATE user_review SET text=:text, score=:score, updatedAt=:updatedAt WHERE id=:id")
    Object updateText(long id, @NotNull String text, double score, @NotNull Date updatedAt, @NotNull Continuation<? super Unit> $completion);

        /**
         * Returns zero when the target has no rows.
         */
        @Query("SELECT count(*) FROM user_review WHERE targetId=?")
    Object countByTarget(long targetId, @NotNull Continuation<? super Integer> $completion);

        @Query("DELETE FROM user_review WHERE targetId=? AND kind=?")
    Object removeByIdAndKind(long targetId, @NotNull ReviewKind kind, @NotNull Continuation<? super Unit> $completion);

        /**
         * A null likeId writes SQL NULL into myLikeId.
         */
        @Query("UPDATE user_review SET rating=:stars, myLikeId=:likeId WHERE id=:id")
    Object updateRating(long id, int stars, @Nullable
    Long likeId, @NotNull Continuation<? super Unit> $completion);
}
