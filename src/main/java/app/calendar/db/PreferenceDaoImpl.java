/*
 * Stores and reads Preference rows in the preference table, each holding a kind string plus
 * optional boolean, int, long and string values. insert writes one row inside a transaction and
 * returns its row id. findIdByKind and findByKind each run one lookup by kind, while observeByKind
 * returns a Flow that repeats that lookup when the table changes. All of them share __db, and
 * insert goes through the insertionAdapter built in the constructor. Lookups give null when no row
 * has the given kind.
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

import app.db.entity.Preference;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class PreferenceDaoImpl implements PreferenceDao {
  public final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE SQL and the binding of Preference fields; insert is its only user.
   */
  public final EntityInsertionAdapter<Preference> insertionAdapter;

  public final SharedSQLiteStatement deleteAllStatement;


  public  PreferenceDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<Preference>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE deletes a row that conflicts on a unique key before inserting, so reinserting
        // an existing id overwrites it instead of failing; an id of 0 is bound as NULL through
        // nullif.
        return "INSERT OR REPLACE INTO `preference` (`id`,`kind`,`booleanValue`,`intValue`,`longValue`,`stringValue`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final Preference value) {
        // id and kind have no null branch, while each of the four value columns below binds NULL
        // when unset.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getKind());
        // Booleans are stored as 0/1 integers.
        final Integer _tmp;
        // A null Boolean becomes SQL NULL rather than 0, so an unset flag stays distinct from
        // false; for example Boolean.FALSE ends up as bindLong(3, 0).
        if (value.getBooleanValue() == null) {
          _tmp = null;
        } else {
          _tmp = value.getBooleanValue() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getIntValue() == null) {
          stmt.bindNull(4);
        } else {
          // The int is widened to long because SupportSQLiteStatement binds integers only through
          // bindLong.
          stmt.bindLong(4, value.getIntValue());
        }
        if (value.getLongValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getLongValue());
        }
        if (value.getStringValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStringValue());
        }
      }
    };
    deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM preference";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final Preference preference, final Continuation<? super Long> $completion) {
    // The true flag runs the callable on Room's transaction executor, and the caller suspends
    // until the row id comes back.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId yields the row id of the written row, which is what the continuation
          // receives; if it throws, the commit is skipped and endTransaction rolls back.
          final Long _result = insertionAdapter.insertAndReturnId(preference);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<Preference> observeByKind(final String kind) {
    final String _sql = "SELECT * FROM preference WHERE kind=?";
    // kind is bound once here, before the flow exists, so every rerun of the query looks up the
    // same kind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, kind);
    // The callable reruns whenever the preference table is invalidated, including by changes to
    // rows of other kinds, so an unchanged value can be emitted again.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"preference"}, new Callable<Preference>() {
      @Override
      @Nullable
      public Preference call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfBooleanValue = CursorUtil.getColumnIndexOrThrow(_cursor, "booleanValue");
          final int _cursorIndexOfIntValue = CursorUtil.getColumnIndexOrThrow(_cursor, "intValue");
          final int _cursorIndexOfLongValue = CursorUtil.getColumnIndexOrThrow(_cursor, "longValue");
          final int _cursorIndexOfStringValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stringValue");
          final Preference _result;
          // The SQL has no LIMIT, so when several rows share a kind only the first one the cursor
          // returns is mapped; no match gives null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpKind;
            _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final Boolean _tmpBooleanValue;
            final Integer _tmp;
            // Reading reverses the binding: NULL stays null and any nonzero integer is true, for
            // example a stored 2 reads back as true.
            if (_cursor.isNull(_cursorIndexOfBooleanValue)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfBooleanValue);
            }
            if (_tmp == null) {
              _tmpBooleanValue = null;
            } else {
              _tmpBooleanValue = _tmp != 0;
            }
            final Integer _tmpIntValue;
            // Each optional column is checked with isNull first, because the primitive getters
            // cannot return null.
            if (_cursor.isNull(_cursorIndexOfIntValue)) {
              _tmpIntValue = null;
            } else {
              _tmpIntValue = _cursor.getInt(_cursorIndexOfIntValue);
            }
            final Long _tmpLongValue;
            if (_cursor.isNull(_cursorIndexOfLongValue)) {
              _tmpLongValue = null;
            } else {
              _tmpLongValue = _cursor.getLong(_cursorIndexOfLongValue);
            }
            final String _tmpStringValue;
            if (_cursor.isNull(_cursorIndexOfStringValue)) {
              _tmpStringValue = null;
            } else {
              _tmpStringValue = _cursor.getString(_cursorIndexOfStringValue);
            }
            _result = new Preference(_tmpId,_tmpKind,_tmpBooleanValue,_tmpIntValue,_tmpLongValue,_tmpStringValue);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is shared by every emission of the flow, so it is released only when this callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object findIdByKind(final String kind, final Continuation<? super Long> $completion) {
    // Only id is selected, so the value is read from column index 0 instead of being looked up by
    // name.
    final String _sql = "SELECT id FROM preference WHERE kind=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, kind);
    // The signal lets cancelling the calling coroutine interrupt the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // Null comes back both when no row has this kind and when the matched id is NULL.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // A one-shot query, so it is released as soon as the cursor closes, even when reading
          // throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object findByKind(final String kind, final Continuation<? super Preference> $completion) {
    // Same SQL and row mapping as observeByKind, but run once; without a LIMIT, the first matching
    // row is the one returned.
    final String _sql = "SELECT * FROM preference WHERE kind=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, kind);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Preference>() {
      @Override
      @Nullable
      public Preference call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfBooleanValue = CursorUtil.getColumnIndexOrThrow(_cursor, "booleanValue");
          final int _cursorIndexOfIntValue = CursorUtil.getColumnIndexOrThrow(_cursor, "intValue");
          final int _cursorIndexOfLongValue = CursorUtil.getColumnIndexOrThrow(_cursor, "longValue");
          final int _cursorIndexOfStringValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stringValue");
          final Preference _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpKind;
            _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final Boolean _tmpBooleanValue;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfBooleanValue)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfBooleanValue);
            }
            if (_tmp == null) {
              _tmpBooleanValue = null;
            } else {
              _tmpBooleanValue = _tmp != 0;
            }
            final Integer _tmpIntValue;
            if (_cursor.isNull(_cursorIndexOfIntValue)) {
              _tmpIntValue = null;
            } else {
              _tmpIntValue = _cursor.getInt(_cursorIndexOfIntValue);
            }
            final Long _tmpLongValue;
            if (_cursor.isNull(_cursorIndexOfLongValue)) {
              _tmpLongValue = null;
            } else {
              _tmpLongValue = _cursor.getLong(_cursorIndexOfLongValue);
            }
            final String _tmpStringValue;
            if (_cursor.isNull(_cursorIndexOfStringValue)) {
              _tmpStringValue = null;
            } else {
              _tmpStringValue = _cursor.getString(_cursorIndexOfStringValue);
            }
            _result = new Preference(_tmpId,_tmpKind,_tmpBooleanValue,_tmpIntValue,_tmpLongValue,_tmpStringValue);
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
}
