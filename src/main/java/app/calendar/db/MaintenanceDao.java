/*
 * Declares Room queries over the receipt tables: single-row lookups, ordered lists, inserts, one
 * flag update and several deletes. Each method suspends through its Continuation.
 */
package app.calendar.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.db.entity.LocalReceiptInfo;
import app.db.entity.ReceiptInfoDetail2;
import app.db.entity.ReceiptInfoPayment2;
import app.db.entity.ReceiptInfoPoint2;
import app.db.entity.ReceiptInfoSummary2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface MaintenanceDao {
  @Query("SELECT * FROM receiptInfoPoint WHERE receiptInfoId=:id LIMIT 1")
  Object getBudget(long id, @NotNull Continuation<? super ReceiptInfoPoint2> continuation);

  /**
   * Finds the highest imageIndex among receiptImage rows with retry=0, then returns the date of
   * the newest summary (by createdAt) whose receiptIndex equals it. When no image row qualifies,
   * MAX is NULL, IN matches nothing, and the result is null.
   */
  @Query("SELECT date FROM receiptInfoSummary WHERE receiptIndex IN (SELECT MAX(imageIndex) FROM receiptImage WHERE retry=0) ORDER BY createdAt DESC LIMIT 1")
  Object getLatestDate(@NotNull Continuation<? super Date> continuation);

  /**
   * Returns the receiptInfo row with the largest id, or null when the table is empty.
   */
  @Query("SELECT * FROM receiptInfo ORDER BY id DESC LIMIT 1")
  Object getSetting(@NotNull Continuation<? super LocalReceiptInfo> continuation);

  @Query("SELECT * FROM receiptInfoSummary ORDER BY createdAt ASC")
  Object getAllTags(@NotNull Continuation<? super List<ReceiptInfoSummary2>> continuation);

  @Query("SELECT * FROM receiptInfoDetail WHERE receiptInfoId=:id")
  Object getExpenseCategories(long id, @NotNull Continuation<? super List<ReceiptInfoDetail2>> continuation);

  @Query("SELECT * FROM receiptInfoSummary WHERE receiptIndex=:kind ORDER BY createdAt ASC")
  Object getTagsByKind(int kind, @NotNull Continuation<? super List<ReceiptInfoSummary2>> continuation);

  @Query("SELECT * FROM receiptInfoPayment WHERE receiptInfoId=:id")
  Object getIncomeCategories(long id, @NotNull Continuation<? super List<ReceiptInfoPayment2>> continuation);

  @Insert
  Object insertBudget(@NotNull ReceiptInfoPoint2 budget, @NotNull Continuation<? super Long> continuation);

  @Insert
  Object insertSetting(@NotNull LocalReceiptInfo setting, @NotNull Continuation<? super java.lang.Long> continuation);

  @Insert
  Object insertTag(@NotNull ReceiptInfoSummary2 tag, @NotNull Continuation<? super java.lang.Long> continuation);

  @Insert
  Object insertExpenseCategory(@NotNull ReceiptInfoDetail2 category, @NotNull Continuation<? super java.lang.Long> continuation);

  @Insert
  Object insertIncomeCategory(@NotNull ReceiptInfoPayment2 category, @NotNull Continuation<? super java.lang.Long> continuation);

  /**
   * Writes the boolean to priceMatch as 1 or 0 for the detail row with this id. An unknown id
   * changes nothing.
   */
  @Query("UPDATE receiptInfoDetail SET priceMatch=:flag WHERE id=:id")
  Object findEntryByIdAndFlag(long id, boolean flag, @NotNull Continuation<? super Unit> continuation);

  /**
   * Empties all of receiptInfo.
   */
  @Query("DELETE FROM receiptInfo")
  Object clearExpenses(@NotNull Continuation<? super Unit> continuation);

  /**
   * Removes only the receiptInfo row with the largest id. On an empty table, the subquery yields
   * nothing and no row is deleted.
   */
  @Query("DELETE FROM receiptInfo WHERE id in (SELECT id FROM receiptInfo ORDER BY id DESC LIMIT 1)")
  Object clearIncomes(@NotNull Continuation<? super Unit> continuation);

  @Query("DELETE FROM receiptInfoSummary")
  Object clearMonths(@NotNull Continuation<? super Unit> continuation);

  /**
   * Removes only the receiptInfo row with the smallest id.
   */
  @Query("DELETE FROM receiptInfo WHERE id in (SELECT id FROM receiptInfo ORDER BY id ASC LIMIT 1)")
  Object clearSettings(@NotNull Continuation<? super Unit> continuation);

  /**
   * Removes the single summary row with the latest createdAt.
   */
  @Query("DELETE FROM receiptInfoSummary WHERE id IN (SELECT id FROM receiptInfoSummary ORDER BY createdAt DESC LIMIT 1)")
  Object clearBudgets(@NotNull Continuation<? super Unit> continuation);
}
