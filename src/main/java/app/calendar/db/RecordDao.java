/*
 * Declares Room queries over the prideMex tables, the solvoLin records and the pastPurchased and
 * commodity lookups. Write methods suspend and return through the Continuation, and most of them
 * are single-table deletes, counts, inserts or column updates keyed on an id. Two methods expose
 * flows that Room re-runs when the queried tables change: observeAllWithDetails, which loads
 * record sets with their related rows, and observeItemById. Several parameter names differ from
 * the columns they write, so the SQL text, not the names, decides which column gets each value.
 */
package app.calendar.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import app.db.entity.LocalPrideMexItem;
import app.db.entity.SolvoLin;
import app.db.entity.PrideMexReceiptImage;
import app.db.entity.PrideMexPageInfo;
import app.db.entity.PrideMexReview;
import app.db.entity.PrideMexReviewImage;
import app.db.entity.PrideMexSet;

import java.util.Date;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Room DAO over the prideMex tables. Single-value suspend queries resolve to null when no row
 * matches.
 */
@Dao
public interface RecordDao {
    @Query("DELETE FROM solvoLin")
    Object clearRecords(@NotNull Continuation<? super Unit> $completion);

    @Query("SELECT COUNT(id) FROM solvoLin")
    Object countRecords(@NotNull Continuation<? super Integer> $completion);

    @Query("SELECT COUNT(id) FROM prideMexReview")
    Object countReviews(@NotNull Continuation<? super Integer> $completion);

    /**
     * Counts page-info rows whose prideMexId equals parentId, giving 0 when none match.
     */
    @Query("SELECT COUNT(id) FROM prideMexPageInfo WHERE prideMexId=:parentId")
    Object countByParent(long parentId, @NotNull Continuation<? super Integer> $completion);

    /**
     * Deletes by the row's own id; no match deletes nothing.
     */
    @Query("DELETE FROM prideMexPageInfo WHERE id=:id")
    Object deleteByRowId(long id, @NotNull Continuation<? super Unit> $completion);

    /**
     * Matches on prideMexId, not on id. It is true when any review row points at that
     * purchase.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM prideMexReview WHERE prideMexId=:id)")
    Object existsById(long id, @NotNull Continuation<? super Boolean> $completion);

    /**
     * Same query as observeItemById, run once instead of being observed.
     */
    @Query("SELECT * FROM prideMexPageInfo WHERE id=:id")
    Object findItemById(int id, @NotNull Continuation<? super PrideMexPageInfo> continuation);

    @Query("SELECT id FROM pastPurchased WHERE id=:id")
    Object findRowId(long id, @NotNull Continuation<? super Long> $completion);

    @Query("DELETE FROM prideMexReview")
    Object clearTemp(@NotNull Continuation<? super Unit> $completion);

    /**
     * score is written to amount and comment to paymentMethod; the row is picked by its own id.
     */
    @Query("UPDATE prideMexReview SET amount=:score, justReviewed=:justReviewed, paymentMethod=:comment WHERE id=:id")
    Object updateAmount(long id, double score, @NotNull String comment, boolean justReviewed, @NotNull Continuation<? super Unit> $completion);

    /**
     * score is written to commentNumber and justReviewed to review.
     */
    @Query("UPDATE prideMexPageInfo SET commentNumber=:score, review=:justReviewed WHERE id=:id")
    Object updateFlag(long id, int score, boolean justReviewed, @NotNull Continuation<? super Unit> $completion);

    @Query("SELECT * FROM commodity WHERE id=:key")
    Object findLatestId(long key, @NotNull Continuation<? super Long> $completion);

    @Transaction
    @Query("SELECT * FROM solvoLin ORDER BY purchaseDate DESC, id DESC")
    @NotNull
    Flow<List<PrideMexSet>> observeAllWithDetails();

    /**
     * Returns the lowest unreviewed review id. It returns null when none exists.
     */
    @Query("SELECT id FROM prideMexReview WHERE prideMexId=:commodityId AND justReviewed=0 ORDER BY id ASC LIMIT 1")
    Object findIdByKey(long commodityId, @NotNull Continuation<? super Long> $completion);

    @Query("UPDATE prideMexReview SET shopName=:shopName, expenseId=:expenseId, purchasedAt=:purchasedAt, shopChannelId=:shopChannelId WHERE id=:id")
    Object updateRecord(long id, @Nullable String shopName, long expenseId, @NotNull Date purchasedAt, @Nullable String shopChannelId, @NotNull Continuation<? super Unit> $completion);

    /**
     * Matches solvoLin rows on id, so commodityId must hold a solvoLin id.
     */
    @Query("DELETE FROM solvoLin WHERE id=:commodityId")
    Object deleteStale(long commodityId, @NotNull Continuation<? super Unit> $completion);

    @Query("DELETE FROM prideMexReviewImage")
    Object clearCache(@NotNull Continuation<? super Unit> $completion);

    @Query("DELETE FROM prideMexPageInfo")
    Object clearPageInfo(@NotNull Continuation<? super Unit> $completion);

    /**
     * Each id in the set becomes one bound parameter of the IN list.
     */
    @Query("DELETE FROM prideMexReviewImage WHERE id IN (:ids)")
    Object deleteByIds(@NotNull Set<Long> ids, @NotNull Continuation<? super Unit> $completion);

    @Query("SELECT * FROM prideMexPageInfo WHERE id=:id")
    @NotNull
    Flow<PrideMexPageInfo> observeItemById(int id);

    /**
     * Room resolves with the row id of the newly inserted row.
     */
    @Insert
    Object insertNote(@NotNull SolvoLin entity, @NotNull Continuation<? super Long> $completion);

    @Insert
    Object insertItem(@NotNull PrideMexPageInfo entity, @NotNull Continuation<? super Unit> $completion);

    /**
     * Room resolves with the new row id, which later calls such as updateAmount and updateRecord
     * select by.
     */
    @Insert
    Object insertAndGetId(@NotNull PrideMexReview entity, @NotNull Continuation<? super Long> $completion);

    @Insert
    Object insertReminder(@NotNull LocalPrideMexItem localPastPurchasedItem, @NotNull Continuation<? super Unit> $completion);

    @Insert
    Object insertRecords(@NotNull List<PrideMexReceiptImage> entities, @NotNull Continuation<? super Unit> $completion);

    @Insert
    Object insertEntries(@NotNull List<PrideMexReviewImage> entities, @NotNull Continuation<? super Unit> $completion);

    @Query("DELETE FROM pastPurchased WHERE id=:id")
    Object deleteById(long id, @NotNull Continuation<? super Unit> $completion);

    /**
     * A null averageScore writes NULL into that column.
     */
    @Query("UPDATE pastPurchased SET averageScore=:averageScore, score=:score, commentNumber=:commentNumber WHERE id=:id")
    Object updateScore(long id, @Nullable Double averageScore, int score, int commentNumber, @NotNull Continuation<? super Unit> $completion);
}
