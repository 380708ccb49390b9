/*
 * Implements SexMasterDao over one RoomDatabase. Every method hands a Callable to
 * CoroutinesRoom.execute, which runs it on Room's executor and resumes the continuation with the
 * result. getAll maps cursor rows to SexMaster objects by column name. deleteAll and insertAll
 * each write inside their own transaction, so if one fails partway the table stays as it was.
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
import app.db.entity.SexMaster;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SexMasterDaoImpl implements SexMasterDao {
  // The database that every query, statement and transaction here runs against.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by each insertAll call.
  private final EntityInsertionAdapter<SexMaster> __insertAdapterOfSexMaster;

  public SexMasterDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSexMaster = new EntityInsertionAdapter<SexMaster>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns an entity id of 0 into NULL, so a new SexMaster(0, ...) gets its key from
        // the database instead of 0. Under OR ABORT, a constraint conflict throws, which ends the
        // statement.
        return "INSERT OR ABORT INTO `sexMaster` (`id`,`serverId`,`name`,`sequence`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final SexMaster entity) {
        // The four binds follow the four placeholders in createQuery's column order, from index 1
        // to index 4.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getServerId());
        statement.bindString(3, entity.getName());
        statement.bindLong(4, entity.getSequence());
      }
    };
  }

  @Override
  public Object getAll(final Continuation<? super List<SexMaster>> continuation) {
    // The query has no arguments, hence 0. The pooled query object is returned by release() in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sexMaster ORDER BY sequence ASC", 0);
    int _argIndex = 1;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this read does not open a transaction. Cancelling the coroutine fires the
    // cancellation signal, which stops the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SexMaster>>() {
      @Override
      public List<SexMaster> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from the row count, so an empty table gives an empty list, never null.
          final List<SexMaster> _result = new ArrayList<SexMaster>(_cursor.getCount());
          // Columns are looked up by name once, before the loop. getColumnIndexOrThrow throws if a
          // column is missing from the result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          while (_cursor.moveToNext()) {
            final SexMaster _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerId = _cursor.getInt(_cursorIndexOfServerId);
            final String _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            _item = new SexMaster(_tmpId, _tmpServerId, _tmpName, _tmpSequence);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even when reading a row throws, so the cursor is closed and the pooled query
          // released on every path.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    // true runs this Callable inside Room's transaction context.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM sexMaster");
        int _argIndex = 1;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction commits only if setTransactionSuccessful was reached and rolls back
          // otherwise. The statement is closed after that.
          __db.endTransaction();
          _stmt.close();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<SexMaster> list, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The whole list goes in under one transaction: if any row aborts, the exception skips
        // setTransactionSuccessful, and no row of the list is kept.
        __db.beginTransaction();
        try {
          __insertAdapterOfSexMaster.insert(list);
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
    // Empty because every column maps directly to long, int or String, so no type converters are
    // needed.
    return Collections.emptyList();
  }
}

