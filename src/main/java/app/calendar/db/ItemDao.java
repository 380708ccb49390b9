/*
 * Room DAO over the purchase table, with suspend one-shot queries and one Flow. Several methods
 * issue identical SQL under different names, such as the full deletes, the counts and the max-id
 * reads. The trimming queries work in id order, removing the lowest ids first or keeping the
 * highest.
 */
package app.calendar.db;

import app.db.entity.LocalPurchaseItem;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface ItemDao {
    @Query("DELETE FROM purchase")
    Object deleteAll(@NotNull Continuation<? super Unit> continuation);

    /**
     * Deletes the limit rows with the smallest ids; with ids 1 to 10 and limit 3, rows 1, 2 and 3
     * go.
     */
    @Query("DELETE FROM purchase WHERE id IN (SELECT id FROM purchase ORDER BY id ASC LIMIT :limit)")
    Object deleteById(long limit, @NotNull Continuation<? super Unit> continuation);

    @Query("SELECT * FROM purchase WHERE id = :id")
    Object getById(long id, @NotNull Continuation<? super LocalPurchaseItem> continuation);

    @Query("SELECT * FROM purchase ORDER BY purchaseTime DESC")
    @NotNull
    Flow<List<LocalPurchaseItem>> observeAll();

    @Query("SELECT * FROM purchase ORDER BY purchaseTime DESC")
    Object getAll(@NotNull Continuation<? super List<LocalPurchaseItem>> continuation);

    @Query("DELETE FROM purchase")
    Object clearAll(@NotNull Continuation<? super Unit> continuation);

    @Query("SELECT COUNT(*) FROM purchase")
    Object countAll(@NotNull Continuation<? super Integer> continuation);

    /**
     * strftime('%s','now') gives the current Unix time in seconds, scaled by 1000 to compare with
     * the millisecond purchasedAtMs column; rows stamped before now are removed.
     */
    @Query("DELETE FROM purchase WHERE purchasedAtMs < strftime('%s', 'now') * 1000")
    Object removeExpired(@NotNull Continuation<? super Unit> continuation);

    @Query("SELECT * FROM purchase WHERE productCode = :productCode LIMIT 1")
    Object findByCode(@NotNull String productCode, @NotNull Continuation<? super LocalPurchaseItem> continuation);

    /**
     * MAX over an empty table yields NULL.
     */
    @Query("SELECT MAX(id) FROM purchase")
    Object latestId(@NotNull Continuation<? super Long> continuation);

    @Query("SELECT * FROM purchase ORDER BY id DESC LIMIT 1")
    Object firstItem(@NotNull Continuation<? super LocalPurchaseItem> continuation);

    @Query("DELETE FROM purchase")
    Object resetItems(@NotNull Continuation<? super Unit> continuation);

    @Query("SELECT COUNT(*) FROM purchase")
    Object itemCount(@NotNull Continuation<? super Integer> continuation);

    /**
     * index is zero-based over ascending ids: with ids 4, 7, 9 an index of 1 deletes id 7, and an
     * index past the end deletes nothing.
     */
    @Query("DELETE FROM purchase WHERE id IN (SELECT id FROM purchase ORDER BY id ASC LIMIT 1 OFFSET :index)")
    Object deleteByPosition(int index, @NotNull Continuation<? super Unit> continuation);

    @Query("SELECT MAX(id) FROM purchase")
    Object maxId(@NotNull Continuation<? super Long> continuation);

    /**
     * The subquery picks the 18th-highest id, so that row and every lower id are deleted and at
     * most 17 of the highest ids remain; with fewer than 18 rows it yields NULL and only the
     * expiry test removes rows.
     */
    @Query("DELETE FROM purchase WHERE id <= (SELECT id FROM purchase ORDER BY id DESC LIMIT 1 OFFSET 17) OR purchasedAtMs < strftime('%s', 'now') * 1000")
    Object purgeItems(@NotNull Continuation<? super Unit> continuation);

    @Query("SELECT COUNT(*) FROM purchase WHERE id > :offset")
    Object countSince(long offset, @NotNull Continuation<? super Integer> continuation);

    /**
     * Returns the row with the next id above minId, or no row once minId is the highest.
     */
    @Query("SELECT * FROM purchase WHERE id > :minId ORDER BY id ASC LIMIT 1")
    Object findAfter(long minId, @NotNull Continuation<? super LocalPurchaseItem> continuation);

    /**
     * A row goes only if its id is in ids and also no greater than maxId; e.g. ids {3, 8} with
     * maxId 5 deletes only row 3.
     */
    @Query("DELETE FROM purchase WHERE id IN (:ids) AND id <= :maxId")
    Object deleteIdsBefore(@NotNull Collection<Long> ids, long maxId, @NotNull Continuation<? super Unit> continuation);

    @Insert
    Object insertItem(@NotNull LocalPurchaseItem entity, @NotNull Continuation<? super Long> continuation);

    @Query("SELECT * FROM purchase ORDER BY purchaseTime DESC")
    Object listItems(@NotNull Continuation<? super List<LocalPurchaseItem>> continuation);

    @Query("SELECT id FROM purchase ORDER BY id DESC LIMIT 1")
    Object lastInsertId(@NotNull Continuation<? super Long> continuation);

    @Query("SELECT COUNT(*) FROM purchase WHERE groupId=:groupId ")
    Object countByGroup(long groupId, @NotNull Continuation<? super Integer> continuation);

    @Query("SELECT COUNT(*) FROM purchase")
    Object totalCount(@NotNull Continuation<? super Integer> continuation);

    /**
     * Totals the amount column, not the ids; an empty table yields NULL.
     */
    @Query("SELECT SUM(amount) FROM purchase")
    Object sumIds(@NotNull Continuation<? super Long> continuation);

    @Update
    Object updateItem(@NotNull LocalPurchaseItem entity, @NotNull Continuation<? super Unit> continuation);
}
