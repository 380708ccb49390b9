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

/**
 * Each method takes a Continuation and returns Object. These are Kotlin suspend functions as seen
 * from Java, and the result is delivered through the continuation with the type in its parameter.
 * Methods typed Unit only signal completion.
 */
@Dao
public interface MaintenanceDao {
  @Query
  @Nullable
  Object getBudget(long id, @NotNull Continuation<? super ReceiptInfoPoint2> continuation);

  @Query
  @Nullable
  Object getLatestDate(@NotNull Continuation<? super Date> continuation);

  @Query
  @Nullable
  Object getSetting(@NotNull Continuation<? super LocalReceiptInfo> continuation);

  @Query
  @Nullable
  Object getAllTags(@NotNull Continuation<? super List<ReceiptInfoSummary2>> continuation);

  @Query
  @Nullable
  Object getExpenseCategories(long id, @NotNull Continuation<? super List<ReceiptInfoDetail2>> continuation);

  @Query
  @Nullable
  Object getTagsByKind(int kind, @NotNull Continuation<? super List<ReceiptInfoSummary2>> continuation);

  @Query
  @Nullable
  Object getIncomeCategories(long id, @NotNull Continuation<? super List<ReceiptInfoPayment2>> continuation);

  @Insert
  @Nullable
  Object insertBudget(@NotNull ReceiptInfoPoint2 budget, @NotNull Continuation<? super Long> continuation);

  @Insert
  @Nullable
  Object insertSetting(@NotNull LocalReceiptInfo setting, @NotNull Continuation<? super java.lang.Long> continuation);

  @Insert
  @Nullable
  Object insertTag(@NotNull ReceiptInfoSummary2 tag, @NotNull Continuation<? super java.lang.Long> continuation);

  @Insert
  @Nullable
  Object insertExpenseCategory(@NotNull ReceiptInfoDetail2 category, @NotNull Continuation<? super java.lang.Long> continuation);

  @Insert
  @Nullable
  Object insertIncomeCategory(@NotNull ReceiptInfoPayment2 category, @NotNull Continuation<? super java.lang.Long> continuation);

  /**
   * Completes with Unit, so the caller gets no found row back.
   */
  @Query
  @Nullable
  Object findEntryByIdAndFlag(long id, boolean flag, @NotNull Continuation<? super Unit> continuation);

  @Query
  @Nullable
  Object clearExpenses(@NotNull Continuation<? super Unit> continuation);

  @Query
  @Nullable
  Object clearIncomes(@NotNull Continuation<? super Unit> continuation);

  @Query
  @Nullable
  Object clearMonths(@NotNull Continuation<? super Unit> continuation);

  @Query
  @Nullable
  Object clearData(@NotNull Continuation<? super Unit> continuation);

  @Query
  @Nullable
  Object resetData(@NotNull Continuation<? super Unit> continuation);
}
