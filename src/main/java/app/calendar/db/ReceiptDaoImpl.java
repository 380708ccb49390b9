/*
 * Implements MaintenanceDao over a RoomDatabase, reading and writing the receiptInfo,
 * receiptInfoDetail, receiptInfoPayment, receiptInfoPoint and receiptInfoSummary tables, and
 * reading receiptImage in one query. The constructor builds one insertion adapter per table and
 * six reusable update or delete statements, and the public methods use them. Each public method
 * takes a Kotlin Continuation and returns Object, handing a Callable to CoroutinesRoom.execute.
 * Write methods run inside a database transaction and return Unit or the new row id. Read methods
 * bind their arguments to a pooled RoomSQLiteQuery, map cursor rows to entity objects, and close
 * the cursor and release the query in finally. Dates pass through one shared DateConverter as long
 * timestamps, and booleans are stored as 1 or 0.
 */
package app.calendar.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.LocalReceiptInfo;
import app.db.entity.ReceiptInfoDetail2;
import app.db.entity.ReceiptInfoPayment2;
import app.db.entity.ReceiptInfoPoint2;
import app.db.entity.ReceiptInfoSummary2;
import app.database.migrations.DateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * All fields are final and set in the constructor, so an instance carries no changing state of its
 * own. The shared statements are only borrowed per call through acquire and release.
 */
public final class ReceiptDaoImpl implements MaintenanceDao {
    /**
     * Every adapter, shared statement and query here is bound to this database. Each write also
     * opens and closes its transaction on it.
     */
    public final RoomDatabase database;
    /**
     * One converter serves every bind and every read, turning Date into a nullable long timestamp
     * and back. Whenever it yields null on the write side, the column is bound as SQL NULL.
     */
    public final DateConverter dateConverter = new DateConverter();
    /**
     * One adapter per table. Each pairs an INSERT text with a bind method that copies the entity's
     * fields into the placeholders in column order, so the two must be changed together.
     */
    public final EntityInsertionAdapter<LocalReceiptInfo> receiptInfoInsertionAdapter;
    public final EntityInsertionAdapter<ReceiptInfoDetail2> receiptInfoDetailInsertionAdapter;
    public final EntityInsertionAdapter<ReceiptInfoPayment2> receiptInfoPaymentInsertionAdapter;
    public final EntityInsertionAdapter<ReceiptInfoPoint2> receiptInfoPointInsertionAdapter;
    public final EntityInsertionAdapter<ReceiptInfoSummary2> receiptInfoSummaryInsertionAdapter;
    /**
     * Reusable statements that are compiled once and reused. Callers must acquire one and release
     * it in a finally block, or later calls cannot reuse the compiled statement.
     */
    public final SharedSQLiteStatement updatePriceMatchStatement;
    public final SharedSQLiteStatement deleteOldestReceiptInfoStatement;
    public final SharedSQLiteStatement deleteNewestReceiptInfoStatement;
    public final SharedSQLiteStatement deleteAllReceiptInfoStatement;
    public final SharedSQLiteStatement deleteLatestReceiptInfoSummaryStatement;
    public final SharedSQLiteStatement deleteAllReceiptInfoSummaryStatement;
    /**
     * Only builds adapters and statements. No SQL is compiled or run until a statement is first
     * acquired, which is when its createQuery text is read.
     */
    public ReceiptDaoImpl( @NonNull final RoomDatabase database) {
        this.database = database;
        this.receiptInfoInsertionAdapter = new EntityInsertionAdapter<LocalReceiptInfo>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL, leaving the key for the table to assign.
                // OR ABORT makes a duplicate key fail the statement with a constraint error
                // instead of replacing the existing row.
                return "INSERT OR ABORT INTO `receiptInfo` (`id`,`purchasedAt`,`phoneNumber`,`price`,`adjustPrice`) VALUES (nullif(?, 0),?,?,?,?)";
            }
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final LocalReceiptInfo entity) {
                // Example: an entity with id 0 is stored with a table-chosen key, while id 42 is
                // stored as 42 and aborts if a row 42 already exists.
                statement.bindLong(1, entity.getId());
                // purchasedAt may be absent. When the converter returns null, the column is bound
                // as SQL NULL rather than as 0.
                final Long _tmp = dateConverter.toTimestamp(entity.getPurchasedAt());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp);
                }
                // Bound with bindString and no null check, unlike tel in the summary binder, so
                // the entity has to supply a phone number string.
                statement.bindString(3, entity.getPhoneNumber());
                statement.bindLong(4, entity.getPrice());
                statement.bindLong(5, entity.getAdjustPrice());
            }
        };
        this.receiptInfoDetailInsertionAdapter = new EntityInsertionAdapter<ReceiptInfoDetail2>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Uses the same id-0 rule as receiptInfo. receiptInfoId links the line to a
                // receiptInfo row, but this binder does not check that the row exists.
                return "INSERT OR ABORT INTO `receiptInfoDetail` (`id`,`receiptInfoId`,`receiptName`,`janCode`,`quantity`,`price`,`unitPrice`,`priceMatch`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final ReceiptInfoDetail2 entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getReceiptInfoId());
                statement.bindString(3, entity.getReceiptName());
                statement.bindString(4, entity.getJanCode());
                statement.bindLong(5, entity.getQuantity());
                statement.bindLong(6, entity.getPrice());
                statement.bindLong(7, entity.getUnitPrice());
                // The flag is stored as an integer: true as 1, false as 0. getExpenseCategories
                // reads any nonzero value back as true.
                final int _tmp = entity.getPriceMatch() ? 1 : 0;
                statement.bindLong(8, _tmp);
            }
        };
        this.receiptInfoPaymentInsertionAdapter = new EntityInsertionAdapter<ReceiptInfoPayment2>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Payment rows follow the same id and OR ABORT rules. The price column is bound as
                // a long, but getIncomeCategories reads it back with getInt.
                return "INSERT OR ABORT INTO `receiptInfoPayment` (`id`,`receiptInfoId`,`type`,`price`) VALUES (nullif(?, 0),?,?,?)";
            }
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final ReceiptInfoPayment2 entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getReceiptInfoId());
                statement.bindString(3, entity.getType());
                statement.bindLong(4, entity.getPrice());
            }
        };
        this.receiptInfoPointInsertionAdapter = new EntityInsertionAdapter<ReceiptInfoPoint2>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Point rows are keyed to a receipt through receiptInfoId. getBudget later reads
                // at most one of them per receipt.
                return "INSERT OR ABORT INTO `receiptInfoPoint` (`id`,`receiptInfoId`,`cardType`,`cardNum`,`availablePoint`) VALUES (nullif(?, 0),?,?,?,?)";
            }
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final ReceiptInfoPoint2 entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getReceiptInfoId());
                statement.bindString(3, entity.getCardType());
                statement.bindString(4, entity.getCardNum());
                statement.bindLong(5, entity.getAvailablePoint());
            }
        };
        this.receiptInfoSummaryInsertionAdapter = new EntityInsertionAdapter<ReceiptInfoSummary2>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Nine columns in table order. The bind indexes 1 to 9 below must keep matching
                // this list when a column is added or moved.
                return "INSERT OR ABORT INTO `receiptInfoSummary` (`id`,`receiptIndex`,`createdAt`,`success`,`unsupported`,`tel`,`date`,`time`,`total`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final ReceiptInfoSummary2 entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getReceiptIndex());
                // A NULL createdAt can be written here, but getTagsByKind and getAllTags throw
                // IllegalStateException when a row's createdAt converts to null. Any row these
                // readers will list needs a createdAt.
                final Long _tmp = dateConverter.toTimestamp(entity.getCreatedAt());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp);
                }
                final int _tmp_1 = entity.getSuccess() ? 1 : 0;
                statement.bindLong(4, _tmp_1);
                final int _tmp_2 = entity.getUnsupported() ? 1 : 0;
                statement.bindLong(5, _tmp_2);
                // tel is optional, so a null getter result is bound as SQL NULL instead of being
                // passed to bindString.
                if (entity.getTel() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getTel());
                }
                final Long _tmp_3 = dateConverter.toTimestamp(entity.getDate());
                if (_tmp_3 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_3);
                }
                // time is a boolean flag stored as 1 or 0, while date in the column before it is a
                // timestamp.
                final int _tmp_4 = entity.getTime() ? 1 : 0;
                statement.bindLong(8, _tmp_4);
                // A null total stays SQL NULL. Both summary readers check isNull, so a missing
                // total never comes back as 0.
                if (entity.getTotal() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getTotal());
                }
            }
        };
        // Placeholder order is priceMatch first and id second. findEntryByIdAndFlag binds them in
        // that order.
        this.updatePriceMatchStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "UPDATE receiptInfoDetail SET priceMatch=? WHERE id=?";
                return _query;
            }
        };
        this.deleteOldestReceiptInfoStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Removes only the receiptInfo row with the smallest id. Example: ids 3, 7 and 9
                // leave 7 and 9. On an empty table the subquery yields nothing and no row is
                // deleted.
                final String _query = "DELETE FROM receiptInfo WHERE id in (SELECT id FROM receiptInfo ORDER BY id ASC LIMIT 1)";
                return _query;
            }
        };
        this.deleteNewestReceiptInfoStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Mirror of the statement above. It removes the row with the largest id, which is
                // the same row getSetting returns.
                final String _query = "DELETE FROM receiptInfo WHERE id in (SELECT id FROM receiptInfo ORDER BY id DESC LIMIT 1)";
                return _query;
            }
        };
        this.deleteAllReceiptInfoStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // No WHERE clause, so every receiptInfo row is removed.
                final String _query = "DELETE FROM receiptInfo";
                return _query;
            }
        };
        this.deleteLatestReceiptInfoSummaryStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Removes the summary row with the newest createdAt. SQLite sorts NULL lowest, so
                // a NULL-createdAt row is chosen only when no row has a value. With ties on the
                // newest time, the query does not fix which row goes.
                final String _query = "DELETE FROM receiptInfoSummary WHERE id IN (SELECT id FROM receiptInfoSummary ORDER BY createdAt DESC LIMIT 1)";
                return _query;
            }
        };
        this.deleteAllReceiptInfoSummaryStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Removes every receiptInfoSummary row, whatever its receiptIndex.
                final String _query = "DELETE FROM receiptInfoSummary";
                return _query;
            }
        };
    }
    /**
     * Deletes every receiptInfo row through deleteAllReceiptInfoStatement. The true flag makes
     * CoroutinesRoom run the callable as a write.
     */
    @Override
    public Object clearExpenses( final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The statement is acquired before the transaction opens and released in the outer
                // finally, so it returns to the pool whether the delete succeeds or throws.
                final SupportSQLiteStatement _stmt = deleteAllReceiptInfoStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        // Reached only if the delete returned. If it throws, endTransaction in the
                        // finally below runs without this mark and the transaction is rolled back.
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteAllReceiptInfoStatement.release(_stmt);
                }
            }
        }, $completion);
    }
    /**
     * Deletes only the receiptInfo row with the highest id, using the same transaction and
     * acquire-release pattern. An empty table is left as is without error.
     */
    @Override
    public Object clearIncomes( final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteNewestReceiptInfoStatement.acquire();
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
                    deleteNewestReceiptInfoStatement.release(_stmt);
                }
            }
        }, $completion);
    }
    /**
     * Deletes every receiptInfoSummary row inside one transaction.
     */
    @Override
    public Object clearMonths( final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteAllReceiptInfoSummaryStatement.acquire();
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
                    deleteAllReceiptInfoSummaryStatement.release(_stmt);
                }
            }
        }, $completion);
    }
    /**
     * Sets priceMatch on the receiptInfoDetail row with the given id and returns Unit. Example: id
     * 12 with flag true stores 1 on row 12. An id with no row changes nothing and raises no error.
     */
    @Override
    public Object findEntryByIdAndFlag(final long id, final boolean flag,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = updatePriceMatchStatement.acquire();
                // Both placeholders are bound before the transaction opens. A reused statement may
                // still hold earlier values, and binding every slot overwrites them.
                int _argIndex = 1;
                final int _tmp = flag ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, id);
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
                    updatePriceMatchStatement.release(_stmt);
                }
            }
        }, $completion);
    }
    /**
     * Deletes the receiptInfo row with the lowest id, in a transaction like the other delete
     * methods.
     */
    @Override
    public Object clearSettings( final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteOldestReceiptInfoStatement.acquire();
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
                    deleteOldestReceiptInfoStatement.release(_stmt);
                }
            }
        }, $completion);
    }
    /**
     * Deletes the single summary row with the newest createdAt, as described for
     * deleteLatestReceiptInfoSummaryStatement.
     */
    @Override
    public Object clearBudgets( final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteLatestReceiptInfoSummaryStatement.acquire();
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
                    deleteLatestReceiptInfoSummaryStatement.release(_stmt);
                }
            }
        }, $completion);
    }
    /**
     * Returns the summary rows whose receiptIndex equals the argument, oldest createdAt first. It
     * returns an empty list when none match.
     */
    @Override
    public Object getTagsByKind(final int receiptIndex,
            final Continuation<? super List<ReceiptInfoSummary2>> $completion) {
        final String _sql = "SELECT * FROM receiptInfoSummary WHERE receiptIndex=? ORDER BY createdAt ASC";
        // Pooled query with one argument slot. It is bound here on the calling thread, before the
        // callable runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, receiptIndex);
        // The signal is handed to CoroutinesRoom.execute so that cancelling the calling coroutine
        // can stop the read.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means the read runs outside a transaction, unlike the write methods.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ReceiptInfoSummary2>>() {
            @Override
            @NonNull
            public List<ReceiptInfoSummary2> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are located once by name before the loop. A missing column throws
                    // here rather than yielding bad values per row.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfReceiptIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptIndex");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "success");
                    final int _cursorIndexOfUnsupported = CursorUtil.getColumnIndexOrThrow(_cursor, "unsupported");
                    final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
                    // getCount sizes the list up front. For zero rows the loop never runs and an
                    // empty list is returned.
                    final List<ReceiptInfoSummary2> _result = new ArrayList<ReceiptInfoSummary2>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ReceiptInfoSummary2 _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final int _tmpReceiptIndex;
                        _tmpReceiptIndex = _cursor.getInt(_cursorIndexOfReceiptIndex);
                        final Date _tmpCreatedAt;
                        final Long _tmp;
                        // A NULL createdAt becomes a null Long for the converter. If the converter
                        // returns null, the whole read fails with IllegalStateException and no
                        // partial list is returned.
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        final Date _tmp_1 = dateConverter.toDate(_tmp);
                        if (_tmp_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        } else {
                            _tmpCreatedAt = _tmp_1;
                        }
                        final boolean _tmpSuccess;
                        final int _tmp_2;
                        // Flags are read as int and any nonzero value means true. Example: 1 gives
                        // true, 0 gives false.
                        _tmp_2 = _cursor.getInt(_cursorIndexOfSuccess);
                        _tmpSuccess = _tmp_2 != 0;
                        final boolean _tmpUnsupported;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfUnsupported);
                        _tmpUnsupported = _tmp_3 != 0;
                        final String _tmpTel;
                        // tel is checked with isNull so a missing value stays null in the entity.
                        if (_cursor.isNull(_cursorIndexOfTel)) {
                            _tmpTel = null;
                        } else {
                            _tmpTel = _cursor.getString(_cursorIndexOfTel);
                        }
                        final Date _tmpDate;
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfDate);
                        }
                        // Unlike createdAt, a null date is accepted and passed on to the entity
                        // unchanged.
                        _tmpDate = dateConverter.toDate(_tmp_4);
                        final boolean _tmpTime;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfTime);
                        _tmpTime = _tmp_5 != 0;
                        final Integer _tmpTotal;
                        // isNull keeps a missing total as null instead of the 0 that getInt would
                        // give.
                        if (_cursor.isNull(_cursorIndexOfTotal)) {
                            _tmpTotal = null;
                        } else {
                            _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
                        }
                        // Argument order follows the table's column order from id through total.
                        _item = new ReceiptInfoSummary2(_tmpId,_tmpReceiptIndex,_tmpCreatedAt,_tmpSuccess,_tmpUnsupported,_tmpTel,_tmpDate,_tmpTime,_tmpTotal);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Runs on success and on error. The cursor is closed first, then the query
                    // returns to the pool, so it must not be touched after this point.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
    /**
     * Same row mapping as getTagsByKind but with no filter. Returns every summary row, oldest
     * createdAt first.
     */
    @Override
    public Object getAllTags( final Continuation<? super List<ReceiptInfoSummary2>> $completion) {
        final String _sql = "SELECT * FROM receiptInfoSummary ORDER BY createdAt ASC";
        // Zero argument slots, since this SQL has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ReceiptInfoSummary2>>() {
            @Override
            @NonNull
            public List<ReceiptInfoSummary2> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfReceiptIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptIndex");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "success");
                    final int _cursorIndexOfUnsupported = CursorUtil.getColumnIndexOrThrow(_cursor, "unsupported");
                    final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
                    final List<ReceiptInfoSummary2> _result = new ArrayList<ReceiptInfoSummary2>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ReceiptInfoSummary2 _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final int _tmpReceiptIndex;
                        _tmpReceiptIndex = _cursor.getInt(_cursorIndexOfReceiptIndex);
                        final Date _tmpCreatedAt;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        // The same rule as in getTagsByKind applies: one row whose createdAt
                        // converts to null makes the whole call throw.
                        final Date _tmp_1 = dateConverter.toDate(_tmp);
                        if (_tmp_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        } else {
                            _tmpCreatedAt = _tmp_1;
                        }
                        final boolean _tmpSuccess;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfSuccess);
                        _tmpSuccess = _tmp_2 != 0;
                        final boolean _tmpUnsupported;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfUnsupported);
                        _tmpUnsupported = _tmp_3 != 0;
                        final String _tmpTel;
                        if (_cursor.isNull(_cursorIndexOfTel)) {
                            _tmpTel = null;
                        } else {
                            _tmpTel = _cursor.getString(_cursorIndexOfTel);
                        }
                        final Date _tmpDate;
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfDate);
                        }
                        _tmpDate = dateConverter.toDate(_tmp_4);
                        final boolean _tmpTime;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfTime);
                        _tmpTime = _tmp_5 != 0;
                        final Integer _tmpTotal;
                        if (_cursor.isNull(_cursorIndexOfTotal)) {
                            _tmpTotal = null;
                        } else {
                            _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
                        }
                        _item = new ReceiptInfoSummary2(_tmpId,_tmpReceiptIndex,_tmpCreatedAt,_tmpSuccess,_tmpUnsupported,_tmpTel,_tmpDate,_tmpTime,_tmpTotal);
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
     * Inserts one receiptInfoDetail row and returns its row id. An id of 0 yields the key the
     * table assigned. A duplicate id throws from the adapter, and the transaction rolls back.
     */
    @Override
    public Object insertExpenseCategory(final ReceiptInfoDetail2 detail,
            final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            @NonNull
            public Long call() throws Exception {
                // The transaction lets a failed insert roll back cleanly. setTransactionSuccessful
                // below is skipped when insertAndReturnId throws.
                database.beginTransaction();
                try {
                    // insertAndReturnId runs the adapter's INSERT with this entity bound and
                    // returns the new row's id.
                    Long _result = receiptInfoDetailInsertionAdapter.insertAndReturnId(detail);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }
    /**
     * Inserts one receiptInfo row and returns its row id. The row becomes the one getSetting
     * returns whenever its id is the highest.
     */
    @Override
    public Object insertSetting(final LocalReceiptInfo details,
            final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            @NonNull
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    Long _result = receiptInfoInsertionAdapter.insertAndReturnId(details);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }
    /**
     * Returns the date of the newest summary tied to the latest receiptImage index that has retry
     * 0, or null when there is none.
     */
    @Override
    public Object getLatestDate(final Continuation<? super Date> $completion) {
        // Example: receiptImage holds imageIndex 1 and 2 with retry 0 and 3 with retry 1, so MAX
        // gives 2. Summaries with receiptIndex 2 created at t1 and a later t2 give t2's date. With
        // no retry-0 images MAX is NULL, IN matches nothing, and the result is null.
        final String _sql = "SELECT date FROM receiptInfoSummary WHERE receiptIndex IN (SELECT MAX(imageIndex) FROM receiptImage WHERE retry=0) ORDER BY createdAt DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Date>() {
            @Override
            @Nullable
            public Date call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Date _result;
                    // Only column 0 is selected. An empty result skips to null without calling the
                    // converter.
                    if (_cursor.moveToFirst()) {
                        final Long _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(0);
                        }
                        // A NULL date column reaches the converter as null, so the result can be
                        // null even when a row was found.
                        _result = dateConverter.toDate(_tmp);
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
     * Returns every detail row for one receipt. The query has no ORDER BY, so the list order is
     * whatever SQLite yields.
     */
    @Override
    public Object getExpenseCategories(final long receiptInfoId,
            final Continuation<? super List<ReceiptInfoDetail2>> $completion) {
        final String _sql = "SELECT * FROM receiptInfoDetail WHERE receiptInfoId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, receiptInfoId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ReceiptInfoDetail2>>() {
            @Override
            @NonNull
            public List<ReceiptInfoDetail2> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfReceiptInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptInfoId");
                    final int _cursorIndexOfReceiptName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptName");
                    final int _cursorIndexOfJanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "janCode");
                    final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPrice");
                    final int _cursorIndexOfPriceMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "priceMatch");
                    final List<ReceiptInfoDetail2> _result = new ArrayList<ReceiptInfoDetail2>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ReceiptInfoDetail2 _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpReceiptInfoId;
                        _tmpReceiptInfoId = _cursor.getLong(_cursorIndexOfReceiptInfoId);
                        final String _tmpReceiptName;
                        // receiptName and janCode are read with getString and no isNull check,
                        // matching the binder, which never writes NULL to them.
                        _tmpReceiptName = _cursor.getString(_cursorIndexOfReceiptName);
                        final String _tmpJanCode;
                        _tmpJanCode = _cursor.getString(_cursorIndexOfJanCode);
                        final int _tmpQuantity;
                        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                        final int _tmpPrice;
                        _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                        final int _tmpUnitPrice;
                        _tmpUnitPrice = _cursor.getInt(_cursorIndexOfUnitPrice);
                        final boolean _tmpPriceMatch;
                        final int _tmp;
                        // priceMatch is read as int and turned true for any nonzero value, the
                        // reverse of the 1/0 bind.
                        _tmp = _cursor.getInt(_cursorIndexOfPriceMatch);
                        _tmpPriceMatch = _tmp != 0;
                        _item = new ReceiptInfoDetail2(_tmpId,_tmpReceiptInfoId,_tmpReceiptName,_tmpJanCode,_tmpQuantity,_tmpPrice,_tmpUnitPrice,_tmpPriceMatch);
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
     * Inserts one receiptInfoPayment row in a transaction and returns its row id. A duplicate id
     * aborts and rolls back.
     */
    @Override
    public Object insertIncomeCategory(final ReceiptInfoPayment2 payment,
            final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            @NonNull
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    Long _result = receiptInfoPaymentInsertionAdapter.insertAndReturnId(payment);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }
    /**
     * Returns one receiptInfoPoint row for the receipt, or null when it has none. With several
     * rows and no ORDER BY, the query does not fix which one is returned.
     */
    @Override
    public Object getBudget(final long receiptInfoId,
            final Continuation<? super ReceiptInfoPoint2> $completion) {
        final String _sql = "SELECT * FROM receiptInfoPoint WHERE receiptInfoId=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, receiptInfoId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ReceiptInfoPoint2>() {
            @Override
            @Nullable
            public ReceiptInfoPoint2 call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfReceiptInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptInfoId");
                    final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
                    final int _cursorIndexOfCardNum = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNum");
                    final int _cursorIndexOfAvailablePoint = CursorUtil.getColumnIndexOrThrow(_cursor, "availablePoint");
                    final ReceiptInfoPoint2 _result;
                    // moveToFirst false means no matching row, giving the null result below.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpReceiptInfoId;
                        _tmpReceiptInfoId = _cursor.getLong(_cursorIndexOfReceiptInfoId);
                        final String _tmpCardType;
                        _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
                        final String _tmpCardNum;
                        _tmpCardNum = _cursor.getString(_cursorIndexOfCardNum);
                        final int _tmpAvailablePoint;
                        _tmpAvailablePoint = _cursor.getInt(_cursorIndexOfAvailablePoint);
                        _result = new ReceiptInfoPoint2(_tmpId,_tmpReceiptInfoId,_tmpCardType,_tmpCardNum,_tmpAvailablePoint);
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
     * Inserts one receiptInfoSummary row and returns its row id, under the same id-0 and OR ABORT
     * rules as the other inserts.
     */
    @Override
    public Object insertTag(final ReceiptInfoSummary2 summary,
            final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            @NonNull
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    Long _result = receiptInfoSummaryInsertionAdapter.insertAndReturnId(summary);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }
    /**
     * Returns every payment row for one receipt, in no fixed order, or an empty list.
     */
    @Override
    public Object getIncomeCategories(final long receiptInfoId,
            final Continuation<? super List<ReceiptInfoPayment2>> $completion) {
        final String _sql = "SELECT * FROM receiptInfoPayment WHERE receiptInfoId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, receiptInfoId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ReceiptInfoPayment2>>() {
            @Override
            @NonNull
            public List<ReceiptInfoPayment2> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfReceiptInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptInfoId");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final List<ReceiptInfoPayment2> _result = new ArrayList<ReceiptInfoPayment2>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ReceiptInfoPayment2 _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpReceiptInfoId;
                        _tmpReceiptInfoId = _cursor.getLong(_cursorIndexOfReceiptInfoId);
                        final String _tmpType;
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        final int _tmpPrice;
                        _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                        _item = new ReceiptInfoPayment2(_tmpId,_tmpReceiptInfoId,_tmpType,_tmpPrice);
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
     * Returns the receiptInfo row with the highest id, or null for an empty table. This is the
     * same row clearIncomes deletes.
     */
    @Override
    public Object getSetting(final Continuation<? super LocalReceiptInfo> $completion) {
        final String _sql = "SELECT * FROM receiptInfo ORDER BY id DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<LocalReceiptInfo>() {
            @Override
            @Nullable
            public LocalReceiptInfo call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPurchasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedAt");
                    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfAdjustPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "adjustPrice");
                    final LocalReceiptInfo _result;
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final Date _tmpPurchasedAt;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfPurchasedAt)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfPurchasedAt);
                        }
                        // purchasedAt may convert to null and is passed on as is, unlike createdAt
                        // in the summary readers.
                        _tmpPurchasedAt = dateConverter.toDate(_tmp);
                        final String _tmpPhoneNumber;
                        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                        final int _tmpPrice;
                        _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                        final int _tmpAdjustPrice;
                        _tmpAdjustPrice = _cursor.getInt(_cursorIndexOfAdjustPrice);
                        _result = new LocalReceiptInfo(_tmpId,_tmpPurchasedAt,_tmpPhoneNumber,_tmpPrice,_tmpAdjustPrice);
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
     * Inserts one receiptInfoPoint row in a transaction and returns its row id.
     */
    @Override
    public Object insertBudget(final ReceiptInfoPoint2 point,
            final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            @NonNull
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    Long _result = receiptInfoPointInsertionAdapter.insertAndReturnId(point);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }
    /**
     * Lists no type converters, since this class creates its own DateConverter in a field.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
