/*
 * Stores and reads purchase-item rows in the SQLite table purchaseItem through Room, mapping each
 * row to a LocalPurchaseItem built from twelve columns and back. Writes go through the insertion
 * adapter, the update adapter, one of the shared statements built in the constructor, or a
 * statement compiled per call. Each write runs through CoroutinesRoom.execute inside an explicit
 * transaction that is marked successful only if the statement finishes without throwing. Reads
 * bind their arguments to a pooled RoomSQLiteQuery before the coroutine runs, then map the cursor
 * inside a Callable that closes the cursor and releases the query. observeAll instead returns a
 * Flow that reruns one query whenever purchaseItem changes. The list reads sort non-adjustment
 * rows first, then by ascending priority.
 */
package app.calendar.db;

import app.db.entity.LocalPurchaseItem;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements ItemDao against one RoomDatabase. Every field is final and set in the constructor, so
 * all calls on one instance share the same adapters and statements, and the anonymous callables
 * reach them through the enclosing instance.
 */
public final class PurchaseItemDaoImpl implements ItemDao {
    /**
     * The database every call runs against. It also owns the beginTransaction and endTransaction
     * pairs that each write wraps around its statement.
     */
    public final RoomDatabase database;

    /**
     * Binds all twelve LocalPurchaseItem properties into an INSERT. insertItem is the only method
     * that uses it, through insertAndReturnId, so the caller gets back the id of the new row.
     */
    public final EntityInsertionAdapter<LocalPurchaseItem> insertionAdapter;

    /**
     * Despite the adapter type it is built for, the query it holds is an UPDATE keyed on id. It is
     * used by updateItem, which passes one entity to handle.
     */
    public final EntityDeletionOrUpdateAdapter<LocalPurchaseItem> deletionOrUpdateAdapter;

    /**
     * Each SharedSQLiteStatement holds one fixed SQL text from the constructor. A caller acquires
     * the statement, binds it, executes it and releases it in a finally block, so the compiled
     * statement can be reused by the next call instead of being left checked out. This one deletes
     * the row whose id is bound and is used by deleteById.
     */
    public final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Deletes every row whose barcode is NULL and takes no arguments. It is used by resetItems.
     */
    public final SharedSQLiteStatement deleteNullBarcodeStatement;

    /**
     * Has no WHERE clause, so executing it empties the table. It is used by deleteAll.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Deletes the rows flagged as adjustments, which is the value 1 the adapters write for true.
     * It is used by purgeItems.
     */
    public final SharedSQLiteStatement deleteAdjustmentStatement;

    /**
     * Moves every non-positive priceMatchDetailId to 0. It is used by removeExpired.
     */
    public final SharedSQLiteStatement clearPriceMatchStatement;

    /**
     * Writes one bound value into the price column of every row. It is used by deleteByPosition.
     */
    public final SharedSQLiteStatement updatePriceStatement;

    /**
     * Takes the new priority as argument 1 and the row id as argument 2.
     */
    public final SharedSQLiteStatement updatePriorityStatement;

    /**
     * Moves every non-negative priceMatchDetailId to -1. It is used by clearAll.
     */
    public final SharedSQLiteStatement resetPriceMatchStatement;

    /**
     * Wires each adapter and shared statement to the given database. The constructor only defines
     * SQL text and binding logic and runs no query itself, so constructing the DAO never touches
     * the table.
     */
    public PurchaseItemDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<LocalPurchaseItem>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail the statement with an exception, which
                // insertItem lets escape after rolling back. nullif(?, 0) turns an id of 0 into
                // NULL. For example, an entity with id 0 is written with a NULL id, which lets
                // SQLite assign the key when id is an integer primary key. An entity with id 42 is
                // written as 42 and aborts if row 42 already exists.
                return "INSERT OR ABORT INTO `purchaseItem` (`id`,`serverId`,`priority`,`barcode`,`commodityId`,`quantity`,`categoryId`,`price`,`adjustment`,`priceMatchDetailId`,`receiptName`,`unitPrice`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            // The argument positions 1 to 12 follow the column list in createQuery exactly.
            // Adding, removing or reordering a column means changing both this method and the SQL
            // text together, or values land in the wrong columns.
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final LocalPurchaseItem entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getServerId());
                statement.bindLong(3, entity.getPriority());
                // A null barcode is stored as SQL NULL rather than an empty string. That
                // distinction matters because resetItems deletes NULL-barcode rows, itemCount
                // counts non-NULL ones, and listItems requires a barcode.
                if (entity.getBarcode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getBarcode());
                }
                // commodityId and categoryId are nullable Longs, so a null is bound as SQL NULL
                // and read back as null by the isNull checks in the read methods.
                if (entity.getCommodityId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getCommodityId());
                }
                statement.bindLong(6, entity.getQuantity());
                if (entity.getCategoryId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getCategoryId());
                }
                statement.bindLong(8, entity.getPrice());
                // The boolean adjustment is stored as 1 or 0. The queries filter on adjustment=1
                // and adjustment=0 and sort on it, so this adapter writes only those two values.
                final int _tmp = entity.getAdjustment() ? 1 : 0;
                statement.bindLong(9, _tmp);
                // priceMatchDetailId is always bound as a number, never NULL. clearAll,
                // removeExpired and listItems select rows by its sign, so its sign carries meaning
                // for those queries.
                statement.bindLong(10, entity.getPriceMatchDetailId());
                if (entity.getReceiptName() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getReceiptName());
                }
                statement.bindLong(12, entity.getUnitPrice());
            }
        };
        this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<LocalPurchaseItem>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Sets every column, including id, for the row whose id equals argument 13.
                // Because arguments 1 and 13 both come from entity.getId(), the key is rewritten
                // to itself. An entity whose id matches no row changes nothing and raises no
                // error. OR ABORT throws on a constraint conflict, such as a NOT NULL violation.
                return "UPDATE OR ABORT `purchaseItem` SET `id` = ?,`serverId` = ?,`priority` = ?,`barcode` = ?,`commodityId` = ?,`quantity` = ?,`categoryId` = ?,`price` = ?,`adjustment` = ?,`priceMatchDetailId` = ?,`receiptName` = ?,`unitPrice` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final LocalPurchaseItem entity) {
                // The same binding order as the insert adapter for positions 1 to 12. This keeps
                // the SET list and the INSERT column list interchangeable, so a column change must
                // be made in both adapters and both SQL texts.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getServerId());
                statement.bindLong(3, entity.getPriority());
                if (entity.getBarcode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getBarcode());
                }
                if (entity.getCommodityId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getCommodityId());
                }
                statement.bindLong(6, entity.getQuantity());
                if (entity.getCategoryId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getCategoryId());
                }
                statement.bindLong(8, entity.getPrice());
                final int _tmp = entity.getAdjustment() ? 1 : 0;
                statement.bindLong(9, _tmp);
                statement.bindLong(10, entity.getPriceMatchDetailId());
                if (entity.getReceiptName() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getReceiptName());
                }
                statement.bindLong(12, entity.getUnitPrice());
                // Argument 13 is the WHERE key. It is bound after the twelve SET values because
                // its placeholder comes last in the SQL text.
                statement.bindLong(13, entity.getId());
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Deletes at most the row with the bound id. A missing id deletes nothing and does
                // not throw.
                return "DELETE FROM purchaseItem WHERE id=?";
            }
        };
        this.deleteNullBarcodeStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // IS NULL is required here, because barcode = NULL would match no row in SQL.
                return "DELETE FROM purchaseItem WHERE barcode IS NULL";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM purchaseItem";
            }
        };
        this.deleteAdjustmentStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Rows whose adjustment column holds 0 are left untouched.
                return "DELETE FROM purchaseItem WHERE adjustment=1";
            }
        };
        this.clearPriceMatchStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Worked example: rows with priceMatchDetailId -1, 0 and 5 end up as 0, 0 and 5.
                // The row with 5 is not matched, and the row with 0 is rewritten to the same
                // value.
                return "UPDATE purchaseItem SET priceMatchDetailId=0 WHERE priceMatchDetailId <= 0";
            }
        };
        this.updatePriceStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // There is no WHERE clause, so one call overwrites the price of every row with the
                // single bound value.
                return "UPDATE purchaseItem SET price=?";
            }
        };
        this.updatePriorityStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "UPDATE purchaseItem SET priority=? WHERE id=?";
            }
        };
        this.resetPriceMatchStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Worked example: rows with priceMatchDetailId 0, 7 and -3 end up as -1, -1 and
                // -3. Afterwards every row has a negative value, so listItems includes every row
                // that has a barcode.
                return "UPDATE purchaseItem SET priceMatchDetailId=-1 WHERE priceMatchDetailId >= 0";
            }
        };
    }

    /**
     * Returns an empty list because every column maps directly to a long, int or String, or to a
     * boolean stored as an int. No type converter is involved in binding or reading.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Room calls this as a suspend function, so it returns Object: either Unit or the coroutine
     * suspension marker. The argument true asks CoroutinesRoom to run the callable on its
     * transaction executor, and the callable then opens the transaction itself.
     */
    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The statement is acquired before the try block. If acquire throws, there is
                // nothing to release and the finally block is never entered.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                try {
                    // The delete runs inside an explicit transaction, so either the whole table is
                    // emptied or, on an exception, nothing is committed.
                    database.beginTransaction();
                    try {
                        // database.setTransactionSuccessful() runs only if this line does not throw. database.endTransaction() in the
                        // finally runs on every path.
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Released after database.endTransaction(), so the statement is given back only once the
                    // inner block has fully finished.
                    deleteAllStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Deletes the row with the given id using the shared deleteByIdStatement. If no row has that
     * id, the call still completes with Unit.
     */
    @Override
    public Object deleteById(final long id, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
                // The id is bound right after acquire and before the transaction opens, so the
                // statement already carries it when it executes.
                _stmt.bindLong(1, id);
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
                    // Returns the statement for reuse. Any binding left on it is replaced by the
                    // next call's bindLong before that call executes.
                    deleteByIdStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Returns the row with the given id as a LocalPurchaseItem, or null when no row matches. The
     * query is built and bound on the caller's thread, and only the cursor work runs inside the
     * callable.
     */
    @Override
    public Object getById(final long id, final Continuation<? super LocalPurchaseItem> $completion) {
        final String _sql = "SELECT * FROM purchaseItem WHERE id=? LIMIT 1";
        // Takes a pooled query with one argument slot. It must be released exactly once, which the
        // finally block of the callable does after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // The signal is handed to CoroutinesRoom.execute, which ties the read to the calling
        // coroutine so that cancelling the coroutine cancels the signal.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means no transaction is opened for this read, because a single SELECT needs none.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<LocalPurchaseItem>() {
            @Override
            @NonNull
            public LocalPurchaseItem call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before any row is read.
                    // getColumnIndexOrThrow throws if the result lacks a column, so a table
                    // without, say, unitPrice fails here instead of returning a partly filled
                    // entity.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                    final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                    final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
                    final int _cursorIndexOfCommodityId = CursorUtil.getColumnIndexOrThrow(_cursor, "commodityId");
                    final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfAdjustment = CursorUtil.getColumnIndexOrThrow(_cursor, "adjustment");
                    final int _cursorIndexOfPriceMatchDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "priceMatchDetailId");
                    final int _cursorIndexOfReceiptName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptName");
                    final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPrice");
                    final LocalPurchaseItem _result;
                    // moveToFirst returns false for an empty result, which is how a missing id
                    // becomes a null result instead of an exception.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpServerId;
                        _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
                        final int _tmpPriority;
                        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                        final String _tmpBarcode;
                        // Each nullable column is tested with isNull before it is read, so a
                        // stored NULL stays null in the entity instead of being read back as a
                        // number or string.
                        if (_cursor.isNull(_cursorIndexOfBarcode)) {
                            _tmpBarcode = null;
                        } else {
                            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
                        }
                        final Long _tmpCommodityId;
                        if (_cursor.isNull(_cursorIndexOfCommodityId)) {
                            _tmpCommodityId = null;
                        } else {
                            _tmpCommodityId = _cursor.getLong(_cursorIndexOfCommodityId);
                        }
                        final int _tmpQuantity;
                        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                        final Long _tmpCategoryId;
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                        }
                        final int _tmpPrice;
                        _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                        final boolean _tmpAdjustment;
                        final int _tmp;
                        // The stored integer is turned back into a boolean by comparing it with 0.
                        // For example, 1 becomes true and 0 becomes false.
                        _tmp = _cursor.getInt(_cursorIndexOfAdjustment);
                        _tmpAdjustment = _tmp != 0;
                        final long _tmpPriceMatchDetailId;
                        _tmpPriceMatchDetailId = _cursor.getLong(_cursorIndexOfPriceMatchDetailId);
                        final String _tmpReceiptName;
                        if (_cursor.isNull(_cursorIndexOfReceiptName)) {
                            _tmpReceiptName = null;
                        } else {
                            _tmpReceiptName = _cursor.getString(_cursorIndexOfReceiptName);
                        }
                        final int _tmpUnitPrice;
                        _tmpUnitPrice = _cursor.getInt(_cursorIndexOfUnitPrice);
                        // The constructor arguments follow the same column order the adapters bind
                        // in. Reordering the entity's constructor would need a matching change in
                        // every read method here.
                        _result = new LocalPurchaseItem(_tmpId,_tmpServerId,_tmpPriority,_tmpBarcode,_tmpCommodityId,_tmpQuantity,_tmpCategoryId,_tmpPrice,_tmpAdjustment,_tmpPriceMatchDetailId,_tmpReceiptName,_tmpUnitPrice);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the query returns to the pool, on the success
                    // path and when mapping throws. Dropping either call would leak a cursor or a
                    // pooled query.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns a Flow instead of suspending. The Flow runs the query when first collected and again
     * whenever Room reports a change to purchaseItem. Each emission is a freshly built list from
     * the current rows.
     */
    @Override
    public Flow<List<LocalPurchaseItem>> observeAll() {
        // Sorting by adjustment first puts the rows with 0 before the rows with 1. For example,
        // rows (adjustment 1, priority 0), (0, 5) and (0, 2) are emitted as priority 2, then
        // priority 5, then the adjustment row.
        final String _sql = "SELECT * FROM purchaseItem ORDER BY adjustment ASC, priority ASC";
        // This one query object is reused for every emission of the Flow. For that reason it is
        // not released after each run, unlike in the suspend reads.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table array names what Room watches. Only writes to purchaseItem trigger a new
        // emission.
        return CoroutinesRoom.createFlow(database, false, new String[] {"purchaseItem"}, new Callable<List<LocalPurchaseItem>>() {
            @Override
            @NonNull
            public List<LocalPurchaseItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                    final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                    final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
                    final int _cursorIndexOfCommodityId = CursorUtil.getColumnIndexOrThrow(_cursor, "commodityId");
                    final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfAdjustment = CursorUtil.getColumnIndexOrThrow(_cursor, "adjustment");
                    final int _cursorIndexOfPriceMatchDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "priceMatchDetailId");
                    final int _cursorIndexOfReceiptName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptName");
                    final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPrice");
                    // The list is presized to the cursor's row count, so filling it never grows
                    // the array.
                    final List<LocalPurchaseItem> _result = new ArrayList<LocalPurchaseItem>(_cursor.getCount());
                    // moveToNext starts before the first row, so an empty table yields an empty
                    // list rather than null.
                    while (_cursor.moveToNext()) {
                        final LocalPurchaseItem _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpServerId;
                        _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
                        final int _tmpPriority;
                        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                        final String _tmpBarcode;
                        if (_cursor.isNull(_cursorIndexOfBarcode)) {
                            _tmpBarcode = null;
                        } else {
                            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
                        }
                        final Long _tmpCommodityId;
                        if (_cursor.isNull(_cursorIndexOfCommodityId)) {
                            _tmpCommodityId = null;
                        } else {
                            _tmpCommodityId = _cursor.getLong(_cursorIndexOfCommodityId);
                        }
                        final int _tmpQuantity;
                        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                        final Long _tmpCategoryId;
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                        }
                        final int _tmpPrice;
                        _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                        final boolean _tmpAdjustment;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfAdjustment);
                        _tmpAdjustment = _tmp != 0;
                        final long _tmpPriceMatchDetailId;
                        _tmpPriceMatchDetailId = _cursor.getLong(_cursorIndexOfPriceMatchDetailId);
                        final String _tmpReceiptName;
                        if (_cursor.isNull(_cursorIndexOfReceiptName)) {
                            _tmpReceiptName = null;
                        } else {
                            _tmpReceiptName = _cursor.getString(_cursorIndexOfReceiptName);
                        }
                        final int _tmpUnitPrice;
                        _tmpUnitPrice = _cursor.getInt(_cursorIndexOfUnitPrice);
                        _item = new LocalPurchaseItem(_tmpId,_tmpServerId,_tmpPriority,_tmpBarcode,_tmpCommodityId,_tmpQuantity,_tmpCategoryId,_tmpPrice,_tmpAdjustment,_tmpPriceMatchDetailId,_tmpReceiptName,_tmpUnitPrice);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The query must survive for later emissions
                    // of the same Flow.
                    _cursor.close();
                }
            }

            // The pooled query is released only when this Callable is finalized, which is after
            // the Flow that owns it is no longer reachable.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Runs the same ordered SELECT and row mapping as observeAll, but once. Unlike observeAll, it
     * releases the query in the finally block right after the cursor closes.
     */
    @Override
    public Object getAll(final Continuation<? super List<LocalPurchaseItem>> $completion) {
        final String _sql = "SELECT * FROM purchaseItem ORDER BY adjustment ASC, priority ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<LocalPurchaseItem>>() {
            @Override
            @NonNull
            public List<LocalPurchaseItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                    final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                    final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
                    final int _cursorIndexOfCommodityId = CursorUtil.getColumnIndexOrThrow(_cursor, "commodityId");
                    final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfAdjustment = CursorUtil.getColumnIndexOrThrow(_cursor, "adjustment");
                    final int _cursorIndexOfPriceMatchDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "priceMatchDetailId");
                    final int _cursorIndexOfReceiptName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptName");
                    final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPrice");
                    // An empty table produces an empty list. This method never returns null.
                    final List<LocalPurchaseItem> _result = new ArrayList<LocalPurchaseItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LocalPurchaseItem _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpServerId;
                        _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
                        final int _tmpPriority;
                        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                        final String _tmpBarcode;
                        if (_cursor.isNull(_cursorIndexOfBarcode)) {
                            _tmpBarcode = null;
                        } else {
                            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
                        }
                        final Long _tmpCommodityId;
                        if (_cursor.isNull(_cursorIndexOfCommodityId)) {
                            _tmpCommodityId = null;
                        } else {
                            _tmpCommodityId = _cursor.getLong(_cursorIndexOfCommodityId);
                        }
                        final int _tmpQuantity;
                        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                        final Long _tmpCategoryId;
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                        }
                        final int _tmpPrice;
                        _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                        final boolean _tmpAdjustment;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfAdjustment);
                        _tmpAdjustment = _tmp != 0;
                        final long _tmpPriceMatchDetailId;
                        _tmpPriceMatchDetailId = _cursor.getLong(_cursorIndexOfPriceMatchDetailId);
                        final String _tmpReceiptName;
                        if (_cursor.isNull(_cursorIndexOfReceiptName)) {
                            _tmpReceiptName = null;
                        } else {
                            _tmpReceiptName = _cursor.getString(_cursorIndexOfReceiptName);
                        }
                        final int _tmpUnitPrice;
                        _tmpUnitPrice = _cursor.getInt(_cursorIndexOfUnitPrice);
                        _item = new LocalPurchaseItem(_tmpId,_tmpServerId,_tmpPriority,_tmpBarcode,_tmpCommodityId,_tmpQuantity,_tmpCategoryId,_tmpPrice,_tmpAdjustment,_tmpPriceMatchDetailId,_tmpReceiptName,_tmpUnitPrice);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Rewrites every non-negative priceMatchDetailId to -1 through resetPriceMatchStatement, in
     * one transaction. Rows that are already negative keep their value.
     */
    @Override
    public Object clearAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The shared statement takes no arguments, so it runs straight after acquire.
                final SupportSQLiteStatement _stmt = resetPriceMatchStatement.acquire();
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
                    resetPriceMatchStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Returns the price of one row flagged as an adjustment, or null when no such row exists or
     * its price is NULL. With several adjustment rows the query has no ORDER BY, so SQLite picks
     * which row's price comes back.
     */
    @Override
    public Object countAll(final Continuation<? super Integer> $completion) {
        final String _sql = "SELECT price FROM purchaseItem WHERE adjustment=1 LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            @Nullable
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        // Column 0 is the only selected column, price. The isNull test keeps a
                        // NULL price as a null Integer instead of 0.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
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
        }, $completion);
    }

    /**
     * Sets priceMatchDetailId to 0 on every row where it is zero or negative, through
     * clearPriceMatchStatement. For example, a row at -1 becomes 0 and drops out of listItems,
     * which requires a negative value.
     */
    @Override
    public Object removeExpired(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = clearPriceMatchStatement.acquire();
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
                    clearPriceMatchStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Returns the first row whose barcode equals the given code, or null if none matches. The
     * query has no LIMIT, so several rows may match, but only the one the cursor reaches first is
     * mapped.
     */
    @Override
    public Object findByCode(final String code,
            final Continuation<? super LocalPurchaseItem> $completion) {
        final String _sql = "SELECT * FROM purchaseItem WHERE barcode=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The code is bound as text, so the comparison with barcode is a text comparison in
        // SQLite.
        _statement.bindString(_argIndex, code);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<LocalPurchaseItem>() {
            @Override
            @Nullable
            public LocalPurchaseItem call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                    final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                    final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
                    final int _cursorIndexOfCommodityId = CursorUtil.getColumnIndexOrThrow(_cursor, "commodityId");
                    final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfAdjustment = CursorUtil.getColumnIndexOrThrow(_cursor, "adjustment");
                    final int _cursorIndexOfPriceMatchDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "priceMatchDetailId");
                    final int _cursorIndexOfReceiptName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptName");
                    final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPrice");
                    final LocalPurchaseItem _result;
                    // Only the first row of a possibly larger result is read. Other matches are
                    // ignored when the cursor closes.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpServerId;
                        _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
                        final int _tmpPriority;
                        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                        final String _tmpBarcode;
                        if (_cursor.isNull(_cursorIndexOfBarcode)) {
                            _tmpBarcode = null;
                        } else {
                            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
                        }
                        final Long _tmpCommodityId;
                        if (_cursor.isNull(_cursorIndexOfCommodityId)) {
                            _tmpCommodityId = null;
                        } else {
                            _tmpCommodityId = _cursor.getLong(_cursorIndexOfCommodityId);
                        }
                        final int _tmpQuantity;
                        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                        final Long _tmpCategoryId;
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                        }
                        final int _tmpPrice;
                        _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                        final boolean _tmpAdjustment;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfAdjustment);
                        _tmpAdjustment = _tmp != 0;
                        final long _tmpPriceMatchDetailId;
                        _tmpPriceMatchDetailId = _cursor.getLong(_cursorIndexOfPriceMatchDetailId);
                        final String _tmpReceiptName;
                        if (_cursor.isNull(_cursorIndexOfReceiptName)) {
                            _tmpReceiptName = null;
                        } else {
                            _tmpReceiptName = _cursor.getString(_cursorIndexOfReceiptName);
                        }
                        final int _tmpUnitPrice;
                        _tmpUnitPrice = _cursor.getInt(_cursorIndexOfUnitPrice);
                        _result = new LocalPurchaseItem(_tmpId,_tmpServerId,_tmpPriority,_tmpBarcode,_tmpCommodityId,_tmpQuantity,_tmpCategoryId,_tmpPrice,_tmpAdjustment,_tmpPriceMatchDetailId,_tmpReceiptName,_tmpUnitPrice);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns the id of one row that has no barcode and is not an adjustment, or null when no such
     * row exists. Without an ORDER BY, the row chosen among several matches is up to SQLite.
     */
    @Override
    public Object latestId(final Continuation<? super Long> $completion) {
        final String _sql = "SELECT id FROM purchaseItem WHERE barcode is null AND adjustment=0 LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Long>() {
            @Override
            @Nullable
            public Long call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Long _result;
                    // An empty result and a NULL id both produce null, so a caller cannot tell
                    // them apart from the return value.
                    if (_cursor.moveToFirst()) {
                        final Long _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(0);
                        }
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
        }, $completion);
    }

    /**
     * Maps the full row of one adjustment row, or returns null when the table has none. It matches
     * the same rows that countAll reads a price from, but without an ORDER BY the two calls are
     * not guaranteed to pick the same row.
     */
    @Override
    public Object firstItem(final Continuation<? super LocalPurchaseItem> $completion) {
        final String _sql = "SELECT * FROM purchaseItem WHERE adjustment=1 LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<LocalPurchaseItem>() {
            @Override
            @Nullable
            public LocalPurchaseItem call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                    final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                    final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
                    final int _cursorIndexOfCommodityId = CursorUtil.getColumnIndexOrThrow(_cursor, "commodityId");
                    final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfAdjustment = CursorUtil.getColumnIndexOrThrow(_cursor, "adjustment");
                    final int _cursorIndexOfPriceMatchDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "priceMatchDetailId");
                    final int _cursorIndexOfReceiptName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptName");
                    final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPrice");
                    final LocalPurchaseItem _result;
                    // As in getById, an empty result leaves the cursor unmoved and yields null.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpServerId;
                        _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
                        final int _tmpPriority;
                        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                        final String _tmpBarcode;
                        if (_cursor.isNull(_cursorIndexOfBarcode)) {
                            _tmpBarcode = null;
                        } else {
                            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
                        }
                        final Long _tmpCommodityId;
                        if (_cursor.isNull(_cursorIndexOfCommodityId)) {
                            _tmpCommodityId = null;
                        } else {
                            _tmpCommodityId = _cursor.getLong(_cursorIndexOfCommodityId);
                        }
                        final int _tmpQuantity;
                        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                        final Long _tmpCategoryId;
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                        }
                        final int _tmpPrice;
                        _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                        final boolean _tmpAdjustment;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfAdjustment);
                        _tmpAdjustment = _tmp != 0;
                        final long _tmpPriceMatchDetailId;
                        _tmpPriceMatchDetailId = _cursor.getLong(_cursorIndexOfPriceMatchDetailId);
                        final String _tmpReceiptName;
                        if (_cursor.isNull(_cursorIndexOfReceiptName)) {
                            _tmpReceiptName = null;
                        } else {
                            _tmpReceiptName = _cursor.getString(_cursorIndexOfReceiptName);
                        }
                        final int _tmpUnitPrice;
                        _tmpUnitPrice = _cursor.getInt(_cursorIndexOfUnitPrice);
                        _result = new LocalPurchaseItem(_tmpId,_tmpServerId,_tmpPriority,_tmpBarcode,_tmpCommodityId,_tmpQuantity,_tmpCategoryId,_tmpPrice,_tmpAdjustment,_tmpPriceMatchDetailId,_tmpReceiptName,_tmpUnitPrice);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Deletes every row with a NULL barcode through deleteNullBarcodeStatement, in one
     * transaction. Adjustment rows with a NULL barcode are deleted too, because the statement does
     * not filter on adjustment.
     */
    @Override
    public Object resetItems(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteNullBarcodeStatement.acquire();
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
                    deleteNullBarcodeStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Counts the rows that have a barcode. count(id) over no matching rows still yields one row
     * holding 0, so an empty table returns 0 rather than null.
     */
    @Override
    public Object itemCount(final Continuation<? super Integer> $completion) {
        final String _sql = "SELECT count(id) FROM purchaseItem WHERE barcode IS NOT NULL";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        // count never produces NULL, so the value is read without an isNull test.
                        _result = _cursor.getInt(0);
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

    /**
     * Binds position as the new price and writes it to every row through updatePriceStatement. For
     * example, position 3 leaves every row with price 3.
     */
    @Override
    public Object deleteByPosition(final int position, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = updatePriceStatement.acquire();
                int _argIndex = 1;
                // The int parameter is widened to a long for binding. The stored price is later
                // read back with getInt in the read methods.
                _stmt.bindLong(_argIndex, position);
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
                    updatePriceStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Returns the id of one row that has a barcode, or null if none does. There is no ORDER BY, so
     * among several such rows SQLite decides which id is returned.
     */
    @Override
    public Object maxId(final Continuation<? super Long> $completion) {
        final String _sql = "SELECT id FROM purchaseItem WHERE barcode is not null LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Long>() {
            @Override
            @Nullable
            public Long call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Long _result;
                    if (_cursor.moveToFirst()) {
                        final Long _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(0);
                        }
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
        }, $completion);
    }

    /**
     * Deletes every row whose adjustment column is 1, through deleteAdjustmentStatement. This is
     * the same set that countAll and firstItem read from.
     */
    @Override
    public Object purgeItems(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteAdjustmentStatement.acquire();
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
                    deleteAdjustmentStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Returns the price of the row with the given id. When no row has that id the result is 0, so
     * a missing row and a row with price 0 return the same value.
     */
    @Override
    public Object countSince(final long id, final Continuation<? super Integer> $completion) {
        final String _sql = "SELECT price FROM purchaseItem WHERE id=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        // getInt is called without an isNull test, so a NULL price comes back as
                        // whatever the cursor yields for NULL instead of null.
                        _result = _cursor.getInt(0);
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

    /**
     * Runs the same SELECT by id as getById and maps the row the same way. It returns null when no
     * row has the given id.
     */
    @Override
    public Object findAfter(final long id, final Continuation<? super LocalPurchaseItem> $completion) {
        final String _sql = "SELECT * FROM purchaseItem WHERE id=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<LocalPurchaseItem>() {
            @Override
            @Nullable
            public LocalPurchaseItem call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                    final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                    final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
                    final int _cursorIndexOfCommodityId = CursorUtil.getColumnIndexOrThrow(_cursor, "commodityId");
                    final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfAdjustment = CursorUtil.getColumnIndexOrThrow(_cursor, "adjustment");
                    final int _cursorIndexOfPriceMatchDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "priceMatchDetailId");
                    final int _cursorIndexOfReceiptName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptName");
                    final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPrice");
                    final LocalPurchaseItem _result;
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpServerId;
                        _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
                        final int _tmpPriority;
                        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                        final String _tmpBarcode;
                        if (_cursor.isNull(_cursorIndexOfBarcode)) {
                            _tmpBarcode = null;
                        } else {
                            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
                        }
                        final Long _tmpCommodityId;
                        if (_cursor.isNull(_cursorIndexOfCommodityId)) {
                            _tmpCommodityId = null;
                        } else {
                            _tmpCommodityId = _cursor.getLong(_cursorIndexOfCommodityId);
                        }
                        final int _tmpQuantity;
                        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                        final Long _tmpCategoryId;
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                        }
                        final int _tmpPrice;
                        _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                        final boolean _tmpAdjustment;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfAdjustment);
                        _tmpAdjustment = _tmp != 0;
                        final long _tmpPriceMatchDetailId;
                        _tmpPriceMatchDetailId = _cursor.getLong(_cursorIndexOfPriceMatchDetailId);
                        final String _tmpReceiptName;
                        if (_cursor.isNull(_cursorIndexOfReceiptName)) {
                            _tmpReceiptName = null;
                        } else {
                            _tmpReceiptName = _cursor.getString(_cursorIndexOfReceiptName);
                        }
                        final int _tmpUnitPrice;
                        _tmpUnitPrice = _cursor.getInt(_cursorIndexOfUnitPrice);
                        _result = new LocalPurchaseItem(_tmpId,_tmpServerId,_tmpPriority,_tmpBarcode,_tmpCommodityId,_tmpQuantity,_tmpCategoryId,_tmpPrice,_tmpAdjustment,_tmpPriceMatchDetailId,_tmpReceiptName,_tmpUnitPrice);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Sets categoryId to the given value and clears the adjustment flag on every row whose id is
     * in ids, in one transaction. Unlike the fixed-SQL writes, it builds and compiles a new
     * statement on each call because the number of placeholders follows the collection size.
     */
    @Override
    public Object deleteIdsBefore(final Collection<Long> ids, final long categoryId,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // One placeholder per id in the IN clause, after the categoryId parameter.
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                // Worked example: ids [4, 9] and categoryId 3 produce UPDATE purchaseItem SET
                // categoryId=?, adjustment=0 WHERE id IN (?,?), bound as 3, 4, 9.
                _stringBuilder.append("UPDATE purchaseItem SET categoryId=");
                _stringBuilder.append("?");
                _stringBuilder.append(", adjustment=0 WHERE id IN (");
                // An empty collection yields IN (). SQLite accepts an empty list and matches no
                // rows, so nothing is updated.
                final int _inputSize = ids.size();
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                // The statement is compiled here, after the placeholder count is fixed, rather
                // than taken from a shared statement.
                final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, categoryId);
                // Id arguments start at position 2 because position 1 already holds categoryId.
                // Each id then takes the next position in the order the collection iterates.
                _argIndex = 2;
                // Duplicate ids each take their own placeholder. They only repeat an IN member and
                // update the row once.
                for (long _item : ids) {
                    _stmt.bindLong(_argIndex, _item);
                    _argIndex++;
                }
                // database.endTransaction() in the finally runs whether or not execution throws. database.setTransactionSuccessful()
                // is skipped if it throws.
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Inserts one item and returns the id of the new row. For an item whose id is 0, that is the
     * key SQLite assigned through nullif in the insert SQL.
     */
    @Override
    public Object insertItem(final LocalPurchaseItem item, final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            @NonNull
            public Long call() throws Exception {
                // The insert and database.setTransactionSuccessful() sit in the same try. An exception from the insert,
                // such as an OR ABORT conflict, skips database.setTransactionSuccessful() and goes straight to
                // database.endTransaction().
                database.beginTransaction();
                try {
                    // insertAndReturnId binds the item through the insertion adapter's bind method
                    // and executes the INSERT OR ABORT.
                    final Long _result = insertionAdapter.insertAndReturnId(item);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Returns the rows that have a barcode and a negative priceMatchDetailId, in the same order as
     * observeAll. For example, a barcode row at -1 is listed; after removeExpired it holds 0 and
     * no longer appears, and after clearAll every barcode row holds -1 or less and is listed.
     */
    @Override
    public Object listItems(final Continuation<? super List<LocalPurchaseItem>> $completion) {
        final String _sql = "SELECT * FROM purchaseItem WHERE barcode IS NOT NULL AND priceMatchDetailId < 0 ORDER BY adjustment ASC, priority ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<LocalPurchaseItem>>() {
            @Override
            @NonNull
            public List<LocalPurchaseItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                    final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                    final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
                    final int _cursorIndexOfCommodityId = CursorUtil.getColumnIndexOrThrow(_cursor, "commodityId");
                    final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfAdjustment = CursorUtil.getColumnIndexOrThrow(_cursor, "adjustment");
                    final int _cursorIndexOfPriceMatchDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "priceMatchDetailId");
                    final int _cursorIndexOfReceiptName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptName");
                    final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPrice");
                    // The list is presized from the filtered result count. An empty result gives
                    // an empty list.
                    final List<LocalPurchaseItem> _result = new ArrayList<LocalPurchaseItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LocalPurchaseItem _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpServerId;
                        _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
                        final int _tmpPriority;
                        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                        final String _tmpBarcode;
                        if (_cursor.isNull(_cursorIndexOfBarcode)) {
                            _tmpBarcode = null;
                        } else {
                            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
                        }
                        final Long _tmpCommodityId;
                        if (_cursor.isNull(_cursorIndexOfCommodityId)) {
                            _tmpCommodityId = null;
                        } else {
                            _tmpCommodityId = _cursor.getLong(_cursorIndexOfCommodityId);
                        }
                        final int _tmpQuantity;
                        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                        final Long _tmpCategoryId;
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                        }
                        final int _tmpPrice;
                        _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                        final boolean _tmpAdjustment;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfAdjustment);
                        _tmpAdjustment = _tmp != 0;
                        final long _tmpPriceMatchDetailId;
                        _tmpPriceMatchDetailId = _cursor.getLong(_cursorIndexOfPriceMatchDetailId);
                        final String _tmpReceiptName;
                        if (_cursor.isNull(_cursorIndexOfReceiptName)) {
                            _tmpReceiptName = null;
                        } else {
                            _tmpReceiptName = _cursor.getString(_cursorIndexOfReceiptName);
                        }
                        final int _tmpUnitPrice;
                        _tmpUnitPrice = _cursor.getInt(_cursorIndexOfUnitPrice);
                        _item = new LocalPurchaseItem(_tmpId,_tmpServerId,_tmpPriority,_tmpBarcode,_tmpCommodityId,_tmpQuantity,_tmpCategoryId,_tmpPrice,_tmpAdjustment,_tmpPriceMatchDetailId,_tmpReceiptName,_tmpUnitPrice);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns the sum of price over rows that are not adjustments. For example, prices 300 and 250
     * give 550. sum over no rows is NULL, so a table without such rows returns null instead of 0.
     */
    @Override
    public Object lastInsertId(final Continuation<? super Long> $completion) {
        final String _sql = "SELECT sum(price) FROM purchaseItem WHERE adjustment=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Long>() {
            @Override
            @Nullable
            public Long call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Long _result;
                    if (_cursor.moveToFirst()) {
                        final Long _tmp;
                        // Reading the sum as a long avoids the int range that single prices are
                        // read in.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(0);
                        }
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
        }, $completion);
    }

    /**
     * Returns the priority of the row with the given id, or 0 when no row has that id. A missing
     * row and a row with priority 0 therefore look the same.
     */
    @Override
    public Object countByGroup(final long id, final Continuation<? super Integer> $completion) {
        final String _sql = "SELECT priority FROM purchaseItem WHERE id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.getInt(0);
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

    /**
     * Returns the largest priority in the table. max over an empty table gives one row holding
     * NULL, so the result is null. For example, priorities 1, 4 and 2 give 4.
     */
    @Override
    public Object totalCount(final Continuation<? super Integer> $completion) {
        final String _sql = "SELECT max(priority) FROM purchaseItem LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            @Nullable
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        // This isNull branch is what turns the empty-table NULL into a null
                        // Integer.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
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
        }, $completion);
    }

    /**
     * Sums price over every row, adjustments included. For example, prices 300, 250 and -50 give
     * 500. An empty table yields NULL and therefore null.
     */
    @Override
    public Object sumIds(final Continuation<? super Long> $completion) {
        final String _sql = "SELECT sum(price) FROM purchaseItem";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Long>() {
            @Override
            @Nullable
            public Long call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Long _result;
                    if (_cursor.moveToFirst()) {
                        final Long _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(0);
                        }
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
        }, $completion);
    }

    /**
     * Rewrites every column of the row whose id equals item's id, inside one transaction. An item
     * whose id matches no row updates nothing and completes normally.
     */
    @Override
    public Object updateItem(final LocalPurchaseItem item,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // handle binds the item through the update adapter's bind method and executes
                    // the UPDATE. The count of changed rows it returns is not used.
                    deletionOrUpdateAdapter.handle(item);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }
}
