/*
 * Implements ShopDao with Room for purchaseForceSatisfy rows and their child
 * purchaseForceSatisfyCondition rows. The constructor builds the insert adapters and shared delete
 * statements once, and each public method wraps its work in CoroutinesRoom.execute with a
 * transaction so it runs off the caller's thread and suspends until done. The read loads matching
 * parent rows, then batch-loads all their conditions with one IN query through
 * __fetchRelationshipConditions and pairs each parent with its list. Every method depends on the
 * fields the constructor sets.
 */
package app.calendar.db;

import app.db.entity.LocalPurchaseForceSatisfy;
import app.db.entity.LocalPurchaseForceSatisfyCondition;
import app.db.entity.LocalPurchaseForceSatisfyWithConditions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseForceSatisfyDaoImpl implements ShopDao {
    // Database that every statement and transaction here goes through; the adapters and shared
    // statements below are bound to it.
    public final RoomDatabase __db;

    // Reusable insert adapter for condition rows; its SQL and binding are set up once in the
    // constructor.
    public final EntityInsertionAdapter<LocalPurchaseForceSatisfyCondition> __insertAdapterOfLocalPurchaseForceSatisfyCondition;

    public final EntityInsertionAdapter<LocalPurchaseForceSatisfy> __insertAdapterOfLocalPurchaseForceSatisfy;

    // Shared compiled statement for deleting parents by barcode; each use must acquire it and
    // release it afterwards so later calls can reuse it.
    public final SharedSQLiteStatement __preparedStmtOfDeleteByBarcode;

    // Same acquire-and-release pattern, for the unconditional delete of all parent rows.
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public PurchaseForceSatisfyDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfLocalPurchaseForceSatisfyCondition = new EntityInsertionAdapter<LocalPurchaseForceSatisfyCondition>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid, while
                // a nonzero id is stored as given; OR ABORT makes a constraint clash throw instead
                // of replacing a row.
                return "INSERT OR ABORT INTO `purchaseForceSatisfyCondition` (`id`,`forceSatisfyId`,`phoneNumber`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                             @NonNull final LocalPurchaseForceSatisfyCondition entity) {
                // Binding order must match the column list in createQuery: id, forceSatisfyId,
                // phoneNumber.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getForceSatisfyId());
                statement.bindString(3, entity.getPhoneNumber());
            }
        };
        this.__insertAdapterOfLocalPurchaseForceSatisfy = new EntityInsertionAdapter<LocalPurchaseForceSatisfy>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Same id rule as the condition insert: an id of 0 lets SQLite pick the id.
                return "INSERT OR ABORT INTO `purchaseForceSatisfy` (`id`,`serverId`,`targetType`,`barcode`,`message`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                             @NonNull final LocalPurchaseForceSatisfy entity) {
                // Parameters 1 to 5 follow the column order id, serverId, targetType, barcode,
                // message.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getServerId());
                statement.bindString(3, entity.getTargetType());
                statement.bindString(4, entity.getBarcode());
                statement.bindString(5, entity.getMessage());
            }
        };
        this.__preparedStmtOfDeleteByBarcode = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM purchaseForceSatisfy WHERE barcode=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM purchaseForceSatisfy";
                return _query;
            }
        };
    }

    @Override
    public Object insertShopEntity(final LocalPurchaseForceSatisfy entity,
                                   final Continuation<? super Long> continuation) {
        // The true flag runs the callable in Room's transaction context; the explicit begin,
        // success and end below commit the insert as one unit, and the result is the new row id.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            @NonNull
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    final Long _result = __insertAdapterOfLocalPurchaseForceSatisfy.insertAndReturnId(entity);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    // endTransaction in finally rolls back when setTransactionSuccessful was not
                    // reached, e.g. when the insert throws.
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertShopItem(final LocalPurchaseForceSatisfyCondition localEntity,
                                 final Continuation<? super Long> continuation) {
        // Inserts one condition row and returns its new id; getShopWithItems returns it only when
        // its forceSatisfyId matches a parent id that query loads.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            @NonNull
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    final Long _result = __insertAdapterOfLocalPurchaseForceSatisfyCondition.insertAndReturnId(localEntity);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteShopById(final String storeBarcode, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // storeBarcode fills the barcode placeholder, so every parent row with exactly
                // that barcode is deleted; condition rows are not touched by this statement.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByBarcode.acquire();
                int _argIndex = 1;
                _stmt.bindString(_argIndex, storeBarcode);
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    // Release sits in the outer finally so the shared statement is returned even
                    // when the delete or the transaction throws.
                    __preparedStmtOfDeleteByBarcode.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // Nothing to bind; removes every parent row and leaves condition rows in their own
                // table.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getShopWithItems(final String targetType,
                                   final Continuation<? super List<LocalPurchaseForceSatisfyWithConditions>> continuation) {
        // targetType fills the barcode placeholder, so parents are matched on barcode and returned
        // in ascending id order.
        final String _sql = "SELECT * FROM purchaseForceSatisfy WHERE barcode=? ORDER BY id ASC";
        // Acquired here, outside the callable, and released in the callable's finally once the
        // cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, targetType);
        // Lets coroutine cancellation cancel the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();

        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<LocalPurchaseForceSatisfyWithConditions>>() {
            @Override
            @NonNull
            public List<LocalPurchaseForceSatisfyWithConditions> call() throws Exception {
                // Reading parents and their conditions in one transaction keeps the two reads
                // consistent with each other.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                        final int _cursorIndexOfTargetType = CursorUtil.getColumnIndexOrThrow(_cursor, "targetType");
                        final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
                        final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                        final LongSparseArray<ArrayList<LocalPurchaseForceSatisfyCondition>> _collectionConditions = new LongSparseArray<ArrayList<LocalPurchaseForceSatisfyCondition>>();
                        // First pass: register each distinct parent id with an empty list, so
                        // every parent later gets a non-null list even when it has no conditions.
                        while (_cursor.moveToNext()) {
                            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            if (!_collectionConditions.containsKey(_tmpKey)) {
                                _collectionConditions.put(_tmpKey, new ArrayList<LocalPurchaseForceSatisfyCondition>());
                            }
                        }
                        // Rewind to before the first row so the second pass starts from the top
                        // again.
                        _cursor.moveToPosition(-1);
                        // Fills those lists in place with batched queries instead of one query per
                        // parent.
                        __fetchRelationshipConditions(_collectionConditions);
                        final List<LocalPurchaseForceSatisfyWithConditions> _result = new ArrayList<LocalPurchaseForceSatisfyWithConditions>(_cursor.getCount());
                        // Second pass: rebuild each parent from its columns and attach the list
                        // registered for its id; e.g. parents 2 and 5 with conditions only for 5
                        // give 2 with an empty list and 5 with its conditions.
                        while (_cursor.moveToNext()) {
                            final LocalPurchaseForceSatisfy _tmpShop;
                            final long _tmpLocalId;
                            _tmpLocalId = _cursor.getLong(_cursorIndexOfId);
                            final long _tmpServerId;
                            _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
                            final String _tmpTargetType;
                            _tmpTargetType = _cursor.getString(_cursorIndexOfTargetType);
                            final String _tmpBarcode;
                            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
                            final String _tmpMessage;
                            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                            _tmpShop = new LocalPurchaseForceSatisfy(_tmpLocalId,_tmpServerId,_tmpTargetType,_tmpBarcode,_tmpMessage);
                            ArrayList<LocalPurchaseForceSatisfyCondition> _tmpItemsCollection = null;
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                            _tmpItemsCollection = _collectionConditions.get(_tmpKey_1);
                            ArrayList<LocalPurchaseForceSatisfyCondition> _tmpItems;
                            _tmpItems = _tmpItemsCollection;
                            final LocalPurchaseForceSatisfyWithConditions _item = new LocalPurchaseForceSatisfyWithConditions(_tmpShop,_tmpItems);
                            _result.add(_item);
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Fills each list in _map with the condition rows whose forceSatisfyId equals its key,
    // mutating the lists in place; keys with no matching rows keep their empty lists.
    public final void __fetchRelationshipConditions(
            @NonNull final LongSparseArray<ArrayList<LocalPurchaseForceSatisfyCondition>> _map) {
        // No keys means no query.
        if (_map.isEmpty()) {
            return;
        }
        // Too many keys for one statement: fetch in chunks
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // RelationUtil splits the keys into smaller maps and calls back for each, so every
            // recursive call stays within the bind-parameter limit.
            RelationUtil.recursiveFetchLongSparseArray(_map, true, (_tmpMap) -> {
                __fetchRelationshipConditions(_tmpMap);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`forceSatisfyId`,`phoneNumber` FROM `purchaseForceSatisfyCondition` WHERE `forceSatisfyId` IN (");
        final int _inputSize = _map.size();
        // One placeholder per key: keys 4 and 9 produce IN (?,?) bound as 4 then 9.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "forceSatisfyId");
            // Without the forceSatisfyId column rows cannot be matched to parents, so the lists
            // stay as they are; the finally still closes the cursor.
            if (_itemKeyIndex == -1) {
                return;
            }
            // Fixed positions follow the explicit column order in the SELECT above.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfForceSatisfyId = 1;
            final int _cursorIndexOfPhoneNumber = 2;
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                final ArrayList<LocalPurchaseForceSatisfyCondition> _tmpRelation = _map.get(_tmpKey);
                // Rows whose parent id is not a key in this map are skipped.
                if (_tmpRelation != null) {
                    final LocalPurchaseForceSatisfyCondition _item_1;
                    final long _tmpLocalId;
                    _tmpLocalId = _cursor.getLong(_cursorIndexOfId);
                    final long _tmpForceSatisfyId;
                    _tmpForceSatisfyId = _cursor.getLong(_cursorIndexOfForceSatisfyId);
                    final String _tmpPhoneNumber;
                    _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                    _item_1 = new LocalPurchaseForceSatisfyCondition(_tmpLocalId,_tmpForceSatisfyId,_tmpPhoneNumber);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed for these entities' columns.
        return Collections.emptyList();
    }
}
