/*
 * Implements UserAquoDao over Room. An insertion adapter and a reusable DELETE statement serve the
 * two suspend writes, each inside its own transaction. observeUserAquo returns a Flow that
 * re-reads one row whenever Room reports userAquos as changed, so collectors see both inserts and
 * deleteAll. The Flow emits null while the table is empty.
 */
package app.calendar.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;
import app.db.entity.LocalUserAquos;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class UserAquoDaoImpl implements UserAquoDao {
  /**
   * The source of every transaction, cursor and change notification below.
   */
  private final RoomDatabase database;

  /**
   * Reused for each insert. It binds id, sptvid and isTermAgreed in that order.
   */
  private final EntityInsertionAdapter<LocalUserAquos> userAquoInsertionAdapter;

  /**
   * Takes no arguments and is used only by deleteAll.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public UserAquoDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.userAquoInsertionAdapter = new EntityInsertionAdapter<LocalUserAquos>(__db) {
      // nullif(?, 0) lets SQLite assign a new id when the entity id is 0
      @Override
      @NonNull
      public String createQuery() {
        // Binds id, then sptvid, then isTermAgreed as 1 or 0. This order must match bind below.
        return "INSERT OR ABORT INTO `userAquos` (`id`,`sptvid`,`isTermAgreed`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalUserAquos entity) {
        statement.bindLong(1, entity.getId());
        // sptvid is bound as text with no null branch.
        statement.bindString(2, entity.getSptvid());
        // Stored as 1 or 0. observeUserAquo reads any nonzero value back as true.
        final int _tmp = entity.isTermAgreed() ? 1 : 0;
        statement.bindLong(3, _tmp);
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM userAquos";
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
        // The outer finally releases the statement even when the delete throws, so the shared
        // statement is never left held.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            // Without this mark, endTransaction would roll the delete back.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteAllStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final LocalUserAquos aquo, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Insert and commit share one transaction. An abort skips setTransactionSuccessful, rolls
        // back, and passes the exception to the caller.
        database.beginTransaction();
        try {
          userAquoInsertionAdapter.insert(aquo);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<LocalUserAquos> observeUserAquo() {
    final String _sql = "SELECT * FROM userAquos LIMIT 1";
    // Kept for the life of the Flow and re-run on each change to userAquos. It returns to the pool
    // in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false makes each re-read a plain query outside a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[] {"userAquos"}, new Callable<LocalUserAquos>() {
      @Override
      @NonNull
      public LocalUserAquos call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter. A
          // missing column throws before any row is read.
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSptvid = CursorUtil.getColumnIndexOrThrow(_cursor, "sptvid");
          final int _cursorIndexOfTermAgree = CursorUtil.getColumnIndexOrThrow(_cursor, "isTermAgreed");
          final LocalUserAquos _result;
          // Only the first row is read. An empty table gives null, and the Flow emits that null.
          if (_cursor.moveToFirst()) {
            final long _tmpLocalId;
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            final String _tmpSptvid;
            _tmpSptvid = _cursor.getString(_cursorIndexOfSptvid);
            final boolean _tmpTermAgree;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTermAgree);
            _tmpTermAgree = _tmp != 0;
            _result = new LocalUserAquos(_tmpLocalId,_tmpSptvid,_tmpTermAgree);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed after each read, so repeated emissions do not leave cursors open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once the callable is garbage-collected, after the Flow is no
        // longer used.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Lists no converter classes. Every column here is bound and read directly, with the boolean
    // mapped to 1 or 0.
    return Collections.emptyList();
  }
}
