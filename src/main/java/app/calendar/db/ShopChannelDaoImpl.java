/*
 * Persists ShopChannel2 records in the shopChannel table with Room, converting the created Date to
 * and from a stored number through one DateConverter shared by writes and reads. Single-record
 * inserts and a delete-all run as suspending transactional writes. findAllRecords reads a one-off
 * snapshot, observeAll returns a Flow that re-runs the same query whenever the shopChannel table
 * changes, and getLastSyncTime reports the smallest created value. Rows come back in sequence
 * order, and a row whose created value converts to null makes either list read fail.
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

import app.database.migrations.DateConverter;
import app.db.entity.ShopChannel2;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings("unchecked")
public final class ShopChannelDaoImpl implements ShopChannelDao{
  private final RoomDatabase database;

  /**
   * One converter instance serves bind, findAllRecords, observeAll and getLastSyncTime, so
   * timestamps are written and read by the same rules.
   */
  private final DateConverter dateConverter = new DateConverter();

  private final EntityInsertionAdapter<ShopChannel2> insertionAdapter;

  private final SharedSQLiteStatement clearStatement;

  public ShopChannelDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ShopChannel2>(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Seven placeholders match the seven binds below; id 0 becomes NULL through nullif, and a
        // constraint conflict aborts the insert with an exception.
        return "INSERT OR ABORT INTO `shopChannel` (`id`,`serverId`,`name`,`old`,`i18n`,`sequence`,`created`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ShopChannel2 entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getServerId());
        statement.bindString(3, entity.getName());
        // Booleans are stored as integers: true is bound as 1 and false as 0.
        final int _tmp = entity.getOld() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindString(5, entity.getI18n());
        statement.bindLong(6, entity.getSequence());
        // When the converter yields null for the created date, the column gets SQL NULL instead of
        // a number.
        final Long _tmp_1 = dateConverter.toTimestamp(entity.getCreated());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM shopChannel";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final ShopChannel2 shopChannel,
      final Continuation<? super Unit> continuation) {
    // Runs as a transactional write and suspends the caller until the single row is stored.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The transaction matters even for one row: on a conflict the exception skips
        // setTransactionSuccessful and nothing is committed.
        database.beginTransaction();
        try {
          insertionAdapter.insert(shopChannel);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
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
        // Taken from the shared pool; the outer finally returns it even if the delete or the
        // commit throws.
        final SupportSQLiteStatement _stmt = clearStatement.acquire();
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
          clearStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object findAllRecords(final Continuation<? super List<ShopChannel2>> continuation) {
    // Without ASC the order is still ascending, SQLite's default, matching observeAll; rows with
    // equal sequence have no defined relative order.
    final String _sql = "SELECT * FROM shopChannel ORDER BY sequence";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ShopChannel2>>() {
      @Override
      @NonNull
      public List<ShopChannel2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOld = CursorUtil.getColumnIndexOrThrow(_cursor, "old");
          final int _cursorIndexOfI18n = CursorUtil.getColumnIndexOrThrow(_cursor, "i18n");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          // All seven column indexes are resolved before the loop, and a missing column throws
          // before any row is mapped.
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final List<ShopChannel2> _result = new ArrayList<ShopChannel2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ShopChannel2 _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpServerId;
            _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpOld;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOld);
            // A stored 0 reads as false, while 1 or any other non-zero value reads as true.
            _tmpOld = _tmp != 0;
            final String _tmpI18n;
            _tmpI18n = _cursor.getString(_cursorIndexOfI18n);
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final Long _tmpCreated;
            // NULL is checked first because getLong on a NULL column gives 0 rather than null,
            // which would turn a missing timestamp into a real date.
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            }
            final Date _tmpCreated_1;
            _tmpCreated_1 = dateConverter.toDate(_tmpCreated);
            // A null date aborts the whole read, not just this row, since the exception leaves
            // call and the partly built list is discarded.
            if (_tmpCreated_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _item = new ShopChannel2(_tmpId,_tmpServerId,_tmpName,_tmpOld,_tmpI18n,_tmpSequence,_tmpCreated_1);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor and pooled query are both released here because this snapshot query runs only
          // once.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<ShopChannel2>> observeAll() {
    // Same SQL and row mapping as findAllRecords, but delivered as a stream of lists.
    final String _sql = "SELECT * FROM shopChannel ORDER BY sequence";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells Room which table's changes re-run the callable, each change producing
    // a freshly mapped list; the false flag means the query runs outside a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[]{"shopChannel"}, new Callable<List<ShopChannel2>>() {
      @Override
      @NonNull
      public List<ShopChannel2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOld = CursorUtil.getColumnIndexOrThrow(_cursor, "old");
          final int _cursorIndexOfI18n = CursorUtil.getColumnIndexOrThrow(_cursor, "i18n");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final List<ShopChannel2> _result = new ArrayList<ShopChannel2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ShopChannel2 _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpServerId;
            _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpOld;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOld);
            _tmpOld = _tmp != 0;
            final String _tmpI18n;
            _tmpI18n = _cursor.getString(_cursorIndexOfI18n);
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final Long _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            }
            final Date _tmpCreated_1;
            _tmpCreated_1 = dateConverter.toDate(_tmpCreated);
            if (_tmpCreated_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _item = new ShopChannel2(_tmpId,_tmpServerId,_tmpName,_tmpOld,_tmpI18n,_tmpSequence,_tmpCreated_1);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the query is kept because the Flow may call this
          // again after the next table change.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is released only when this callable is finalized, since releasing it
        // earlier would leave later re-runs with a statement already returned to the pool.
        _statement.release();
      }
    });
  }

  @Override
  public Object getLastSyncTime(final Continuation<? super Date> continuation) {
    // min() over created gives the earliest stored timestamp; with no rows, SQLite still returns
    // one row whose value is NULL.
    final String _sql = "SELECT min(created) FROM shopChannel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Date>() {
      @Override
      @Nullable
      public Date call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Date _result;
          // moveToFirst guards against a cursor with no rows; for this aggregate an empty table
          // reaches the NULL case below instead.
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            // A NULL minimum goes to the converter as null rather than being read as 0, so what an
            // empty table yields rests on the converter's handling of null.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = dateConverter.toDate(_tmp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in finally so the query returns to the pool even when conversion throws.
          _statement.release();
        }
      }
    }, continuation);
  }
}
