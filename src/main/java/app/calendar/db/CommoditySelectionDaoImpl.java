/*
 * Reads and writes rows of the commoditySelection table for Kotlin suspend callers. Each method
 * wraps its work in a Callable that CoroutinesRoom.execute runs, then resumes the Continuation
 * with the result. Writes go through adapters and shared statements that the constructor builds
 * once and keeps, and they run inside a database transaction. Reads bind a pooled RoomSQLiteQuery
 * and map the cursor back to entities. One DateConverter instance serves both binding and mapping,
 * so selectedAt is stored as a Long and read back as a Date.
 */
package app.calendar.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.migrations.DateConverter;
import app.db.entity.CommoditySelection;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class CommoditySelectionDaoImpl implements SavedItemDao {
  /**
   * The database that every adapter, statement and query in this object is tied to; the
   * constructor supplies it once.
   */
  public final RoomDatabase database;

  public final EntityInsertionAdapter<CommoditySelection> insertionAdapter;

  /**
   * Converts selectedAt between Date and Long for both adapters and for findByName, so the stored
   * form is the same on the way in and on the way out.
   */
  public final DateConverter converter = new DateConverter();

  public final EntityDeletionOrUpdateAdapter<CommoditySelection> updateAdapter;

  public final SharedSQLiteStatement clearOldestStatement;

  public final SharedSQLiteStatement clearAllStatement;

  public CommoditySelectionDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<CommoditySelection>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL, so a new entity with id 0 lets SQLite assign the
        // integer key instead of inserting a literal 0. Under OR ABORT a constraint clash throws
        // and undoes only this statement.
        return "INSERT OR ABORT INTO `commoditySelection` (`id`,`barcode`,`commodityId`,`selectedAt`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CommoditySelection entity) {
        // Bind positions 1 to 4 follow the column order in the INSERT text; reordering one side
        // without the other would write values into the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getBarcode());
        statement.bindLong(3, entity.getCommodityId());
        final Long _tmp;
        // A null Long from toTimestamp is bound as SQL NULL; passing it to bindLong would unbox
        // null and throw NullPointerException.
        _tmp = converter.toTimestamp(entity.getSelectedAt());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<CommoditySelection>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `commoditySelection` SET `id` = ?,`barcode` = ?,`commodityId` = ?,`selectedAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CommoditySelection entity) {
        // The same id fills both the SET list and the WHERE clause. The row matched is the one
        // with the entity's own id, and its key is rewritten to the same value. An entity whose id
        // has no row updates nothing.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getBarcode());
        statement.bindLong(3, entity.getCommodityId());
        final Long _tmp;
        _tmp = converter.toTimestamp(entity.getSelectedAt());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        statement.bindLong(5, entity.getId());
      }
    };
    this.clearOldestStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The subquery picks the id of the row with the smallest selectedAt through ORDER BY
        // selectedAt ASC LIMIT 1, so at most one row goes and an empty table is left unchanged.
        final String _query = "DELETE FROM commoditySelection WHERE id IN (SELECT id FROM commoditySelection ORDER BY selectedAt ASC LIMIT 1)";
        return _query;
      }
    };
    this.clearAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM commoditySelection";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object findByName(final String barcode,
      final Continuation<? super CommoditySelection> continuation) {
    final String _sql = "SELECT * FROM commoditySelection WHERE barcode=?";
    // Pooled query with one argument slot; it must be released after use, which the finally in
    // call() does once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, barcode);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means a single SELECT runs without a transaction; the cancellation signal lets a
    // cancelled coroutine interrupt the running query.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<CommoditySelection>() {
      @Override
      @Nullable
      public CommoditySelection call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before any row is read;
          // getColumnIndexOrThrow throws if the result lacks one of these columns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfCommodityId = CursorUtil.getColumnIndexOrThrow(_cursor, "commodityId");
          final int _cursorIndexOfSelectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedAt");
          final CommoditySelection _result;
          // Only the first row for this barcode is mapped, and no match returns null to the
          // caller. Example: with two rows for the same barcode the result is whichever SQLite
          // returns first, since the query has no ORDER BY.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            final long _tmpCommodityId;
            _tmpCommodityId = _cursor.getLong(_cursorIndexOfCommodityId);
            final Date _tmpSelectedAt;
            final Long _tmp;
            // A NULL selectedAt becomes a null Long. A null Date from the converter is rejected
            // below, so such a row fails with IllegalStateException instead of producing an
            // entity.
            if (_cursor.isNull(_cursorIndexOfSelectedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfSelectedAt);
            }
            final Date _tmp_1;
            _tmp_1 = converter.toDate(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpSelectedAt = _tmp_1;
            }
            _result = new CommoditySelection(_tmpId,_tmpBarcode,_tmpCommodityId,_tmpSelectedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the statement is released, on both the normal and the
          // exception path, which hands the query back to Room's pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final CommoditySelection commoditySelection,
      final Continuation<? super Long> continuation) {
    // true runs the callable as a write through Room; the Continuation receives the new row id
    // that insertAndReturnId returns.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // setTransactionSuccessful() is reached only if the insert returns normally. The closing call in finally runs on
        // every path.
        database.beginTransaction();
        try {
          final Long _result = insertionAdapter.insertAndReturnId(commoditySelection);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The pooled statement is acquired outside the transaction and released in the outer
        // finally, after endTransaction, so it returns to the pool even if the delete throws.
        final SupportSQLiteStatement _stmt = clearOldestStatement.acquire();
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
          clearOldestStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final CommoditySelection commoditySelection,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // handle binds the entity and runs the UPDATE; it returns the affected-row count, which
          // is discarded, so a missing row still ends quietly with Unit.
          updateAdapter.handle(commoditySelection);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getMaxSequence(final Continuation<? super Integer> continuation) {
    // Counts the rows whose id is not NULL; count always yields exactly one row, holding 0 for an
    // empty table.
    final String _sql = "SELECT count(id) FROM commoditySelection";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // The else branch is only a fallback, because count always produces a first row, so the
          // result comes from getInt(0). Example: three stored selections give 3.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
