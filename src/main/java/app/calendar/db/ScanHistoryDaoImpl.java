/*
 * Implements UserReviewDao over the scanHistory table, whose rows hold a name, maker, optional
 * thumbnail URL, average score and an integer sequence used for ordering. Writes run through
 * CoroutinesRoom.execute inside explicit transactions, so a failing statement is rolled back.
 * One-shot reads bind a pooled RoomSQLiteQuery, map the cursor and release the query in a finally
 * block, while getAllUserReviews keeps its query alive for the Flow and releases it on
 * finalization. Sequence drives both the newest-first listing and the removal of the
 * lowest-sequence entry.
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
import app.db.entity.ScanHistory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScanHistoryDaoImpl implements UserReviewDao {
  // Database used by every statement and transaction in this class.
  private final RoomDatabase __db;

  // Created once in the constructor; insertUserReview reuses it for each row.
  private final EntityInsertionAdapter<ScanHistory> __insertAdapterOfScanHistory;

  public ScanHistoryDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfScanHistory = new EntityInsertionAdapter<ScanHistory>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // An id of 0 is turned into NULL so the database assigns the key; a constraint conflict
        // aborts the insert with an exception.
        return "INSERT OR ABORT INTO `scanHistory` (`id`,`name`,`maker`,`thumbnailUrl`,`averageScore`,`sequence`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ScanHistory entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getMaker());
        // thumbnailUrl is the one nullable column here, so a null value is bound as SQL NULL
        // rather than as a string.
        if (entity.getThumbnailUrl() == null) { statement.bindNull(4); } else { statement.bindString(4, entity.getThumbnailUrl()); }
        statement.bindDouble(5, entity.getAverageScore());
        // Bind positions follow the column list: id, name, maker, thumbnailUrl, averageScore,
        // sequence.
        statement.bindLong(6, entity.getSequence());
      }
    };
  }

  // Removes every scanHistory row.
  @Override
  public Object deleteAllUserReviews(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM scanHistory");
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

  // Removes only the single row with the lowest sequence. Example: sequences 2, 5 and 9 leave 5
  // and 9; an empty table is left unchanged.
  @Override
  public Object deleteMyReviews(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The subquery picks one id, so the outer DELETE touches at most one row even when several
        // share the lowest sequence.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM scanHistory WHERE id IN (SELECT id FROM scanHistory ORDER BY sequence ASC LIMIT 1)");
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

  // Deletes the row whose id column equals commodityId; at most one row matches if id is the table
  // key.
  @Override
  public Object deleteUserReviewsByCommodity(final long commodityId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM scanHistory WHERE id = ?");
        int _argIndex = 1;
        // Binding the long directly keeps the full 64-bit value.
        _stmt.bindLong(_argIndex, commodityId);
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

  // Returns all rows, highest sequence first; an empty table gives an empty list.
  @Override
  public Object getAllUserReviewList(final Continuation<? super List<ScanHistory>> continuation) {
    // Zero arguments: the query has no placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM scanHistory ORDER BY sequence DESC", 0);
    int _argIndex = 1;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ScanHistory>>() {
      @Override
      public List<ScanHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount presizes the list to the number of rows.
          final List<ScanHistory> _result = new ArrayList<ScanHistory>(_cursor.getCount());
          // Column positions are resolved by name once per run; a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMaker = CursorUtil.getColumnIndexOrThrow(_cursor, "maker");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
          final int _cursorIndexOfAverageScore = CursorUtil.getColumnIndexOrThrow(_cursor, "averageScore");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          while (_cursor.moveToNext()) {
            final ScanHistory _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpMaker = _cursor.getString(_cursorIndexOfMaker);
            final String _tmpThumbnailUrl;
            // A NULL thumbnail stays null in the entity instead of becoming an empty string.
            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) { _tmpThumbnailUrl = null; } else { _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl); }
            final double _tmpAverageScore = _cursor.getDouble(_cursorIndexOfAverageScore);
            final int _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            _item = new ScanHistory(_tmpId, _tmpName, _tmpMaker, _tmpThumbnailUrl, _tmpAverageScore, _tmpSequence);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query is released after the cursor closes and is not used again.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Flow form of the newest-first listing; it re-runs and emits a new list whenever scanHistory is
  // invalidated.
  @Override
  public Flow<List<ScanHistory>> getAllUserReviews() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM scanHistory ORDER BY sequence DESC", 0);
    int _argIndex = 1;
    // Only the scanHistory table is watched, so writes elsewhere do not re-emit.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"scanHistory"}, new Callable<List<ScanHistory>>() {
      @Override
      public List<ScanHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ScanHistory> _result = new ArrayList<ScanHistory>(_cursor.getCount());
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMaker = CursorUtil.getColumnIndexOrThrow(_cursor, "maker");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
          final int _cursorIndexOfAverageScore = CursorUtil.getColumnIndexOrThrow(_cursor, "averageScore");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          while (_cursor.moveToNext()) {
            final ScanHistory _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpMaker = _cursor.getString(_cursorIndexOfMaker);
            final String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) { _tmpThumbnailUrl = null; } else { _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl); }
            final double _tmpAverageScore = _cursor.getDouble(_cursorIndexOfAverageScore);
            final int _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            _item = new ScanHistory(_tmpId, _tmpName, _tmpMaker, _tmpThumbnailUrl, _tmpAverageScore, _tmpSequence);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The statement is not released here because each later re-run binds and reuses it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the shared query once the callable is garbage-collected.
        _statement.release();
      }
    });
  }

  // Returns the highest sequence value, not the number of rows. Example: sequences 1, 2 and 5 give
  // 5, not 3.
  @Override
  public Object getUserReviewCount(final Continuation<? super Integer> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(sequence) FROM scanHistory", 0);
    int _argIndex = 1;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // MAX over an empty table yields one row holding NULL, so an empty scanHistory returns
            // null.
            if (_cursor.isNull(0)) { _tmp = null; } else { _tmp = _cursor.getInt(0); }
            _result = _tmp;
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

  // Inserts one row inside a transaction; an exception from the adapter rolls the transaction
  // back.
  @Override
  public Object insertUserReview(final ScanHistory scanHistory, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertAdapterOfScanHistory.insert(scanHistory);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // All columns are primitives or Strings, so no type converters are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

