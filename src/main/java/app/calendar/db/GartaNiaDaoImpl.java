/*
 * Writes and reads gartaNia rows through Room. The temporal column, stored as 1 or 0, separates
 * temporary rows from kept ones. The constructor prepares an insertion adapter and reusable
 * statements, and each suspend write borrows one of them inside a transaction. countFlags and
 * findFlagId instead build a one-off pooled query and release it after a single read. deleteAll
 * removes only temporal rows, setFlags deletes the single oldest row with the given temporal
 * value, and updateFlag deletes kept rows matching userId, time and total.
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
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.database.migrations.DateConverter;
import app.db.entity.LocalGartaNia;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements FlagDao. clearFlags turns temporary rows into kept ones, while every other write here
 * removes rows.
 */
@SuppressWarnings("unchecked")
public final class GartaNiaDaoImpl implements FlagDao {
  /**
   * The source of every transaction and cursor below.
   */
  private final RoomDatabase database;

  /**
   * Reused for each insertFlag call. It binds one LocalGartaNia into seven columns.
   */
  private final EntityInsertionAdapter<LocalGartaNia> receiptInsertionAdapter;

  /**
   * Used only on write here, to turn createdAt into a Long. No method in this class reads
   * createdAt back.
   */
  private final DateConverter converters = new DateConverter();

  /**
   * Takes no arguments and is used by clearFlags.
   */
  private final SharedSQLiteStatement clearTemporalStatement;

  /**
   * Takes no arguments and is used by deleteAll, which therefore keeps every row with temporal=0.
   */
  private final SharedSQLiteStatement deleteTemporalStatement;

  /**
   * Takes one argument, the temporal value as 1 or 0, and is used by setFlags.
   */
  private final SharedSQLiteStatement deleteOldestTemporalStatement;

  /**
   * Takes three arguments in the order userId, time, total, and is used by updateFlag. Unlike
   * findFlagId, it does not match on tel.
   */
  private final SharedSQLiteStatement deleteMatchingStatement;

  // Prepared but not used by any method of this class
  private final SharedSQLiteStatement deleteAllStatement;

  public GartaNiaDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.receiptInsertionAdapter = new EntityInsertionAdapter<LocalGartaNia>(__db) {
      // nullif(?, 0) lets SQLite assign a new id when the entity id is 0
      @Override
      @NonNull
      public String createQuery() {
        // This column order fixes bind positions 1 to 7 in bind below.
        return "INSERT OR ABORT INTO `gartaNia` (`id`,`userId`,`time`,`tel`,`total`,`temporal`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalGartaNia entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getUserId());
        // time and tel are bound as text with no null branch, unlike createdAt.
        statement.bindString(3, entity.getTime());
        statement.bindString(4, entity.getTel());
        statement.bindLong(5, entity.getTotal());
        // Stored as 1 or 0, the same encoding that the statements and countFlags compare against.
        final int _tmp = entity.getTemporal() ? 1 : 0;
        statement.bindLong(6, _tmp);
        // A null converter result is stored as SQL NULL. SQLite sorts NULLs first under ORDER BY
        // createdAt ASC, so setFlags would delete such a row before any dated one.
        final Long _tmp_1 = converters.toTimestamp(entity.getCreatedAt());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
      }
    };
    this.clearTemporalStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Turns every temporary row into a kept one. Rows already at 0 are untouched.
        final String _query = "UPDATE gartaNia SET temporal=0 WHERE temporal=1";
        return _query;
      }
    };
    this.deleteTemporalStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM gartaNia WHERE temporal=1";
        return _query;
      }
    };
    this.deleteOldestTemporalStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The subquery picks one id, so at most one row goes per call. For example, temporal rows
        // created at 100, 200 and 300 lose the 100 row. When createdAt values tie, SQLite decides
        // which row goes.
        final String _query = "DELETE FROM gartaNia WHERE id IN (SELECT id FROM gartaNia WHERE temporal=? ORDER BY createdAt ASC LIMIT 1)";
        return _query;
      }
    };
    this.deleteMatchingStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM gartaNia WHERE userId=? AND time=? AND total=? AND temporal=0";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM gartaNia";
        return _query;
      }
    };
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Runs the temporal=1 delete, so rows with temporal=0 remain after this call.
        final SupportSQLiteStatement _stmt = deleteTemporalStatement.acquire();
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteTemporalStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object countFlags(final boolean temporal, final Continuation<? super Integer> $completion) {
    // count(id) counts rows whose id is not NULL. For example, with two temporary rows and one
    // kept row, countFlags(true) gives 2 and countFlags(false) gives 1.
    final String _sql = "SELECT count(id) FROM gartaNia WHERE temporal=?";
    // A fresh pooled query for each call. The finally below releases it after one read, unlike the
    // Flow queries elsewhere that keep theirs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = temporal ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false makes this a plain read that does not use the transaction executor.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(0);
            _result = _tmp_1;
          } else {
            // Reached only if the cursor has no row, which COUNT does not produce. The result is
            // then 0.
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query goes back to the pool here, so it must not be used again after this call.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearFlags(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Takes no arguments and binds nothing. The shared statement is released in the outer
        // finally even if the update throws.
        final SupportSQLiteStatement _stmt = clearTemporalStatement.acquire();
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          clearTemporalStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object setFlags(final boolean temporal, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Binds temporal as 1 or 0 and deletes the oldest row with that value. If no row matches,
        // the transaction commits with nothing changed.
        final SupportSQLiteStatement _stmt = deleteOldestTemporalStatement.acquire();
        int _argIndex = 1;
        final int _tmp = temporal ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteOldestTemporalStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insertFlag(final LocalGartaNia entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // A failed insert, such as an abort, throws before setTransactionSuccessful, so
        // endTransaction rolls it back and the exception reaches the caller.
        database.beginTransaction();
        try {
          receiptInsertionAdapter.insert(entity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object findFlagId(final long userId, final String time, final String tel, final int total,
      final Continuation<? super Long> $completion) {
    // Matches kept rows only, on four fields including tel. With no ORDER BY, the first id the
    // cursor yields is returned, and null if nothing matches.
    final String _sql = "SELECT id FROM gartaNia WHERE userId=? AND time=? AND tel=? AND total=? AND temporal=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, time);
    _argIndex = 3;
    _statement.bindString(_argIndex, tel);
    _argIndex = 4;
    // total is an int, widened to long for binding.
    _statement.bindLong(_argIndex, total);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateFlag(final long userId, final String time, final int total,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Deletes kept rows with the same userId, time and total, whatever their tel. For example,
        // two kept rows that differ only in tel are both removed, although findFlagId would tell
        // them apart.
        final SupportSQLiteStatement _stmt = deleteMatchingStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, time);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, total);
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteMatchingStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Lists no converter classes. DateConverter is created directly as a field instead.
    return Collections.emptyList();
  }
}
