/*
 * Implements shard table access for Room: a suspend insert and clear, plus a Flow that re-reads
 * the first row whenever the shard table changes. The constructor creates the insertion adapter
 * and the DELETE statement once, and every call shares them. Writes run inside a transaction
 * through CoroutinesRoom.execute. observeFirst hands a Callable to CoroutinesRoom.createFlow,
 * which runs it again on each invalidation of the listed table.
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

import app.db.entity.LocalShard;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ShardDaoImpl implements ShardDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<LocalShard> insertionAdapter;

  public final SharedSQLiteStatement clearStatement;

  public ShardDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<LocalShard>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns a shard id of 0 into NULL so SQLite assigns the key; the eight
        // placeholders follow the column list in order.
        return "INSERT OR ABORT INTO `shard` (`id`,`currentCharge`,`consumable`,`dailyLimit`,`dailyRemaining`,`consumePoint`,`minChargeValue`,`maxChargeValue`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalShard entity) {
        // The entity's shard id fills the id column; the other fields bind in the same order as
        // the INSERT column list.
        statement.bindLong(1, entity.getShardId());
        statement.bindLong(2, entity.getCurrentCharge());
        final int _tmp;
        // SQLite has no boolean type, so consumable is stored as 1 for true and 0 for false;
        // observeFirst reads any nonzero value back as true.
        _tmp = entity.getConsumable() ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, entity.getDailyLimit());
        statement.bindLong(5, entity.getDailyRemaining());
        statement.bindLong(6, entity.getConsumePoint());
        statement.bindLong(7, entity.getMinChargeValue());
        statement.bindLong(8, entity.getMaxChargeValue());
      }
    };
    this.clearStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM shard";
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
        // The statement comes from the shared pool and goes back in the outer finally, after
        // endTransaction, on success or failure.
        final SupportSQLiteStatement _stmt = clearStatement.acquire();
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
          clearStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<LocalShard> observeFirst() {
    final String _sql = "SELECT * FROM shard LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array is what the flow watches. Any write to shard, including insert and deleteAll
    // here, makes it run call() again and emit the new result.
    return CoroutinesRoom.createFlow(database, false, new String[] {"shard"}, new Callable<LocalShard>() {
      @Override
      @NonNull
      public LocalShard call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCurrentCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "currentCharge");
          final int _cursorIndexOfConsumable = CursorUtil.getColumnIndexOrThrow(_cursor, "consumable");
          final int _cursorIndexOfDailyLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyLimit");
          final int _cursorIndexOfDailyRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyRemaining");
          final int _cursorIndexOfConsumePoint = CursorUtil.getColumnIndexOrThrow(_cursor, "consumePoint");
          final int _cursorIndexOfMinChargeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minChargeValue");
          final int _cursorIndexOfMaxChargeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxChargeValue");
          final LocalShard _result;
          // Only the first cursor row is mapped; an empty table makes the flow emit null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpCurrentCharge;
            _tmpCurrentCharge = _cursor.getInt(_cursorIndexOfCurrentCharge);
            final boolean _tmpConsumable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfConsumable);
            // Mirrors the binding above: a stored 0 reads as false and any other number as true.
            // Example: a stored 1 gives consumable = true.
            _tmpConsumable = _tmp != 0;
            final int _tmpDailyLimit;
            _tmpDailyLimit = _cursor.getInt(_cursorIndexOfDailyLimit);
            final int _tmpDailyRemaining;
            _tmpDailyRemaining = _cursor.getInt(_cursorIndexOfDailyRemaining);
            final int _tmpConsumePoint;
            _tmpConsumePoint = _cursor.getInt(_cursorIndexOfConsumePoint);
            final int _tmpMinChargeValue;
            _tmpMinChargeValue = _cursor.getInt(_cursorIndexOfMinChargeValue);
            final int _tmpMaxChargeValue;
            _tmpMaxChargeValue = _cursor.getInt(_cursorIndexOfMaxChargeValue);
            _result = new LocalShard(_tmpId,_tmpCurrentCharge,_tmpConsumable,_tmpDailyLimit,_tmpDailyRemaining,_tmpConsumePoint,_tmpMinChargeValue,_tmpMaxChargeValue);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; each emission opens a new cursor on the same
          // statement.
          _cursor.close();
        }
      }

      // The flow may run the query many times, so the statement is released only with the callable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object insert(final LocalShard localShard, final Continuation<? super Unit> continuation) {
    // Inserts inside a transaction. An OR ABORT failure throws before setTransactionSuccessful, so
    // endTransaction rolls the insert back and the exception reaches the caller.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertionAdapter.insert(localShard);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }
}
