/*
 * Keeps LocalSpendingCategory records in a Room database: single-entity insert into and delete
 * from the spendingCategory table, plus counts, lookups and list reads run as SQL against the
 * spending_category table. Insert and delete go through CoroutinesRoom.execute: a transaction is
 * opened, a prebuilt adapter runs, the transaction is marked successful, and it ends in a finally
 * block, so an exception rolls it back. One-shot reads bind their arguments into a pooled
 * RoomSQLiteQuery and run on a cancellable callable. They map each cursor row to a
 * LocalSpendingCategory and release the cursor and the query in finally. The two observe methods
 * return Flows that rerun the same row mapping whenever Room reports a write to spending_category.
 */
package app.calendar.db;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.Delete;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.entity.LocalSpendingCategory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Holds one RoomDatabase and two adapters built once in the constructor; every DAO method either
 * hands an entity to an adapter inside a transaction or acquires a fresh query for that call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalSpendingCategoryDao_Impl implements LocalSpendingCategoryDao {
  // Database that every query and transaction here runs against; it is also handed to both
  // adapters so their statements are built on it.
  private final RoomDatabase __db;

  // Deletes one row per entity by matching its id; created in the constructor and reused by every
  // delete call.
  private final EntityDeletionOrUpdateAdapter<LocalSpendingCategory> __deleteAdapterOfLocalSpendingCategory;
  // Writes one row per entity with all twelve columns; created in the constructor and reused by
  // every insert call.
  private final EntityInsertionAdapter<LocalSpendingCategory> __insertAdapterOfLocalSpendingCategory;

  // Only wires up the two adapters against the given database; no query runs here.
  public LocalSpendingCategoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deleteAdapterOfLocalSpendingCategory = new EntityDeletionOrUpdateAdapter<LocalSpendingCategory>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the id takes part, so every other field of the passed entity is ignored; deleting
        // an id that has no row changes nothing and does not throw.
        return "DELETE FROM `spendingCategory` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final LocalSpendingCategory entity) {
        // Binds the single placeholder, which is position 1 because SQLite numbers parameters from
        // one.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__insertAdapterOfLocalSpendingCategory = new EntityInsertionAdapter<LocalSpendingCategory>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so the stored id is left to the database's own
        // key assignment rather than taken from the entity; any other id, e.g. 42, is inserted as
        // given. INSERT OR ABORT makes a clash on a unique or primary key fail the statement with
        // an exception instead of replacing the existing row.
        return "INSERT OR ABORT INTO `spendingCategory` (`id`,`kind`,`serverId`,`parentId`,`level`,`priority`,`name`,`iconImageUrl`,`color`,`iconId`,`colorId`,`userPriority`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final LocalSpendingCategory entity) {
        // Positions 1 to 12 follow the column list in createQuery one for one; changing the order
        // on one side without the other stores values in the wrong columns.
        statement.bindLong(1, entity.getId());
        // kind and name are bound with bindString and have no null branch, so their getters must
        // return a value; a null there would fail the bind.
        statement.bindString(2, entity.getKind());
        statement.bindLong(3, entity.getServerId());
        statement.bindLong(4, entity.getParentId());
        statement.bindLong(5, entity.getLevel());
        statement.bindLong(6, entity.getPriority());
        statement.bindString(7, entity.getName());
        // The four optional fields bind SQL NULL when absent, so a missing icon URL, color, icon
        // id or color id is stored as NULL rather than as 0 or an empty string.
        if (entity.getIconImageUrl() == null) { statement.bindNull(8); } else { statement.bindString(8, entity.getIconImageUrl()); }
        if (entity.getColor() == null) { statement.bindNull(9); } else { statement.bindLong(9, entity.getColor()); }
        if (entity.getIconId() == null) { statement.bindNull(10); } else { statement.bindLong(10, entity.getIconId()); }
        if (entity.getColorId() == null) { statement.bindNull(11); } else { statement.bindLong(11, entity.getColorId()); }
        statement.bindLong(12, entity.getUserPriority());
      }
    };
  }

  // Suspends until the delete has run and then returns Unit; the true flag tells CoroutinesRoom
  // the block runs in a transaction. How many rows matched is not reported to the caller.
  @Override
  public Object delete(final LocalSpendingCategory localSpendingCategory, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Opening the transaction before handle, and marking it successful only after handle
        // returns, means an exception from the delete leaves endTransaction to roll it back.
        __db.beginTransaction();
        try {
          __deleteAdapterOfLocalSpendingCategory.handle(localSpendingCategory);
          // Without this call, endTransaction would roll back even a delete that succeeded.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on both the normal and the exception path, so the transaction is closed whichever
          // way call exits.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Counts rows whose name equals the argument ignoring ASCII case and whose category_sequence
  // equals sequence; e.g. name "Food" with sequence 3 counts stored rows named "food" or "FOOD" at
  // sequence 3.
  @Override
  public Object countByNameAndSequence(final String name, final long sequence, final Continuation<? super Long> continuation) {
    // acquire hands out a pooled query sized for two arguments; it has to go back to the pool
    // after use, which the finally block in call does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM spending_category WHERE name = ? COLLATE NOCASE AND category_sequence = ?", 2);
    // Arguments are bound in the order their placeholders appear in the SQL, starting at 1.
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    _argIndex++;
    _statement.bindLong(_argIndex, sequence);
    _argIndex++;
    // The signal lets coroutine cancellation interrupt the read while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks this as a read that is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // COUNT(*) without GROUP BY yields exactly one row, so the empty-cursor and NULL
          // branches only cover the general single-value mapping; a count with no matches comes
          // back as 0.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) { _tmp = null; } else { _tmp = _cursor.getLong(0); }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released, so the pooled statement returns to
          // the pool only after its results are no longer read.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Works like countByNameAndSequence but ignores category_sequence and reads the count as an int;
  // a name with no matching rows gives 0.
  @Override
  public Object countByName(final String name, final Continuation<? super Integer> continuation) {
    // The one placeholder is the name, compared with NOCASE, so "food" and "Food" count as the
    // same name.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM spending_category WHERE name = ? COLLATE NOCASE", 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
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

  // Suspends until the row is written and returns the rowid SQLite reports for it, e.g. the id the
  // database assigned when the entity's id was 0. A key clash under OR ABORT throws out of call
  // after endTransaction rolls back.
  @Override
  public Object insert(final LocalSpendingCategory localSpendingCategory, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds the entity into its insert statement, executes it and reads back the
          // new rowid as a long.
          final Long _result = __insertAdapterOfLocalSpendingCategory.insertAndReturnId(localSpendingCategory);
          // Reached only when the insert returned without throwing, so a failed insert is never
          // committed.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Loads every row of spending_category in whatever order SQLite yields, since the query has no
  // ORDER BY; an empty table gives an empty list, not null.
  @Override
  public Object getAll(final Continuation<? super List<LocalSpendingCategory>> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM spending_category", 0);
    int _argIndex = 1;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocalSpendingCategory>>() {
      @Override
      public List<LocalSpendingCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is presized to the cursor's row count.
          final List<LocalSpendingCategory> _result = new ArrayList<LocalSpendingCategory>(_cursor.getCount());
          // Column positions are looked up once by name before the loop; getColumnIndexOrThrow
          // throws IllegalArgumentException if any of these twelve columns is missing from the
          // result, so the whole call fails instead of returning partial rows.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIconImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconImageUrl");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
          final int _cursorIndexOfColorId = CursorUtil.getColumnIndexOrThrow(_cursor, "colorId");
          final int _cursorIndexOfUserPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "userPriority");
          // The cursor starts before the first row, so moveToNext visits each row once and the
          // loop body never runs on an empty result.
          while (_cursor.moveToNext()) {
            final LocalSpendingCategory _item;
            // Columns that map to primitive or non-null fields are read without an isNull check.
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final long _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            final long _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            final int _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final int _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final String _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIconImageUrl;
            // Nullable columns are checked with isNull first, so a stored NULL becomes a Java null
            // instead of a primitive default boxed into the Integer or Long.
            if (_cursor.isNull(_cursorIndexOfIconImageUrl)) { _tmpIconImageUrl = null; } else { _tmpIconImageUrl = _cursor.getString(_cursorIndexOfIconImageUrl); }
            final Integer _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) { _tmpColor = null; } else { _tmpColor = _cursor.getInt(_cursorIndexOfColor); }
            final Long _tmpIconId;
            if (_cursor.isNull(_cursorIndexOfIconId)) { _tmpIconId = null; } else { _tmpIconId = _cursor.getLong(_cursorIndexOfIconId); }
            final Long _tmpColorId;
            if (_cursor.isNull(_cursorIndexOfColorId)) { _tmpColorId = null; } else { _tmpColorId = _cursor.getLong(_cursorIndexOfColorId); }
            final int _tmpUserPriority = _cursor.getInt(_cursorIndexOfUserPriority);
            // Argument order must match the LocalSpendingCategory constructor, which is the same
            // order as the insert adapter's column list.
            _item = new LocalSpendingCategory(_tmpId, _tmpKind, _tmpServerId, _tmpParentId, _tmpLevel, _tmpPriority, _tmpName, _tmpIconImageUrl, _tmpColor, _tmpIconId, _tmpColorId, _tmpUserPriority);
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

  // Returns a Flow that runs the query when collected and again each time Room reports a write to
  // spending_category; rows are sorted ascending by category_sequence, with NOCASE applied when
  // the compared values are text.
  @Override
  public Flow<List<LocalSpendingCategory>> observeAll() {
    // The query is acquired once for the whole life of the Flow and reused on every rerun, which
    // is why call does not release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM spending_category ORDER BY category_sequence COLLATE NOCASE ASC", 0);
    int _argIndex = 1;
    // The table array tells Room which table's writes trigger a rerun; writes only to other tables
    // emit nothing new.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"spending_category"}, new Callable<List<LocalSpendingCategory>>() {
      @Override
      public List<LocalSpendingCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<LocalSpendingCategory> _result = new ArrayList<LocalSpendingCategory>(_cursor.getCount());
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIconImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconImageUrl");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
          final int _cursorIndexOfColorId = CursorUtil.getColumnIndexOrThrow(_cursor, "colorId");
          final int _cursorIndexOfUserPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "userPriority");
          while (_cursor.moveToNext()) {
            final LocalSpendingCategory _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final long _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            final long _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            final int _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final int _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final String _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIconImageUrl;
            if (_cursor.isNull(_cursorIndexOfIconImageUrl)) { _tmpIconImageUrl = null; } else { _tmpIconImageUrl = _cursor.getString(_cursorIndexOfIconImageUrl); }
            final Integer _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) { _tmpColor = null; } else { _tmpColor = _cursor.getInt(_cursorIndexOfColor); }
            final Long _tmpIconId;
            if (_cursor.isNull(_cursorIndexOfIconId)) { _tmpIconId = null; } else { _tmpIconId = _cursor.getLong(_cursorIndexOfIconId); }
            final Long _tmpColorId;
            if (_cursor.isNull(_cursorIndexOfColorId)) { _tmpColorId = null; } else { _tmpColorId = _cursor.getLong(_cursorIndexOfColorId); }
            final int _tmpUserPriority = _cursor.getInt(_cursorIndexOfUserPriority);
            _item = new LocalSpendingCategory(_tmpId, _tmpKind, _tmpServerId, _tmpParentId, _tmpLevel, _tmpPriority, _tmpName, _tmpIconImageUrl, _tmpColor, _tmpIconId, _tmpColorId, _tmpUserPriority);
            _result.add(_item);
          }
          // Each emission is a newly built list, so one collected list is not changed by a later
          // rerun.
          return _result;
        } finally {
          // Only the cursor is closed per run; the shared statement stays in use for the next
          // rerun.
          _cursor.close();
        }
      }

      // Releases the pooled statement when the callable is garbage collected; no other point in
      // this Flow returns it to the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same SQL, table watch and row mapping as observeAll, but each call returns an independent Flow
  // that holds its own acquired statement.
  @Override
  public Flow<List<LocalSpendingCategory>> observeList() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM spending_category ORDER BY category_sequence COLLATE NOCASE ASC", 0);
    int _argIndex = 1;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"spending_category"}, new Callable<List<LocalSpendingCategory>>() {
      @Override
      public List<LocalSpendingCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<LocalSpendingCategory> _result = new ArrayList<LocalSpendingCategory>(_cursor.getCount());
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIconImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconImageUrl");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
          final int _cursorIndexOfColorId = CursorUtil.getColumnIndexOrThrow(_cursor, "colorId");
          final int _cursorIndexOfUserPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "userPriority");
          while (_cursor.moveToNext()) {
            final LocalSpendingCategory _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final long _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            final long _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            final int _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final int _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final String _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIconImageUrl;
            if (_cursor.isNull(_cursorIndexOfIconImageUrl)) { _tmpIconImageUrl = null; } else { _tmpIconImageUrl = _cursor.getString(_cursorIndexOfIconImageUrl); }
            final Integer _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) { _tmpColor = null; } else { _tmpColor = _cursor.getInt(_cursorIndexOfColor); }
            final Long _tmpIconId;
            if (_cursor.isNull(_cursorIndexOfIconId)) { _tmpIconId = null; } else { _tmpIconId = _cursor.getLong(_cursorIndexOfIconId); }
            final Long _tmpColorId;
            if (_cursor.isNull(_cursorIndexOfColorId)) { _tmpColorId = null; } else { _tmpColorId = _cursor.getLong(_cursorIndexOfColorId); }
            final int _tmpUserPriority = _cursor.getInt(_cursorIndexOfUserPriority);
            _item = new LocalSpendingCategory(_tmpId, _tmpKind, _tmpServerId, _tmpParentId, _tmpLevel, _tmpPriority, _tmpName, _tmpIconImageUrl, _tmpColor, _tmpIconId, _tmpColorId, _tmpUserPriority);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in observeAll, this is the Flow statement's return to the pool, tied to garbage
        // collection of the callable.
        _statement.release();
      }
    });
  }

  // Returns the first row whose name matches ignoring ASCII case and whose category_sequence
  // equals sequence, or null when none does.
  @Override
  public Object findByNameAndSequence(final String name, final long sequence, final Continuation<? super LocalSpendingCategory> continuation) {
    // LIMIT 1 without ORDER BY leaves it to SQLite which row is returned when several match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM spending_category WHERE name = ? COLLATE NOCASE AND category_sequence = ? LIMIT 1", 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    _argIndex++;
    _statement.bindLong(_argIndex, sequence);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalSpendingCategory>() {
      @Override
      public LocalSpendingCategory call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final LocalSpendingCategory _result;
          // Columns are resolved before the row check, so a missing column throws even for a
          // lookup that would otherwise return null.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIconImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconImageUrl");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
          final int _cursorIndexOfColorId = CursorUtil.getColumnIndexOrThrow(_cursor, "colorId");
          final int _cursorIndexOfUserPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "userPriority");
          // moveToFirst returns false on an empty result, and that is the only path that returns
          // null.
          if (_cursor.moveToFirst()) {
            final LocalSpendingCategory _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final long _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            final long _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            final int _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final int _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final String _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIconImageUrl;
            if (_cursor.isNull(_cursorIndexOfIconImageUrl)) { _tmpIconImageUrl = null; } else { _tmpIconImageUrl = _cursor.getString(_cursorIndexOfIconImageUrl); }
            final Integer _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) { _tmpColor = null; } else { _tmpColor = _cursor.getInt(_cursorIndexOfColor); }
            final Long _tmpIconId;
            if (_cursor.isNull(_cursorIndexOfIconId)) { _tmpIconId = null; } else { _tmpIconId = _cursor.getLong(_cursorIndexOfIconId); }
            final Long _tmpColorId;
            if (_cursor.isNull(_cursorIndexOfColorId)) { _tmpColorId = null; } else { _tmpColorId = _cursor.getLong(_cursorIndexOfColorId); }
            final int _tmpUserPriority = _cursor.getInt(_cursorIndexOfUserPriority);
            _item = new LocalSpendingCategory(_tmpId, _tmpKind, _tmpServerId, _tmpParentId, _tmpLevel, _tmpPriority, _tmpName, _tmpIconImageUrl, _tmpColor, _tmpIconId, _tmpColorId, _tmpUserPriority);
            _result = _item;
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

  // Returns the first row whose name matches ignoring ASCII case and whose category_sequence is
  // different from the id argument, or null; e.g. with id 5, a row named "Food" at sequence 5 is
  // skipped and one at sequence 7 is returned.
  @Override
  public Object findByNameAndId(final String name, final long id, final Continuation<? super LocalSpendingCategory> continuation) {
    // The id argument is compared with category_sequence through <>, not with the id column.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM spending_category WHERE name = ? COLLATE NOCASE AND category_sequence <> ? LIMIT 1", 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    _argIndex++;
    _statement.bindLong(_argIndex, id);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalSpendingCategory>() {
      @Override
      public LocalSpendingCategory call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final LocalSpendingCategory _result;
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIconImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconImageUrl");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
          final int _cursorIndexOfColorId = CursorUtil.getColumnIndexOrThrow(_cursor, "colorId");
          final int _cursorIndexOfUserPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "userPriority");
          if (_cursor.moveToFirst()) {
            final LocalSpendingCategory _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final long _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            final long _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            final int _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final int _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final String _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIconImageUrl;
            if (_cursor.isNull(_cursorIndexOfIconImageUrl)) { _tmpIconImageUrl = null; } else { _tmpIconImageUrl = _cursor.getString(_cursorIndexOfIconImageUrl); }
            final Integer _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) { _tmpColor = null; } else { _tmpColor = _cursor.getInt(_cursorIndexOfColor); }
            final Long _tmpIconId;
            if (_cursor.isNull(_cursorIndexOfIconId)) { _tmpIconId = null; } else { _tmpIconId = _cursor.getLong(_cursorIndexOfIconId); }
            final Long _tmpColorId;
            if (_cursor.isNull(_cursorIndexOfColorId)) { _tmpColorId = null; } else { _tmpColorId = _cursor.getLong(_cursorIndexOfColorId); }
            final int _tmpUserPriority = _cursor.getInt(_cursorIndexOfUserPriority);
            _item = new LocalSpendingCategory(_tmpId, _tmpKind, _tmpServerId, _tmpParentId, _tmpLevel, _tmpPriority, _tmpName, _tmpIconImageUrl, _tmpColor, _tmpIconId, _tmpColorId, _tmpUserPriority);
            _result = _item;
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

  // Filters on category_sequence equal to the argument and returns the first such row, or null
  // when there is none; the id column itself is not part of the filter.
  @Override
  public Object findById(final long id, final Continuation<? super LocalSpendingCategory> continuation) {
    // One long placeholder; LIMIT 1 keeps the result to a single row even if several share the
    // same category_sequence.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM spending_category WHERE category_sequence = ? LIMIT 1", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalSpendingCategory>() {
      @Override
      public LocalSpendingCategory call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final LocalSpendingCategory _result;
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIconImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconImageUrl");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
          final int _cursorIndexOfColorId = CursorUtil.getColumnIndexOrThrow(_cursor, "colorId");
          final int _cursorIndexOfUserPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "userPriority");
          if (_cursor.moveToFirst()) {
            final LocalSpendingCategory _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final long _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            final long _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            final int _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final int _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final String _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIconImageUrl;
            if (_cursor.isNull(_cursorIndexOfIconImageUrl)) { _tmpIconImageUrl = null; } else { _tmpIconImageUrl = _cursor.getString(_cursorIndexOfIconImageUrl); }
            final Integer _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) { _tmpColor = null; } else { _tmpColor = _cursor.getInt(_cursorIndexOfColor); }
            final Long _tmpIconId;
            if (_cursor.isNull(_cursorIndexOfIconId)) { _tmpIconId = null; } else { _tmpIconId = _cursor.getLong(_cursorIndexOfIconId); }
            final Long _tmpColorId;
            if (_cursor.isNull(_cursorIndexOfColorId)) { _tmpColorId = null; } else { _tmpColorId = _cursor.getLong(_cursorIndexOfColorId); }
            final int _tmpUserPriority = _cursor.getInt(_cursorIndexOfUserPriority);
            _item = new LocalSpendingCategory(_tmpId, _tmpKind, _tmpServerId, _tmpParentId, _tmpLevel, _tmpPriority, _tmpName, _tmpIconImageUrl, _tmpColor, _tmpIconId, _tmpColorId, _tmpUserPriority);
            _result = _item;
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

  // Returns every row whose category_sequence differs from the argument, in no set order. E.g.
  // with rows at sequences 1, 2 and 3 and id 2, the list holds the rows at 1 and 3. A row whose
  // category_sequence is NULL is also left out, because NULL <> 2 is not true in SQL.
  @Override
  public Object findListById(final long id, final Continuation<? super List<LocalSpendingCategory>> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM spending_category WHERE category_sequence <> ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocalSpendingCategory>>() {
      @Override
      public List<LocalSpendingCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty list, never null, comes back when every row is excluded.
          final List<LocalSpendingCategory> _result = new ArrayList<LocalSpendingCategory>(_cursor.getCount());
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIconImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconImageUrl");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
          final int _cursorIndexOfColorId = CursorUtil.getColumnIndexOrThrow(_cursor, "colorId");
          final int _cursorIndexOfUserPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "userPriority");
          while (_cursor.moveToNext()) {
            final LocalSpendingCategory _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final long _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            final long _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            final int _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final int _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final String _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIconImageUrl;
            if (_cursor.isNull(_cursorIndexOfIconImageUrl)) { _tmpIconImageUrl = null; } else { _tmpIconImageUrl = _cursor.getString(_cursorIndexOfIconImageUrl); }
            final Integer _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) { _tmpColor = null; } else { _tmpColor = _cursor.getInt(_cursorIndexOfColor); }
            final Long _tmpIconId;
            if (_cursor.isNull(_cursorIndexOfIconId)) { _tmpIconId = null; } else { _tmpIconId = _cursor.getLong(_cursorIndexOfIconId); }
            final Long _tmpColorId;
            if (_cursor.isNull(_cursorIndexOfColorId)) { _tmpColorId = null; } else { _tmpColorId = _cursor.getLong(_cursorIndexOfColorId); }
            final int _tmpUserPriority = _cursor.getInt(_cursorIndexOfUserPriority);
            _item = new LocalSpendingCategory(_tmpId, _tmpKind, _tmpServerId, _tmpParentId, _tmpLevel, _tmpPriority, _tmpName, _tmpIconImageUrl, _tmpColor, _tmpIconId, _tmpColorId, _tmpUserPriority);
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

  // States that none of these queries need TypeConverters, as an empty list.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

