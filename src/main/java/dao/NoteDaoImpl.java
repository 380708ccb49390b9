/*
 * Implements NoteDao with Room against the sybeTra table. It inserts through a prepared insertion
 * adapter, looks rows up by kind and targetId, and deletes by kind alone or by kind and targetId.
 * Each method wraps its work in a Callable run through CoroutinesRoom.execute, so the caller
 * suspends until it finishes. Writes open their own transaction and commit only if the statement
 * completes. The parameters named category_name, name and sequence bind to the kind and targetId
 * columns, not to columns of those names.
 */
package dao;

import app.calendar.db.NoteDao;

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
import app.db.entity.SybeTra;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NoteDaoImpl implements NoteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SybeTra> __insertAdapterOfSybeTra;

  public NoteDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Built once per DAO and reused for every insert.
    this.__insertAdapterOfSybeTra = new EntityInsertionAdapter<SybeTra>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which lets an integer primary key be assigned.
        // Any other id is used as given, and OR ABORT makes a duplicate fail the insert with an
        // error.
        return "INSERT OR ABORT INTO `sybeTra` (`id`,`kind`,`targetId`,`sequence`,`imageUrl`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final SybeTra entity) {
        // Positions 1 to 5 follow the column list in the query above. The 0-to-NULL change happens
        // in the SQL, not here.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getKind());
        statement.bindLong(3, entity.getTargetId());
        statement.bindLong(4, entity.getSequence());
        statement.bindString(5, entity.getImageUrl());
      }
    };
  }

  @Override
  public Object deleteByName(final String category_name, final Continuation<? super Unit> continuation) {
    // Passing true runs the Callable as transactional work, but the Callable still begins and ends
    // the transaction itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The parameter fills the kind column, so every row of that kind is removed whatever its
        // targetId.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM sybeTra WHERE kind = ?");
        int _argIndex = 1;
        _stmt.bindString(_argIndex, category_name);
        _argIndex++;
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction in
        // finally rolls the delete back.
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

  @Override
  public Object insert(final SybeTra sybeTra, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new row's rowid. For an id of 0 this is the key the table assigned.
          final Long _result = __insertAdapterOfSybeTra.insertAndReturnId(sybeTra);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object findListByNameAndSequence(final String name, final long sequence, final Continuation<? super List<SybeTra>> continuation) {
    // Taken from Room's query pool with two arguments, and released in the finally below once the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sybeTra WHERE kind = ? AND targetId = ?", 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    _argIndex++;
    // The sequence argument binds to targetId, not to the sequence column.
    _statement.bindLong(_argIndex, sequence);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Reads pass false and a cancellation signal, so cancelling the coroutine can stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SybeTra>>() {
      @Override
      public List<SybeTra> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // With no match the loop never runs and an empty list is returned.
          final List<SybeTra> _result = new ArrayList<SybeTra>(_cursor.getCount());
          // Columns are looked up by name once before the loop, so the table's column order does
          // not matter.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          while (_cursor.moveToNext()) {
            final SybeTra _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final long _tmpTargetId = _cursor.getLong(_cursorIndexOfTargetId);
            // sequence is read as an int, unlike id and targetId, which are longs.
            final int _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final String _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _item = new SybeTra(_tmpId, _tmpKind, _tmpTargetId, _tmpSequence, _tmpImageUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing both in finally frees the cursor and the pooled query even when reading fails.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByNameAndSequence(final String name, final long sequence, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Removes only rows matching both kind and targetId, and like the other delete reports no
        // row count.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM sybeTra WHERE kind = ? AND targetId = ?");
        int _argIndex = 1;
        _stmt.bindString(_argIndex, name);
        _argIndex++;
        _stmt.bindLong(_argIndex, sequence);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // This DAO needs no type converters.
    return Collections.emptyList();
  }
}

