/*
 * Implements the employmentTypeMaster queries as Callables that CoroutinesRoom.execute runs for
 * suspend callers. The constructor builds the insertion adapter and the shared DELETE statement
 * once against the given database, and every call reuses them. Writes run inside a transaction.
 * findAll maps each cursor row into a new list in sequence order.
 */
package app.calendar.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.EmploymentTypeMaster;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class EmploymentTypeDaoImpl implements EmploymentTypeDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<EmploymentTypeMaster> insertionAdapter;

  public final SharedSQLiteStatement clearStatement;

  public EmploymentTypeDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<EmploymentTypeMaster>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL so SQLite can assign the key. Any other id is
        // written as given, and a clash throws under OR ABORT.
        return "INSERT OR ABORT INTO `employmentTypeMaster` (`id`,`serverId`,`name`,`sequence`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EmploymentTypeMaster entity) {
        // Bind positions match the column list above: id, serverId, name, sequence.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getServerId());
        statement.bindString(3, entity.getName());
        statement.bindLong(4, entity.getSequence());
      }
    };
    this.clearStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM employmentTypeMaster";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired once per call and handed back in the outer finally,
        // after the transaction has ended, whether or not the delete succeeds.
        final SupportSQLiteStatement _stmt = clearStatement.acquire();
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            // Marking success only after executeUpdateDelete returns lets endTransaction commit.
            // An exception skips this line, and the delete is rolled back.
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

  /**
   * The whole list goes through one adapter call between the same opening and closing calls. If
   * any item aborts, setTransactionSuccessful() is skipped and the finally still runs.
   */
  @Override
  public Object insertAll(final List<EmploymentTypeMaster> employmentTypes,
      final Continuation<? super Unit> continuation) {
    // true asks Room to run the callable as a write; an empty list binds nothing and still
    // commits.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertionAdapter.insert(employmentTypes);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object findAll(final Continuation<? super List<EmploymentTypeMaster>> continuation) {
    final String _sql = "SELECT * FROM employmentTypeMaster ORDER BY sequence ASC";
    // The query takes no arguments, so the pooled query is acquired with zero slots and released
    // in the finally of call().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<EmploymentTypeMaster>>() {
      @Override
      @NonNull
      public List<EmploymentTypeMaster> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          // Presizing the list with getCount() avoids regrowth. The cursor starts before the first
          // row, so moveToNext visits every row once, and an empty table yields an empty list.
          final List<EmploymentTypeMaster> _result = new ArrayList<EmploymentTypeMaster>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final EmploymentTypeMaster _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerId;
            _tmpServerId = _cursor.getInt(_cursorIndexOfServerId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            // Each row becomes a new EmploymentTypeMaster built from the four column values, in
            // constructor order.
            _item = new EmploymentTypeMaster(_tmpId,_tmpServerId,_tmpName,_tmpSequence);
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
}
