/*
 * Room data-access interface for the calendarIncome, calendarExpense and calendarMonth tables:
 * single-row inserts, whole-table deletes, deletes and ordered reads over a date range, and month
 * lookups returned as Flows. Methods taking a Continuation are suspend calls seen from Java; they
 * return Object and deliver their result through the continuation. The date-range queries all
 * treat the start as inclusive and the end as exclusive.
 */
package app.calendar.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import app.db.entity.LocalCalendarExpense;
import app.db.entity.LocalCalendarIncome;
import app.db.entity.LocalCalendarMonth;
import java.util.Date;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Dao
public interface ReceiptImageDao {
    @Insert
    Object insertRecord(LocalCalendarIncome record, Continuation<? super Unit> continuation);

    /**
     * Empties calendarIncome completely; no filter and no count is returned.
     */
    @Query("DELETE FROM calendarIncome")
    Object count(Continuation<? super Unit> continuation);

    /**
     * Empties calendarMonth completely.
     */
    @Query("DELETE FROM calendarMonth")
    Object getAllRecords(Continuation<? super Unit> continuation);

    @Insert
    Object insertItem(LocalCalendarMonth month, Continuation<? super Unit> continuation);

    /**
     * Matches year and month, and also requires created to be on or after startDate, so an older
     * stored row for the same month is not emitted.
     */
    @Query("SELECT * FROM calendarMonth WHERE year=? AND month=? AND created>=? LIMIT 1")
    Flow<LocalCalendarMonth> observeRange(int year, int month, Date startDate);

    /**
     * Half-open range: a row earned exactly at end survives, so ranges such as [March 1, April 1)
     * and [April 1, May 1) never remove the same row twice.
     */
    @Query("DELETE FROM calendarIncome WHERE ?<= earnedAt AND earnedAt<?")
    Object deleteBetween(Date start, Date end, Continuation<? super Unit> continuation);

    /**
     * Empties calendarExpense completely.
     */
    @Query("DELETE FROM calendarExpense")
    Object purge(Continuation<? super Unit> continuation);

    /**
     * Deletes every calendarMonth row for the given year and month.
     */
    @Query("DELETE FROM calendarMonth WHERE year=? AND month=?")
    Object markRetry(int year, int month, Continuation<? super Unit> continuation);

    @Query("SELECT * FROM calendarMonth WHERE year=? AND month=? LIMIT 1")
    Flow<LocalCalendarMonth> observeRetry(int year, int month);

    /**
     * Rows come back oldest purchase first, over the same half-open range as removeBetween.
     */
    @Query("SELECT * FROM calendarExpense WHERE ?<= purchasedAt AND purchasedAt<? ORDER BY purchasedAt ASC")
    Object getBatchesBetween(Date start, Date end, Continuation<? super List<LocalCalendarExpense>> continuation);

    @Query("SELECT * FROM calendarIncome WHERE ?<= earnedAt AND earnedAt<? ORDER BY earnedAt ASC")
    Object getRecordsBetween(Date start, Date end, Continuation<? super List<LocalCalendarIncome>> continuation);

    @Query("DELETE FROM calendarExpense WHERE ?<= purchasedAt AND purchasedAt<?")
    Object removeBetween(Date start, Date end, Continuation<? super Unit> continuation);

    @Insert
    Object insertBatch(LocalCalendarExpense expense, Continuation<? super Unit> continuation);
}
