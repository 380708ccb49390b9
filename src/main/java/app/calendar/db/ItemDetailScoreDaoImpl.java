/*
 * Stores and reads per-item detail scores in the itemDetailScore table through Room, with each
 * operation wrapped as a suspending call that Room runs for the caller's coroutine. Writes go
 * through a reusable insert adapter or a pooled delete statement inside a database transaction.
 * The read builds a fresh query, maps each cursor row into a LocalItemDetailScore and returns the
 * list sorted by item, then by detail. All members share the one RoomDatabase passed to the
 * constructor, so the statements prepared here belong to that database.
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

import app.db.entity.LocalItemDetailScore;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class ItemDetailScoreDaoImpl implements ItemDetailScoreDao{
  private final RoomDatabase database;

  private final EntityInsertionAdapter<LocalItemDetailScore> insertionAdapter;

  private final SharedSQLiteStatement deleteByItemIdStatement;

  private final SharedSQLiteStatement clearStatement;

  public ItemDetailScoreDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<LocalItemDetailScore>(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Binding an id of 0 turns into NULL through nullif, so an entity with id 0 leaves the key
        // to the database; OR ABORT makes any constraint conflict throw rather than skip or
        // replace the row.
        return "INSERT OR ABORT INTO `itemDetailScore` (`id`,`itemId`,`detailId`,`score`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalItemDetailScore entity) {
        // Parameter indexes are 1-based and must follow the column order in createQuery; swapping
        // two binds would store values in the wrong columns without any error.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getItemId());
        statement.bindLong(3, entity.getDetailId());
        // The float score is widened to double for binding and narrowed back with getFloat in
        // findAllItems, so a score of 0.1f round-trips unchanged.
        statement.bindDouble(4, entity.getScore());
      }
    };
    // Pooled statement reused across calls; acquire and release must pair so the same compiled
    // statement is not used by two callers at once.
    this.deleteByItemIdStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM itemDetailScore WHERE itemId=?";
        return _query;
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM itemDetailScore";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertItems(final List<LocalItemDetailScore> items,
      final Continuation<? super Unit> continuation) {
    // The true flag has Room run the callable as a transactional write; the Object returned is
    // either Unit or the coroutine suspension marker, as for any Kotlin suspend function called
    // from Java.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // All rows go in one transaction: if the third of three items conflicts, the exception
        // skips setTransactionSuccessful, endTransaction rolls back, and none of the three are
        // kept.
        database.beginTransaction();
        try {
          insertionAdapter.insert(items);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteById(final long itemId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByItemIdStatement.acquire();
        // Deletes every score row for that itemId; an itemId with no rows succeeds and removes
        // nothing.
        _stmt.bindLong(1, itemId);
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
          // Released in the outer finally so the pooled statement goes back even if the delete or
          // the transaction throws.
          deleteByItemIdStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object findAllItems(final Continuation<? super List<LocalItemDetailScore>> continuation) {
    // Sorting by itemId then detailId gives a fixed order, e.g. rows (2,1), (1,3), (1,2) come back
    // as (1,2), (1,3), (2,1).
    final String _sql = "SELECT * FROM itemDetailScore ORDER BY itemId ASC, detailId ASC";
    // Zero bind arguments; the query object comes from Room's shared pool and is released in the
    // finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<LocalItemDetailScore>>() {
      @Override
      @NonNull
      public List<LocalItemDetailScore> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up once before the loop; a missing column throws instead
          // of reading a wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "detailId");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          // Pre-sized to the row count; an empty table yields an empty list, never null.
          final List<LocalItemDetailScore> _result = new ArrayList<LocalItemDetailScore>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocalItemDetailScore _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpItemId;
            _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
            final long _tmpDetailId;
            _tmpDetailId = _cursor.getLong(_cursorIndexOfDetailId);
            final float _tmpScore;
            _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
            _item = new LocalItemDetailScore(_tmpId,_tmpItemId,_tmpDetailId,_tmpScore);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Doing both cleanups in finally keeps the pooled query from leaking when mapping a row
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
