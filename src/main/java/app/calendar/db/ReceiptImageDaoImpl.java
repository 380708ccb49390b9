/*
 * Implements FlaggedItemDao over the receiptImage table, whose rows carry an imageIndex, an
 * imageUrl and a boolean retry flag stored as 1 or 0. Each write runs through
 * CoroutinesRoom.execute with its own begin, mark-successful and end transaction steps, so a
 * failed statement leaves the table unchanged. One-shot reads take a pooled RoomSQLiteQuery, bind
 * arguments, map the cursor into LocalReceiptImage objects or a count, and release the query in a
 * finally block. The Flow read keeps its query for the Flow's whole life, re-running it whenever
 * receiptImage changes, and releases it only on finalization.
 */
package app.calendar.db;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.entity.LocalReceiptImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReceiptImageDaoImpl implements FlaggedItemDao {
  // Database shared by every method; all statements, cursors and transactions run on it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by insert for every row.
  private final EntityInsertionAdapter<LocalReceiptImage> __insertAdapterOfLocalReceiptImage;

  public ReceiptImageDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLocalReceiptImage = new EntityInsertionAdapter<LocalReceiptImage>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL so the database assigns the key; OR ABORT makes a
        // constraint conflict fail the statement with an exception instead of replacing the row.
        return "INSERT OR ABORT INTO `receiptImage` (`id`,`imageIndex`,`imageUrl`,`retry`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final LocalReceiptImage entity) {
        // Bind positions must follow the column order in the INSERT above: id, imageIndex,
        // imageUrl, retry.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getImageIndex());
        statement.bindString(3, entity.getImageUrl());
        // The boolean is stored as an integer: true becomes 1, false becomes 0.
        statement.bindLong(4, entity.getRetry() ? 1 : 0);
      }
    };
  }

  // Deletes rows whose retry matches flag and whose imageIndex equals id; the id column itself is
  // not consulted. Example: (3, true) removes every row with imageIndex 3 and retry 1.
  @Override
  public Object setFlagById(final int id, final boolean flag, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Placeholders are bound in order, retry first and imageIndex second, matching the WHERE
        // clause.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM receiptImage WHERE retry = ? AND imageIndex = ?");
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, flag ? 1 : 0);
        _argIndex++;
        _stmt.bindLong(_argIndex, id);
        _argIndex++;
        // The delete runs inside an explicit transaction; if executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls it back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes every row of receiptImage regardless of flag or index.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM receiptImage");
        int _argIndex = 1;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes every row whose retry equals flag; with flag false, only rows stored as 0 are deleted.
  @Override
  public Object deleteByFlag(final boolean flag, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM receiptImage WHERE retry = ?");
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, flag ? 1 : 0);
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Counts rows whose retry equals flag. Example: two rows with retry 1 and one with retry 0 give
  // 2 for true and 1 for false.
  @Override
  public Object countByFlag(final boolean flag, final Continuation<? super Integer> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM receiptImage WHERE retry = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, flag ? 1 : 0);
    _argIndex++;
    // Lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs without opening a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT over any set, even an empty one, yields one row, so an empty table returns 0
          // rather than null here.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) { _tmp = null; } else { _tmp = _cursor.getInt(0); }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query is given back only after the cursor is closed and must not be used
          // again afterwards.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Looks up a row by imageIndex and retry and returns the first match, or null when none exists;
  // with no ORDER BY, which duplicate is returned is not fixed.
  @Override
  public Object findByIdAndFlag(final int id, final boolean flag, final Continuation<? super LocalReceiptImage> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM receiptImage WHERE imageIndex = ? AND retry = ?", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex++;
    _statement.bindLong(_argIndex, flag ? 1 : 0);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalReceiptImage>() {
      @Override
      public LocalReceiptImage call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final LocalReceiptImage _result;
          // Column positions are looked up by name once per query; a missing column throws instead
          // of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "imageIndex");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "retry");
          if (_cursor.moveToFirst()) {
            final LocalReceiptImage _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpImageIndex = _cursor.getInt(_cursorIndexOfImageIndex);
            final String _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            // Any nonzero stored value reads back as true.
            final boolean _tmpRetry = _cursor.getInt(_cursorIndexOfRetry) != 0;
            _item = new LocalReceiptImage(_tmpId, _tmpImageIndex, _tmpImageUrl, _tmpRetry);
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns all rows with the given retry value sorted by imageIndex ascending; no match gives an
  // empty list, never null.
  @Override
  public Object getByFlag(final boolean flag, final Continuation<? super List<LocalReceiptImage>> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM receiptImage WHERE retry = ? ORDER BY imageIndex ASC", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, flag ? 1 : 0);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocalReceiptImage>>() {
      @Override
      public List<LocalReceiptImage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount presizes the list so adding each row does not trigger a resize.
          final List<LocalReceiptImage> _result = new ArrayList<LocalReceiptImage>(_cursor.getCount());
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "imageIndex");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "retry");
          while (_cursor.moveToNext()) {
            final LocalReceiptImage _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpImageIndex = _cursor.getInt(_cursorIndexOfImageIndex);
            final String _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final boolean _tmpRetry = _cursor.getInt(_cursorIndexOfRetry) != 0;
            _item = new LocalReceiptImage(_tmpId, _tmpImageIndex, _tmpImageUrl, _tmpRetry);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Same query as getByFlag but as a Flow: the callable re-runs on each invalidation of the
  // receiptImage table and emits a fresh sorted list.
  @Override
  public Flow<List<LocalReceiptImage>> observeByFlag(final boolean flag) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM receiptImage WHERE retry = ? ORDER BY imageIndex ASC", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, flag ? 1 : 0);
    _argIndex++;
    // The table name listed here is what Room watches; writes to any other table do not re-trigger
    // this Flow.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"receiptImage"}, new Callable<List<LocalReceiptImage>>() {
      @Override
      public List<LocalReceiptImage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<LocalReceiptImage> _result = new ArrayList<LocalReceiptImage>(_cursor.getCount());
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "imageIndex");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "retry");
          while (_cursor.moveToNext()) {
            final LocalReceiptImage _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpImageIndex = _cursor.getInt(_cursorIndexOfImageIndex);
            final String _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final boolean _tmpRetry = _cursor.getInt(_cursorIndexOfRetry) != 0;
            _item = new LocalReceiptImage(_tmpId, _tmpImageIndex, _tmpImageUrl, _tmpRetry);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement stays bound because every re-run
          // reuses it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared query to the pool once the callable is garbage-collected, since no
        // single run can know it is the last.
        _statement.release();
      }
    });
  }

  // Inserts one row through the adapter inside a transaction; a constraint conflict aborts and the
  // transaction is rolled back.
  @Override
  public Object insert(final LocalReceiptImage flaggedItem, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertAdapterOfLocalReceiptImage.insert(flaggedItem);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Every column maps to a primitive or String, so no type converters are registered.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

