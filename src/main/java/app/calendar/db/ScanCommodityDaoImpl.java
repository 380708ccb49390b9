/*
 * Stores and reads scanned commodities and their possible names in a Room database. Each public
 * method runs its SQL off the caller's thread through CoroutinesRoom and hands the result to the
 * Kotlin continuation. Commodities live in the scanCommodity table and possible names in
 * scanCommodityPossibleName, linked by a name's commodityId to a commodity's id. Barcode lookups
 * either return once or, in observeByName, return a Flow that re-queries whenever scanCommodity
 * changes. findWithItemsById reads one commodity by serverId and calls loadPossibleNames to attach
 * its names, both inside one transaction.
 */
package app.calendar.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.ScannedCommodity;
import app.db.entity.ScannedCommodityName;
import app.db.entity.ScannedCommodityWithNames;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class ScanCommodityDaoImpl implements CartDao {
  /**
   * Shared by every query and write below; all transactions and cursors go through this database.
   */
  public final RoomDatabase database;

  /**
   * Built once and reused by insertItem; the adapter keeps one INSERT and rebinds a commodity's
   * nine columns on each call.
   */
  public final EntityInsertionAdapter<ScannedCommodity> scanCommodityInsertionAdapter;

  /**
   * Built once and reused by insert, writing one possible-name row per call.
   */
  public final EntityInsertionAdapter<ScannedCommodityName> possibleNameInsertionAdapter;

  /**
   * A DELETE kept for reuse: a caller acquires it, runs it and releases it so the next caller can
   * take the same statement.
   */
  public final SharedSQLiteStatement deleteAllStatement;

  /**
   * Follows the same acquire and release rule as deleteAllStatement; its single parameter is the
   * barcode to match.
   */
  public final SharedSQLiteStatement deleteByBarcodeStatement;

  /**
   * Only builds the adapters and shared statements; no SQL runs until one of the methods below
   * executes it.
   */
  public ScanCommodityDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.scanCommodityInsertionAdapter = new EntityInsertionAdapter<ScannedCommodity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite generates the key, while any other id
        // is inserted as given. OR ABORT makes a clash with an existing key throw instead of
        // replacing the row.
        return "INSERT OR ABORT INTO `scanCommodity` (`id`,`serverId`,`priority`,`barcode`,`name`,`makerName`,`datableType`,`imageUrl`,`averageScore`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ScannedCommodity entity) {
        // Parameter indexes start at 1 and follow the column list of the INSERT above; reordering
        // one side without the other would put values into the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getServerId());
        statement.bindLong(3, entity.getPriority());
        statement.bindString(4, entity.getBarcode());
        statement.bindString(5, entity.getName());
        // makerName, imageUrl and averageScore may be null and are bound as SQL NULL; barcode,
        // name and datableType go through bindString with no null check, so they are expected to
        // be non-null.
        if (entity.getMakerName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMakerName());
        }
        statement.bindString(7, entity.getDatableType());
        if (entity.getImageUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getImageUrl());
        }
        if (entity.getAverageScore() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getAverageScore());
        }
      }
    };
    this.possibleNameInsertionAdapter = new EntityInsertionAdapter<ScannedCommodityName>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same nullif rule as for commodities, so a name with id 0 gets a generated id.
        // commodityId is the value loadPossibleNames later matches against a commodity's id.
        return "INSERT OR ABORT INTO `scanCommodityPossibleName` (`id`,`commodityId`,`name`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ScannedCommodityName entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCommodityId());
        statement.bindString(3, entity.getName());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause, so it clears the whole scanCommodity table.
        final String _query = "DELETE FROM scanCommodity";
        return _query;
      }
    };
    this.deleteByBarcodeStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM scanCommodity WHERE barcode=?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column maps directly to a long, int, String or
    // Double.
    return Collections.emptyList();
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    // The true flag runs the callable inside Room's transaction handling. endTransaction rolls
    // back unless setTransactionSuccessful was reached, and the outer finally releases the shared
    // statement even if the delete throws.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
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
          deleteAllStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object findAllByName(final String name,
      final Continuation<? super List<ScannedCommodity>> $completion) {
    // The name argument is compared with the barcode column, and rows come back lowest priority
    // first. An unknown barcode yields an empty list, not null.
    final String _sql = "SELECT * FROM scanCommodity WHERE barcode=? ORDER BY priority ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    // The signal lets the running query be aborted if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ScannedCommodity>>() {
      @Override
      @NonNull
      public List<ScannedCommodity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Indexes are looked up by column name, so the mapping does not depend on the column
          // order of SELECT *. A missing column throws here instead of reading a wrong value.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMakerName = CursorUtil.getColumnIndexOrThrow(_cursor, "makerName");
          final int _cursorIndexOfDatableType = CursorUtil.getColumnIndexOrThrow(_cursor, "datableType");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAverageScore = CursorUtil.getColumnIndexOrThrow(_cursor, "averageScore");
          // getCount sizes the list up front; the loop then builds one ScannedCommodity per row,
          // in cursor order.
          final List<ScannedCommodity> _result = new ArrayList<ScannedCommodity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ScannedCommodity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpServerId;
            _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpMakerName;
            // Nullable columns are tested with isNull first, so a stored NULL becomes a Java null
            // rather than whatever the getter returns for NULL.
            if (_cursor.isNull(_cursorIndexOfMakerName)) {
              _tmpMakerName = null;
            } else {
              _tmpMakerName = _cursor.getString(_cursorIndexOfMakerName);
            }
            final String _tmpDatableType;
            _tmpDatableType = _cursor.getString(_cursorIndexOfDatableType);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final Double _tmpAverageScore;
            if (_cursor.isNull(_cursorIndexOfAverageScore)) {
              _tmpAverageScore = null;
            } else {
              _tmpAverageScore = _cursor.getDouble(_cursorIndexOfAverageScore);
            }
            // Arguments follow the constructor's parameter order, which matches the column order
            // of the insert adapter.
            _item = new ScannedCommodity(_tmpId,_tmpServerId,_tmpPriority,_tmpBarcode,_tmpName,_tmpMakerName,_tmpDatableType,_tmpImageUrl,_tmpAverageScore);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Both the cursor and the pooled query are released after this single run, so the bound
          // statement is not used again.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByName(final String name, final Continuation<? super Unit> $completion) {
    // Uses the same acquire, transaction and release sequence as deleteAll, with the barcode bound
    // before the transaction starts. Every commodity with that barcode is removed.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByBarcodeStatement.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, name);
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
          deleteByBarcodeStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object countByName(final String name, final Continuation<? super Integer> $completion) {
    // Counts the commodities whose barcode equals the argument.
    final String _sql = "SELECT COUNT(id) FROM scanCommodity WHERE barcode=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // COUNT returns one row even when nothing matches, giving 0; the else branch gives 0 for
          // an empty cursor as well.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final ScannedCommodityName possibleName,
      final Continuation<? super Unit> $completion) {
    // Writes one possible name in its own transaction. If the name's id already exists, the OR
    // ABORT insert throws and endTransaction rolls the transaction back.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          possibleNameInsertionAdapter.insert(possibleName);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<ScannedCommodity>> observeByName(final String name) {
    final String _sql = "SELECT * FROM scanCommodity WHERE barcode=? ORDER BY priority ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    // The Flow reruns this callable each time a write invalidates the scanCommodity table and
    // emits a fresh list. Writes to scanCommodityPossibleName do not trigger it, because only
    // scanCommodity is listed. The false flag means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[] {"scanCommodity"}, new Callable<List<ScannedCommodity>>() {
      @Override
      @NonNull
      public List<ScannedCommodity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMakerName = CursorUtil.getColumnIndexOrThrow(_cursor, "makerName");
          final int _cursorIndexOfDatableType = CursorUtil.getColumnIndexOrThrow(_cursor, "datableType");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAverageScore = CursorUtil.getColumnIndexOrThrow(_cursor, "averageScore");
          final List<ScannedCommodity> _result = new ArrayList<ScannedCommodity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ScannedCommodity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpServerId;
            _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpMakerName;
            if (_cursor.isNull(_cursorIndexOfMakerName)) {
              _tmpMakerName = null;
            } else {
              _tmpMakerName = _cursor.getString(_cursorIndexOfMakerName);
            }
            final String _tmpDatableType;
            _tmpDatableType = _cursor.getString(_cursorIndexOfDatableType);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final Double _tmpAverageScore;
            if (_cursor.isNull(_cursorIndexOfAverageScore)) {
              _tmpAverageScore = null;
            } else {
              _tmpAverageScore = _cursor.getDouble(_cursorIndexOfAverageScore);
            }
            _item = new ScannedCommodity(_tmpId,_tmpServerId,_tmpPriority,_tmpBarcode,_tmpName,_tmpMakerName,_tmpDatableType,_tmpImageUrl,_tmpAverageScore);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run, because every later re-query needs the same
          // bound statement.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled statement is released only when the callable is finalized, once nothing
        // references the Flow's callable any more.
        _statement.release();
      }
    });
  }

  @Override
  public Object findWithItemsById(final long serverId,
      final Continuation<? super ScannedCommodityWithNames> $completion) {
    // Matches serverId rather than the local id. LIMIT 1 returns at most one commodity, even if
    // several rows share that serverId.
    final String _sql = "SELECT * FROM scanCommodity WHERE serverId=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, serverId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<ScannedCommodityWithNames>() {
      @Override
      @Nullable
      public ScannedCommodityWithNames call() throws Exception {
        // The commodity read and the name read in loadPossibleNames run in one transaction, so a
        // write between the two queries cannot pair the commodity with a different state of its
        // names.
        database.beginTransaction();
        try {
          // The true argument lets DBUtil copy the cursor's rows, which is how the related rows
          // are read before the cursor is walked again.
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfMakerName = CursorUtil.getColumnIndexOrThrow(_cursor, "makerName");
            final int _cursorIndexOfDatableType = CursorUtil.getColumnIndexOrThrow(_cursor, "datableType");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfAverageScore = CursorUtil.getColumnIndexOrThrow(_cursor, "averageScore");
            // Keys are commodity local ids, each mapped to an empty list that loadPossibleNames
            // fills. With LIMIT 1 the map holds zero or one key.
            final LongSparseArray<ArrayList<ScannedCommodityName>> _collectionPossibleNames = new LongSparseArray<ArrayList<ScannedCommodityName>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionPossibleNames.containsKey(_tmpKey)) {
                _collectionPossibleNames.put(_tmpKey, new ArrayList<ScannedCommodityName>());
              }
            }
            // Rewinds to before the first row, so the key pass does not stop moveToFirst below
            // from reading the commodity again.
            _cursor.moveToPosition(-1);
            // Must run after the key pass and before the result is built, since the lists it fills
            // are the ones attached to the result.
            loadPossibleNames(_collectionPossibleNames);
            final ScannedCommodityWithNames _result;
            // When no row matches the serverId, the result is null, as the @Nullable return
            // allows; the transaction is still marked successful.
            if (_cursor.moveToFirst()) {
              final ScannedCommodity _tmpCommodity;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final long _tmpServerId;
              _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
              final int _tmpPriority;
              _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
              final String _tmpBarcode;
              _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpMakerName;
              if (_cursor.isNull(_cursorIndexOfMakerName)) {
                _tmpMakerName = null;
              } else {
                _tmpMakerName = _cursor.getString(_cursorIndexOfMakerName);
              }
              final String _tmpDatableType;
              _tmpDatableType = _cursor.getString(_cursorIndexOfDatableType);
              final String _tmpImageUrl;
              if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              }
              final Double _tmpAverageScore;
              if (_cursor.isNull(_cursorIndexOfAverageScore)) {
                _tmpAverageScore = null;
              } else {
                _tmpAverageScore = _cursor.getDouble(_cursorIndexOfAverageScore);
              }
              _tmpCommodity = new ScannedCommodity(_tmpId,_tmpServerId,_tmpPriority,_tmpBarcode,_tmpName,_tmpMakerName,_tmpDatableType,_tmpImageUrl,_tmpAverageScore);
              final ArrayList<ScannedCommodityName> _tmpPossibleNamesCollection;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              // The list is looked up by the same id used as the key above, so it is the list
              // loadPossibleNames filled; it stays empty when the commodity has no names.
              _tmpPossibleNamesCollection = _collectionPossibleNames.get(_tmpKey_1);
              _result = new ScannedCommodityWithNames(_tmpCommodity,_tmpPossibleNamesCollection);
            } else {
              _result = null;
            }
            // Reached only after the cursor has been fully read; an exception before this point
            // leaves the read transaction unmarked.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertItem(final ScannedCommodity commodity,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // Returns the row id reported by insertAndReturnId for the new commodity; a duplicate
          // key throws because of OR ABORT.
          final Long _result = scanCommodityInsertionAdapter.insertAndReturnId(commodity);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Fills each list in _map with the scanCommodityPossibleName rows whose commodityId equals that
   * list's key. Lists are filled in place and nothing is returned, so keys with no names keep an
   * empty list.
   */
  public final void loadPossibleNames(
      @NonNull final LongSparseArray<ArrayList<ScannedCommodityName>> _map) {
    // Returns before building any query when there are no keys to fetch.
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one statement: fetch in chunks
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Splits the keys into chunks under the bind-parameter limit and runs this method on each
      // chunk. The true flag says the values are lists to be filled.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        loadPossibleNames(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`commodityId`,`name` FROM `scanCommodityPossibleName` WHERE `commodityId` IN (");
    final int _inputSize = _map.size();
    // Adds one ? per key. For example, keys 7 and 12 make the query end in "IN (?,?)", and the
    // loop below binds 7 then 12 in key order.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Only key placeholders are bound, so the argument count equals the map size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // The key column is found by name; if it is absent, the method returns and every list stays
      // empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "commodityId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indexes are valid because the SELECT names id, commodityId and name in exactly that
      // order.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCommodityId = 1;
      final int _cursorIndexOfName = 2;
      while (_cursor.moveToNext()) {
        final ArrayList<ScannedCommodityName> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
        // A row whose commodityId is not a key in the map is skipped instead of being added.
        if (_tmpRelation != null) {
          final ScannedCommodityName _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpCommodityId;
          _tmpCommodityId = _cursor.getLong(_cursorIndexOfCommodityId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          _item_1 = new ScannedCommodityName(_tmpId,_tmpCommodityId,_tmpName);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed even if building a name throws partway through the loop.
      _cursor.close();
    }
  }
}
