/*
 * Reads and writes commoditySearchHistory rows through Room, all on the one RoomDatabase given to
 * the constructor. Each method that takes a Continuation hands a Callable to
 * CoroutinesRoom.execute, which resumes the coroutine with the result. The three writes each run
 * inside an explicit transaction. The two reads map every cursor row by column name into
 * CommoditySearchHistory2, and observeCommodities wraps that same query in a Flow that reruns when
 * the table changes.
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
import app.db.entity.CommoditySearchHistory2;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommoditySearchHistoryDaoImpl implements ReviewCacheDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CommoditySearchHistory2> __insertAdapterOfCommoditySearchHistory2;

  public CommoditySearchHistoryDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCommoditySearchHistory2 = new EntityInsertionAdapter<CommoditySearchHistory2>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate id, throw and undo the current
        // statement. nullif turns an id of 0 into NULL, so an entity with id 0 does not store 0 as
        // its key.
        return "INSERT OR ABORT INTO `commoditySearchHistory` (`id`,`keyword`,`priority`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CommoditySearchHistory2 entity) {
        // Indexes 1 to 3 follow the placeholder order id, keyword, priority in the query above.
        // Changing one order without the other would put values in the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getKeyword());
        statement.bindLong(3, entity.getPriority());
      }
    };
  }

  @Override
  public Object deleteAllCache(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM commoditySearchHistory");
        int _argIndex = 1;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // Marked successful only after the delete returns; if it throws, endTransaction in the
          // finally block rolls the delete back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          _stmt.close();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteCacheByCommodity(final long commodityId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Compiled on each call and bound once. commodityId is matched against the id column, and
        // an id with no row deletes nothing without error.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM commoditySearchHistory WHERE id = ?");
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, commodityId);
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          _stmt.close();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertCommodities(final List<CommoditySearchHistory2> list, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All entities in list are inserted under one transaction. If the second of three
          // entities aborts on a duplicate id, setTransactionSuccessful is skipped and the first
          // is rolled back too, so none of the three remain. An empty list commits with no rows
          // added.
          __insertAdapterOfCommoditySearchHistory2.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllCommodities(final Continuation<? super List<CommoditySearchHistory2>> continuation) {
    // The query comes from Room's pool and is released in the finally block below, once the cursor
    // is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM commoditySearchHistory ORDER BY priority ASC", 0);
    int _argIndex = 1;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CommoditySearchHistory2>>() {
      @Override
      public List<CommoditySearchHistory2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Capacity comes from the cursor's row count; an empty table gives an empty list, never
          // null.
          final List<CommoditySearchHistory2> _result = new ArrayList<CommoditySearchHistory2>(_cursor.getCount());
          // Columns are found by name, so the SELECT * column order does not matter; a missing
          // column throws rather than reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          // Rows arrive in ascending priority: with priorities 3, 1 and 2 stored, the list holds
          // them as 1, 2, 3.
          while (_cursor.moveToNext()) {
            final CommoditySearchHistory2 _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
            final int _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            _item = new CommoditySearchHistory2(_tmpId, _tmpKeyword, _tmpPriority);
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

  @Override
  public Flow<List<CommoditySearchHistory2>> observeCommodities() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM commoditySearchHistory ORDER BY priority ASC", 0);
    int _argIndex = 1;
    // The table name tells Room which invalidations rerun the callable, so each change to
    // commoditySearchHistory emits a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"commoditySearchHistory"}, new Callable<List<CommoditySearchHistory2>>() {
      @Override
      public List<CommoditySearchHistory2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CommoditySearchHistory2> _result = new ArrayList<CommoditySearchHistory2>(_cursor.getCount());
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          while (_cursor.moveToNext()) {
            final CommoditySearchHistory2 _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
            final int _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            _item = new CommoditySearchHistory2(_tmpId, _tmpKeyword, _tmpPriority);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement stays acquired because the same query
          // is rerun on each emission.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // This DAO's queries need no type converters.
    return Collections.emptyList();
  }
}

