/*
 * Stores and reads Popup2 rows in the popup table through Room, implementing SettingDao. The
 * constructor prepares an insert adapter and a shared DELETE statement, both tied to __db. insert
 * and deleteAll are suspending writes run inside a transaction. get and observeAll read at most
 * one row and give null when the table is empty. observeAll keeps its query for repeated runs,
 * while get releases its query after one use.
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

import app.db.entity.Popup2;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class  PopupDaoImpl implements SettingDao {
  public final RoomDatabase __db;

  /**
   * Holds the insert SQL and binds each Popup2 field into it; insert is its only user in this
   * class.
   */
  public final EntityInsertionAdapter<Popup2> insertionAdapter;

  /**
   * Compiled DELETE reused across deleteAll calls; each use must acquire it and release it so the
   * shared statement can be handed out again.
   */
  public final SharedSQLiteStatement deleteAllStatement;

  public  PopupDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<Popup2>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a key conflict fail this insert instead of replacing the existing row,
        // and nullif binds NULL rather than 0 when a Popup2 has id 0.
        return "INSERT OR ABORT INTO `popup` (`id`,`serverId`,`title`,`body`,`imageUrl`,`deeplinkUrl`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final Popup2 value) {
        // Placeholders are 1-based and follow the column order in the SQL above, so reordering
        // either side puts fields into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getServerId());
        stmt.bindString(3, value.getTitle());
        stmt.bindString(4, value.getBody());
        // imageUrl is the only field given a null branch; title, body and deeplinkUrl are bound as
        // they are.
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        stmt.bindString(6, value.getDeeplinkUrl());
      }
    };
    deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM popup";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column maps straight to a long or a String.
    return Collections.emptyList();
  }

  @Override
  public Object insert(final Popup2 popup, final Continuation<? super Unit> $completion) {
    // The true flag runs the callable on Room's transaction executor, and the caller suspends
    // until Unit comes back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          insertionAdapter.insert(popup);
          // Marking success before endTransaction is what commits; if insert throws, this line is
          // skipped and endTransaction rolls the insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<Popup2> observeAll() {
    // LIMIT 1 keeps at most one popup per emission; with several rows, whichever SQLite returns
    // first is used.
    final String _sql = "SELECT * FROM popup LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable reruns each time the popup table is invalidated, so writes such as insert or
    // deleteAll lead to a new emission, including null once the table is empty.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"popup"}, new Callable<Popup2>() {
      @Override
      @Nullable
      public Popup2 call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so a missing column throws here instead of reading the
          // wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfDeeplinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplinkUrl");
          final Popup2 _result;
          // moveToFirst is false on an empty result, which makes this emission null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpServerId;
            _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpDeeplinkUrl;
            _tmpDeeplinkUrl = _cursor.getString(_cursorIndexOfDeeplinkUrl);
            _result = new Popup2(_tmpId,_tmpServerId,_tmpTitle,_tmpBody,_tmpImageUrl,_tmpDeeplinkUrl);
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
  public Object get(final Continuation<? super Popup2> $completion) {
    final String _sql = "SELECT * FROM popup LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets cancelling the calling coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Popup2>() {
      @Override
      @Nullable
      public Popup2 call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfDeeplinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplinkUrl");
          final Popup2 _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpServerId;
            _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpDeeplinkUrl;
            _tmpDeeplinkUrl = _cursor.getString(_cursorIndexOfDeeplinkUrl);
            _result = new Popup2(_tmpId,_tmpServerId,_tmpTitle,_tmpBody,_tmpImageUrl,_tmpDeeplinkUrl);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike observeAll, this query runs once, so it is released right after the cursor
          // closes, even when reading throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is taken before the transaction and given back in the outer finally, so it
        // is released even when the delete or the commit fails.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        try {
          __db.beginTransaction();
          try {
            // Removes every popup row; the affected-row count it returns is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          deleteAllStatement.release(_stmt);
        }
      }
    }, $completion);
  }
}
