/*
 * Implements the spending category history queries on a RoomDatabase. Inserts and single deletes
 * go through Room entity adapters, and the clear uses a compiled statement acquired and released
 * around each use. The insert, single delete and clear each run as one transaction on Room's
 * coroutine executor. Both reads use the same query ordered by priority: observeAll wraps it in a
 * flow that re-runs when the table changes and keeps its pooled query until finalize, while getAll
 * runs it once and returns the query to the pool as soon as it finishes.
 */
package app.calendar.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.LocalSpendingCategoryHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class SpendingCategoryDaoImpl implements SpendingCategoryDao {
    /**
     * All statements, transactions and queries in this class run against this database.
     */
    public final RoomDatabase db;

    /**
     * Deletes by primary key only; every other field of the passed entity is ignored.
     */
    public final EntityDeletionOrUpdateAdapter<LocalSpendingCategoryHistory> deletionAdapter;

    /**
     * Writes whole rows, binding the four columns in the order listed in its SQL.
     */
    public final EntityInsertionAdapter<LocalSpendingCategoryHistory> insertionAdapter;
    /**
     * Compiled once and reused; each use must acquire it and release it afterwards.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public SpendingCategoryDaoImpl(@NonNull RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<LocalSpendingCategoryHistory>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            @NonNull
            public String createQuery() {
                // An id of 0 binds as NULL so SQLite assigns a new row id; a nonzero id is used as
                // given, and a clash aborts the statement with an exception.
                return "INSERT OR ABORT INTO `spendingCategoryHistory` (`id`,`kind`,`serverId`,`priority`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull LocalSpendingCategoryHistory value) {
                stmt.bindLong(1, value.getId());
                stmt.bindString(2, value.getKind());
                stmt.bindLong(3, value.getServerId());
                // priority decides the order both reads return, lowest first; rows with equal
                // priority have no order fixed by the query.
                stmt.bindLong(4, value.getPriority());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<LocalSpendingCategoryHistory>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            @NonNull
            public String createQuery() {
                return "DELETE FROM `spendingCategoryHistory` WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull LocalSpendingCategoryHistory value) {
                // Only the id is bound, matching the single placeholder in the delete SQL.
                stmt.bindLong(1, value.getId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                return "DELETE FROM spendingCategoryHistory";
            }
        };
    }

    @Override // app.calendar.db.SpendingCategoryDao
    public Object insertAll(final List<LocalSpendingCategoryHistory> list, Continuation<? super Unit> continuation) {
        // The true flag asks Room to run the callable inside a transaction on its transaction
        // executor; the caller suspends until it finishes.
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Unit call() throws Exception {
                // endTransaction() runs in finally, so it runs even if the insert throws. setTransactionSuccessful() is reached only
                // when insert(list) returns normally.
                SpendingCategoryDaoImpl.this.db.beginTransaction();
                try {
                    // The whole list goes in one transaction, so one aborted row undoes the rows
                    // inserted before it in the same call.
                    SpendingCategoryDaoImpl.this.insertionAdapter.insert(list);
                    SpendingCategoryDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SpendingCategoryDaoImpl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // app.calendar.db.SpendingCategoryDao
    public Object delete(final LocalSpendingCategoryHistory localSpendingCategoryHistory, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Unit call() throws Exception {
                SpendingCategoryDaoImpl.this.db.beginTransaction();
                try {
                    // handle binds the entity's id and runs the delete; an id not in the table
                    // deletes nothing and raises no error.
                    SpendingCategoryDaoImpl.this.deletionAdapter.handle(localSpendingCategoryHistory);
                    SpendingCategoryDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Without setTransactionSuccessful, endTransaction rolls the delete back, so a
                    // failed delete leaves the table unchanged.
                    SpendingCategoryDaoImpl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // app.calendar.db.SpendingCategoryDao
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Unit call() throws Exception {
                // The statement comes from acquire() before the try. The outer finally hands it back to
                // release even when the body throws, and only after the inner finally has run endTransaction().
                SupportSQLiteStatement quickStmt = SpendingCategoryDaoImpl.this.deleteAllStatement.acquire();
                try {
                    SpendingCategoryDaoImpl.this.db.beginTransaction();
                    try {
                        // Clearing the table invalidates it, so observeAll re-runs and emits an
                        // empty list.
                        quickStmt.executeUpdateDelete();
                        SpendingCategoryDaoImpl.this.db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        SpendingCategoryDaoImpl.this.db.endTransaction();
                    }
                } finally {
                    SpendingCategoryDaoImpl.this.deleteAllStatement.release(quickStmt);
                }
            }
        }, continuation);
    }

    @Override // app.calendar.db.SpendingCategoryDao
    public Flow<List<LocalSpendingCategoryHistory>> observeAll() {
        // Taken from the pool once per observeAll call and reused on every re-run, so it is
        // released only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM spendingCategoryHistory ORDER BY priority ASC", 0);
        // No transaction; Room re-runs the callable whenever spendingCategoryHistory is
        // invalidated and emits the new list.
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"spendingCategoryHistory"}, new Callable<List<LocalSpendingCategoryHistory>>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public List<LocalSpendingCategoryHistory> call() throws Exception {
                Cursor _cursor = DBUtil.query(SpendingCategoryDaoImpl.this.db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
                    int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                    int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                    // Sized to the row count; an empty table gives an empty list, not null.
                    List<LocalSpendingCategoryHistory> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        String _tmpKind = _cursor.getString(_cursorIndexOfKind);
                        long _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
                        int _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                        // Constructor arguments follow the column order id, kind, serverId,
                        // priority.
                        LocalSpendingCategoryHistory localSpendingCategoryHistory = new LocalSpendingCategoryHistory(_tmpId, _tmpKind, _tmpServerId, _tmpPriority);
                        _result.add(localSpendingCategoryHistory);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override // java.lang.Object
            public void finalize() {
                // Returns the pooled query only when the callable object is finalized, because
                // every re-run of the flow still needs it until then.
                _statement.release();
            }
        });
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Reports no converters, since every column here binds as a plain long or string.
        return Collections.EMPTY_LIST;
    }

    @Override // app.calendar.db.SpendingCategoryDao
    public Object getAll(Continuation<? super List<LocalSpendingCategoryHistory>> continuation) {
        // Acquired fresh for each getAll call, because the query serves only this one read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM spendingCategoryHistory ORDER BY priority ASC", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Runs once without a transaction and resumes the caller with the list.
        return CoroutinesRoom.execute(this.db, false, _cancellationSignal, new Callable<List<LocalSpendingCategoryHistory>>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public List<LocalSpendingCategoryHistory> call() throws Exception {
                Cursor _cursor = DBUtil.query(SpendingCategoryDaoImpl.this.db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
                    int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                    int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                    List<LocalSpendingCategoryHistory> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        String _tmpKind = _cursor.getString(_cursorIndexOfKind);
                        long _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
                        int _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                        LocalSpendingCategoryHistory localSpendingCategoryHistory = new LocalSpendingCategoryHistory(_tmpId, _tmpKind, _tmpServerId, _tmpPriority);
                        _result.add(localSpendingCategoryHistory);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Unlike in observeAll, the statement goes back to the pool right after the
                    // cursor closes, since nothing re-runs this callable.
                    _statement.release();
                }
            }
        }, continuation);
    }
}
