/*
 * Implements the job-kind master operations against the jobKindMaster table using Room. A reusable
 * insert adapter and a pooled delete-all statement each run inside a transaction, and the read
 * maps cursor rows into JobKindMaster objects ordered by sequence. All three operations are
 * suspending and hand back their result or a suspension marker through the Continuation. deleteAll
 * and insert each commit on their own, so using both to replace the table's contents gives two
 * transactions, not one.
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

import app.db.entity.JobKindMaster;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class JobKindMasterDaoImpl implements JobKindMasterDao{
  private final RoomDatabase database;

  private final EntityInsertionAdapter<JobKindMaster> insertionAdapter;

  private final SharedSQLiteStatement clearStatement;

  public JobKindMasterDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<JobKindMaster>(database) {
      @Override
      @NonNull
      public String createQuery() {
        // An id of 0 is bound as NULL by nullif, leaving the key to the database; with OR ABORT a
        // constraint conflict fails the statement with an exception.
        return "INSERT OR ABORT INTO `jobKindMaster` (`id`,`serverId`,`name`,`sequence`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final JobKindMaster entity) {
        // Binds follow the column list in createQuery, starting at index 1.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getServerId());
        statement.bindString(3, entity.getName());
        statement.bindLong(4, entity.getSequence());
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM jobKindMaster";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final List<JobKindMaster> item,
      final Continuation<? super Unit> continuation) {
    // The true argument runs the callable as a transactional write; its Unit result completes the
    // caller's coroutine.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // One transaction for the whole list: an exception on any element rolls back the elements
        // already inserted in this call.
        database.beginTransaction();
        try {
          insertionAdapter.insert(item);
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
        // The shared statement is held for this call and handed back in the outer finally, even
        // when the delete throws.
        final SupportSQLiteStatement _stmt = clearStatement.acquire();
        try {
          database.beginTransaction();
          try {
            // Removes all rows; on an already empty table it simply affects zero rows.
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
  public Object getAll(final Continuation<? super List<JobKindMaster>> continuation) {
    final String _sql = "SELECT * FROM jobKindMaster ORDER BY sequence ASC";
    // No placeholders in the SQL, hence zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<JobKindMaster>>() {
      @Override
      @NonNull
      public List<JobKindMaster> call() throws Exception {
        // The cursor is not copied into memory first; it is read directly inside this callable and
        // closed before it returns.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          // Capacity equals the row count, so the list never grows while filling; no rows gives an
          // empty list.
          final List<JobKindMaster> _result = new ArrayList<JobKindMaster>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final JobKindMaster _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerId;
            // serverId and sequence are read as int and name as a string; the constructor order
            // id, serverId, name, sequence must match JobKindMaster's.
            _tmpServerId = _cursor.getInt(_cursorIndexOfServerId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            _item = new JobKindMaster(_tmpId,_tmpServerId,_tmpName,_tmpSequence);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Both cleanups run even if reading a row fails, returning the query to Room's pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
