/*
 * Stores calendar incomes, expenses and month markers in a Room SQLite database and reads them
 * back. The constructor builds one insertion adapter for each of the three tables and six reusable
 * delete statements. Each suspend method passes a Callable to CoroutinesRoom.execute, and every
 * write wraps its statement in beginTransaction, setTransactionSuccessful and endTransaction. Two
 * methods return Flows that re-run a one-row month query whenever calendarMonth is invalidated.
 * Two others return the income or expense rows in a half-open date range in ascending order. Dates
 * are written and read as Long timestamps through the shared DateConverter.
 */
package app.calendar.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.database.migrations.DateConverter;
import app.db.entity.LocalCalendarExpense;
import app.db.entity.LocalCalendarIncome;
import app.db.entity.LocalCalendarMonth;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class CalendarDaoImpl implements ReceiptImageDao {
  /**
   * Shared by every adapter, statement and query below, and used for transaction control inside
   * each Callable.
   */
  public final RoomDatabase database;

  /**
   * Writes one calendarIncome row. With INSERT OR ABORT, a constraint conflict makes insert()
   * throw; the existing row is not replaced.
   */
  public final EntityInsertionAdapter<LocalCalendarIncome> incomeInsertAdapter;

  public final EntityInsertionAdapter<LocalCalendarExpense> expenseInsertAdapter;

  public final EntityInsertionAdapter<LocalCalendarMonth> monthInsertAdapter;

  /**
   * Turns each Date into a Long for binding and each stored Long back into a Date. Whenever
   * toTimestamp yields null, the column is bound to SQL NULL instead of a number.
   */
  public final DateConverter converter = new DateConverter();

  /**
   * Each SharedSQLiteStatement is compiled once and reused across calls. Every acquire() below is
   * paired with a release() in a finally block, so the statement is handed back even when the
   * delete throws.
   */
  public final SharedSQLiteStatement deleteMonthStatement;

  /**
   * The two range deletes use a half-open interval: the first argument is the inclusive start and
   * the second is the exclusive end.
   */
  public final SharedSQLiteStatement deleteExpensesBetweenStatement;

  public final SharedSQLiteStatement deleteIncomesBetweenStatement;

  public final SharedSQLiteStatement deleteAllMonthsStatement;

  public final SharedSQLiteStatement deleteAllIncomesStatement;

  public final SharedSQLiteStatement deleteAllExpensesStatement;

  public CalendarDaoImpl(@NonNull RoomDatabase database) {
    this.database = database;
    this.incomeInsertAdapter = new EntityInsertionAdapter<LocalCalendarIncome>(database) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) sends NULL in place of an id of 0. For an integer primary key, SQLite then
        // picks the next rowid. For example, id 0 gets a fresh rowid, while id 42 is written as 42
        // and aborts if row 42 already exists.
        return "INSERT OR ABORT INTO `calendarIncome` (`id`,`serverId`,`earnedAt`,`price`,`memo`,`categoryName`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement statement, @NonNull LocalCalendarIncome entity) {
        // Bind positions 1 to 7 must follow the column order in createQuery. Swapping two of them
        // would silently store values in the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getServerId());
        // earnedAt is converted first. A null timestamp is bound as NULL rather than passed to
        // bindLong, which takes a primitive long.
        final Long tmp = converter.toTimestamp(entity.getEarnedAt());
        if (tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, tmp);
        }
        statement.bindLong(4, entity.getPrice());
        statement.bindString(5, entity.getMemo());
        statement.bindString(6, entity.getCategoryName());
        final Long tmp_1 = converter.toTimestamp(entity.getCreatedAt());
        if (tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, tmp_1);
        }
      }
    };
    this.expenseInsertAdapter = new EntityInsertionAdapter<LocalCalendarExpense>(database) {
      @Override
      @NonNull
      public String createQuery() {
        // The column list sets the positions that bind() uses: purchasedAt is position 5 and
        // createdAt is position 9.
        return "INSERT OR ABORT INTO `calendarExpense` (`id`,`expenseId`,`shopName`,`comment`,`purchasedAt`,`price`,`categoryKind`,`categoryId`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement statement, @NonNull LocalCalendarExpense entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getExpenseId());
        statement.bindString(3, entity.getShopName());
        statement.bindString(4, entity.getComment());
        // Both date columns follow the same null check as the income adapter: a null conversion
        // binds SQL NULL.
        final Long tmp = converter.toTimestamp(entity.getPurchasedAt());
        if (tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, tmp);
        }
        statement.bindLong(6, entity.getPrice());
        statement.bindString(7, entity.getCategoryKind());
        statement.bindLong(8, entity.getCategoryId());
        final Long tmp_1 = converter.toTimestamp(entity.getCreatedAt());
        if (tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, tmp_1);
        }
      }
    };
    this.monthInsertAdapter = new EntityInsertionAdapter<LocalCalendarMonth>(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Month rows are keyed by year and month. The created timestamp is what observeRange
        // filters on.
        return "INSERT OR ABORT INTO `calendarMonth` (`id`,`year`,`month`,`startDay`,`created`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement statement, @NonNull LocalCalendarMonth entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getYear());
        statement.bindLong(3, entity.getMonth());
        statement.bindLong(4, entity.getStartDay());
        final Long tmp = converter.toTimestamp(entity.getCreated());
        if (tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, tmp);
        }
      }
    };
    this.deleteMonthStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every month row that matches both values. When nothing matches, the update
        // simply affects zero rows.
        final String q = "DELETE FROM calendarMonth WHERE year=? AND month=?";
        return q;
      }
    };
    this.deleteExpensesBetweenStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // With start bound to 1000 and end bound to 2000, rows with purchasedAt 1000 through 1999
        // are removed and a row at 2000 is kept.
        final String q = "DELETE FROM calendarExpense WHERE ?<= purchasedAt AND purchasedAt<?";
        return q;
      }
    };
    this.deleteIncomesBetweenStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Uses the same half-open rule as the expense delete, applied to earnedAt in
        // calendarIncome.
        final String q = "DELETE FROM calendarIncome WHERE ?<= earnedAt AND earnedAt<?";
        return q;
      }
    };
    this.deleteAllMonthsStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Clears the whole table. The three delete-all statements each touch only their own table.
        final String q = "DELETE FROM calendarMonth";
        return q;
      }
    };
    this.deleteAllIncomesStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String q = "DELETE FROM calendarIncome";
        return q;
      }
    };
    this.deleteAllExpensesStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String q = "DELETE FROM calendarExpense";
        return q;
      }
    };
  }

  /**
   * Passing true to CoroutinesRoom.execute asks Room to run the callable in a transaction context.
   * The insert still opens its own explicit transaction inside.
   */
  @Override
  public Object insertRecord(final LocalCalendarIncome record,
      Continuation<? super Unit> continuation) {
    // Inserts one income row. endTransaction() sits in finally, so it runs whether insert() returns or throws. setTransactionSuccessful()
    // is reached only after insert() returns normally.
    return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          incomeInsertAdapter.insert(record);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Deletes every calendarIncome row and resumes with Unit. The affected-row count returned by
   * executeUpdateDelete is discarded.
   */
  @Override
  public Object count(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction starts and released in the outer
        // finally. This nesting makes the rollback happen before the statement goes back to the
        // pool.
        final SupportSQLiteStatement stmt = deleteAllIncomesStatement.acquire();
        try {
          database.beginTransaction();
          try {
            stmt.executeUpdateDelete();
            // If this line is not reached, endTransaction rolls the delete back and the exception
            // propagates through the continuation.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteAllIncomesStatement.release(stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes every calendarMonth row. Income and expense rows are left untouched.
   */
  @Override
  public Object getAllRecords(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement stmt = deleteAllMonthsStatement.acquire();
        try {
          database.beginTransaction();
          try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteAllMonthsStatement.release(stmt);
        }
      }
    }, continuation);
  }

  /**
   * Inserts one month row in its own transaction. An ABORT conflict throws out of call() and
   * resumes the caller with that exception.
   */
  @Override
  public Object insertItem(final LocalCalendarMonth month,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          monthInsertAdapter.insert(month);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * The Flow emits the first calendarMonth row for the given year and month whose created
   * timestamp is at or after startDate. It emits null when there is no such row and emits again
   * each time the table is invalidated.
   */
  @Override
  public Flow<LocalCalendarMonth> observeRange(final int year, final int month,
      final Date startDate) {
    final String _sql = "SELECT * FROM calendarMonth WHERE year=? AND month=? AND created>=? LIMIT 1";
    // The query is bound once here and reused for every emission, so the year, month and startDate
    // stay fixed for the life of the Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    _statement.bindLong(_argIndex, month);
    _argIndex = 3;
    // If the converter yields null, the condition created>=NULL is never true in SQL, so every
    // emission is null.
    final Long _tmp = this.converter.toTimestamp(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // false means reads are not wrapped in a transaction. The table array lists the tables whose
    // changes make the query run again.
    return CoroutinesRoom.createFlow(this.database, false, new String[]{"calendarMonth"}, new Callable<LocalCalendarMonth>() {
      @Override
      @Nullable
      public LocalCalendarMonth call() throws Exception {
        // No cancellation signal is passed, so an in-flight read is not interrupted by collector
        // cancellation.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Indices are looked up by name because the query uses SELECT *. If a column is missing,
          // getColumnIndexOrThrow throws instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfStartDay = CursorUtil.getColumnIndexOrThrow(_cursor, "startDay");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final LocalCalendarMonth _result;
          // On an empty result, moveToFirst returns false and the emission is null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            final int _tmpMonth;
            _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
            final int _tmpStartDay;
            _tmpStartDay = _cursor.getInt(_cursorIndexOfStartDay);
            final Long _tmp_1;
            // created is read as a nullable Long so that a stored NULL reaches the converter. A
            // null Date is then rejected below, because the LocalCalendarMonth constructor is
            // given a non-null Date.
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreated);
            }
            final Date _tmpCreated;
            final Date _tmp_2 = converter.toDate(_tmp_1);
            if (_tmp_2 == null) {
              // An exception thrown here escapes call() and ends the Flow with that error.
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpCreated = _tmp_2;
            }
            _result = new LocalCalendarMonth(_tmpId,_tmpYear,_tmpMonth,_tmpStartDay,_tmpCreated);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each run while the bound statement is kept, so the next
          // invalidation can query again.
          _cursor.close();
        }
      }

      // The RoomSQLiteQuery is released only when this Callable is finalized, because every re-run
      // of the Flow reuses it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Deletes calendarIncome rows whose earnedAt is at least start and below end. If start equals
   * end, nothing is deleted.
   */
  @Override
  public Object deleteBetween(final Date start, final Date end, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement stmt = deleteIncomesBetweenStatement.acquire();
        // Arguments are bound before the transaction opens. Since the shared statement is rebound
        // on each call, values from an earlier call do not carry over.
        int _argIndex = 1;
        final Long _tmp = converter.toTimestamp(start);
        if (_tmp == null) {
          stmt.bindNull(_argIndex);
        } else {
          stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        final Long _tmp_1 = converter.toTimestamp(end);
        if (_tmp_1 == null) {
          stmt.bindNull(_argIndex);
        } else {
          stmt.bindLong(_argIndex, _tmp_1);
        }
        try {
          database.beginTransaction();
          try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteIncomesBetweenStatement.release(stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes every calendarExpense row in one transaction.
   */
  @Override
  public Object purge(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement stmt = deleteAllExpensesStatement.acquire();
        try {
          database.beginTransaction();
          try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteAllExpensesStatement.release(stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes the calendarMonth rows for the given year and month. After commit, any observeRange or
   * observeRetry Flow on that pair re-runs and can emit null.
   */
  @Override
  public Object markRetry(final int year, final int month, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement stmt = deleteMonthStatement.acquire();
        int _argIndex = 1;
        stmt.bindLong(_argIndex, year);
        _argIndex = 2;
        stmt.bindLong(_argIndex, month);
        try {
          database.beginTransaction();
          try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteMonthStatement.release(stmt);
        }
      }
    }, continuation);
  }

  /**
   * Works like observeRange without the created filter: it emits the first stored row for the year
   * and month, or null.
   */
  @Override
  public Flow<LocalCalendarMonth> observeRetry(final int year, final int month) {
    final String _sql = "SELECT * FROM calendarMonth WHERE year=? AND month=? LIMIT 1";
    // The 2 is the number of placeholders, which matches the two bind calls below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    _statement.bindLong(_argIndex, month);
    return CoroutinesRoom.createFlow(this.database, false, new String[]{"calendarMonth"}, new Callable<LocalCalendarMonth>() {
      @Override
      @Nullable
      public LocalCalendarMonth call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfStartDay = CursorUtil.getColumnIndexOrThrow(_cursor, "startDay");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final LocalCalendarMonth _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            final int _tmpMonth;
            _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
            final int _tmpStartDay;
            _tmpStartDay = _cursor.getInt(_cursorIndexOfStartDay);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreated);
            }
            final Date _tmpCreated;
            final Date _tmp_1 = converter.toDate(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpCreated = _tmp_1;
            }
            _result = new LocalCalendarMonth(_tmpId,_tmpYear,_tmpMonth,_tmpStartDay,_tmpCreated);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads, once, the expenses whose purchasedAt lies in [start, end), sorted by purchasedAt
   * ascending. The Callable runs outside a transaction.
   */
  @Override
  public Object getBatchesBetween(final Date start, final Date end,
      Continuation<? super List<LocalCalendarExpense>> continuation) {
    final String _sql = "SELECT * FROM calendarExpense WHERE ?<= purchasedAt AND purchasedAt<? ORDER BY purchasedAt ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp = this.converter.toTimestamp(start);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = this.converter.toTimestamp(end);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // The signal is handed to CoroutinesRoom.execute, but DBUtil.query below receives null, so the
    // query itself is not bound to it.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<LocalCalendarExpense>>() {
      @Override
      @NonNull
      public List<LocalCalendarExpense> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExpenseId = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseId");
          final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shopName");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfPurchasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedAt");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfCategoryKind = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryKind");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          // The list is presized from the row count. An empty range returns an empty list, never
          // null.
          final List<LocalCalendarExpense> _result = new ArrayList<LocalCalendarExpense>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row in query order,
          // keeping the ascending sort.
          while(_cursor.moveToNext()) {
            final LocalCalendarExpense _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpExpenseId;
            _tmpExpenseId = _cursor.getLong(_cursorIndexOfExpenseId);
            final String _tmpShopName;
            _tmpShopName = _cursor.getString(_cursorIndexOfShopName);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPurchasedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfPurchasedAt);
            }
            final Date _tmpPurchasedAt;
            // A NULL purchasedAt reaches the converter as null. If the converter yields no Date,
            // the whole read fails with IllegalStateException.
            final Date _tmp_3 = converter.toDate(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpPurchasedAt = _tmp_3;
            }
            final int _tmpPrice;
            _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
            final String _tmpCategoryKind;
            _tmpCategoryKind = _cursor.getString(_cursorIndexOfCategoryKind);
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt;
            final Date _tmp_5 = converter.toDate(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpCreatedAt = _tmp_5;
            }
            // The argument order must match the LocalCalendarExpense constructor, which follows
            // the same column order as the insert adapter.
            _item = new LocalCalendarExpense(_tmpId,_tmpExpenseId,_tmpShopName,_tmpComment,_tmpPurchasedAt,_tmpPrice,_tmpCategoryKind,_tmpCategoryId,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // This is a one-shot read, so the query is released here right after the cursor is
          // closed, unlike the Flow queries that keep theirs.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Reads the incomes whose earnedAt lies in [start, end), sorted by earnedAt ascending. It
   * follows the same cursor-to-list steps as getBatchesBetween.
   */
  @Override
  public Object getRecordsBetween(final Date start, final Date end,
      Continuation<? super List<LocalCalendarIncome>> continuation) {
    final String _sql = "SELECT * FROM calendarIncome WHERE ?<= earnedAt AND earnedAt<? ORDER BY earnedAt ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp = this.converter.toTimestamp(start);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = this.converter.toTimestamp(end);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<LocalCalendarIncome>>() {
      @Override
      @NonNull
      public List<LocalCalendarIncome> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfEarnedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "earnedAt");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          // The capacity comes from getCount, and the size ends up equal to the number of matching
          // rows.
          final List<LocalCalendarIncome> _result = new ArrayList<LocalCalendarIncome>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocalCalendarIncome _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpServerId;
            _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEarnedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfEarnedAt);
            }
            final Date _tmpEarnedAt;
            final Date _tmp_3 = converter.toDate(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpEarnedAt = _tmp_3;
            }
            final int _tmpPrice;
            _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
            final String _tmpMemo;
            _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt;
            final Date _tmp_5 = converter.toDate(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpCreatedAt = _tmp_5;
            }
            // The constructor arguments follow the calendarIncome column order used by the insert
            // adapter.
            _item = new LocalCalendarIncome(_tmpId,_tmpServerId,_tmpEarnedAt,_tmpPrice,_tmpMemo,_tmpCategoryName,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Both the cursor and the query are released in finally, so they are freed even when a
          // NULL date throws during the loop.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Deletes calendarExpense rows whose purchasedAt lies in [start, end), using the same acquire,
   * bind, transaction and release order as deleteBetween.
   */
  @Override
  public Object removeBetween(final Date start, final Date end, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement stmt = deleteExpensesBetweenStatement.acquire();
        int _argIndex = 1;
        final Long _tmp = converter.toTimestamp(start);
        if (_tmp == null) {
          stmt.bindNull(_argIndex);
        } else {
          stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        final Long _tmp_1 = converter.toTimestamp(end);
        if (_tmp_1 == null) {
          stmt.bindNull(_argIndex);
        } else {
          stmt.bindLong(_argIndex, _tmp_1);
        }
        try {
          database.beginTransaction();
          try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteExpensesBetweenStatement.release(stmt);
        }
      }
    }, continuation);
  }

  /**
   * Inserts one expense in its own transaction. An id of 0 lets the database assign the key.
   */
  @Override
  public Object insertBatch(final LocalCalendarExpense expense,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          expenseInsertAdapter.insert(expense);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns an empty list because no converter is required from outside. Date conversion uses the
   * converter field created in this class.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
