/*
 * Implements the family-size master-list DAO on a RoomDatabase by running each suspend call as a
 * Callable through CoroutinesRoom.execute. Construction prepares an insertion adapter for
 * sizeOfFamilyMaster rows and a shared DELETE statement, and later calls reuse both. deleteAll and
 * insert each wrap their writes in one transaction, so callers can clear the table and then refill
 * it. getAll maps the rows, ordered by sequence, back into SizeOfFamilyMaster objects.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.db.entity.SizeOfFamilyMaster;

public final class SizeOfFamilyDaoImpl implements MasterListDao {
    /**
     * Every statement, transaction and query in this class runs against this database.
     */
    public final RoomDatabase __db;
    /**
     * Shared DELETE reused across calls. Each acquire in deleteAll is paired with a release in a
     * finally block.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Holds the INSERT text and the per-entity binding that insert applies to each list element.
     */
    public final EntityInsertionAdapter<SizeOfFamilyMaster> __insertionAdapterOfSizeOfFamilyMaster;

    public SizeOfFamilyDaoImpl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSizeOfFamilyMaster = new EntityInsertionAdapter<SizeOfFamilyMaster>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            @NonNull
            public String createQuery() {
                // An id of 0 is bound as NULL through nullif, so an entity built with id 0 does
                // not store the literal 0. OR ABORT makes a constraint violation throw and back
                // out that statement.
                return "INSERT OR ABORT INTO `sizeOfFamilyMaster` (`id`,`serverId`,`name`,`sequence`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull SizeOfFamilyMaster entity) {
                // Indexes 1 to 4 must stay in the same order as the column list in createQuery.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getServerId());
                statement.bindString(3, entity.getName());
                statement.bindLong(4, entity.getSequence());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                return "DELETE FROM sizeOfFamilyMaster";
            }
        };
    }

    @Override // app.calendar.db.SizeOfFamilyDao
    public Object deleteAll(kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        // true tells CoroutinesRoom that this block is transactional.
        return CoroutinesRoom.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public kotlin.Unit call() throws Exception {
                // The statement is taken before beginTransaction() and given back in the outer finally, so it
                // returns to the shared pool even if beginTransaction() or executeUpdateDelete() throws.
                SupportSQLiteStatement _stmt = SizeOfFamilyDaoImpl.this.__preparedStmtOfDeleteAll.acquire();
                try {
                    SizeOfFamilyDaoImpl.this.__db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        // setTransactionSuccessful() is reached only when executeUpdateDelete() completed without throwing. endTransaction() in the
                        // finally runs on every path.
                        SizeOfFamilyDaoImpl.this.__db.setTransactionSuccessful();
                        return kotlin.Unit.INSTANCE;
                    } finally {
                        SizeOfFamilyDaoImpl.this.__db.endTransaction();
                    }
                } finally {
                    SizeOfFamilyDaoImpl.this.__preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override // app.calendar.db.SizeOfFamilyDao
    public Object insert(final List<SizeOfFamilyMaster> list, kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        // Elements are inserted in list order inside one transaction, so a list of three either
        // commits all three or, if any insert throws, none.
        return CoroutinesRoom.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public kotlin.Unit call() throws Exception {
                // Everything in the list goes through a single beginTransaction()/endTransaction() pair. If insert throws partway,
                // control skips setTransactionSuccessful() and goes straight to endTransaction().
                SizeOfFamilyDaoImpl.this.__db.beginTransaction();
                try {
                    SizeOfFamilyDaoImpl.this.__insertionAdapterOfSizeOfFamilyMaster.insert(list);
                    SizeOfFamilyDaoImpl.this.__db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    SizeOfFamilyDaoImpl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override // app.calendar.db.SizeOfFamilyDao
    public Object getAll(kotlin.coroutines.Continuation<? super List<SizeOfFamilyMaster>> $completion) {
        final String _sql = "SELECT * FROM sizeOfFamilyMaster ORDER BY sequence ASC";
        // The query is acquired from Room's pool with 0 bind arguments because the SQL is fixed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<SizeOfFamilyMaster>>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public List<SizeOfFamilyMaster> call() throws Exception {
                // The cursor is opened only when call() runs on Room's executor.
                Cursor _cursor = DBUtil.query(SizeOfFamilyDaoImpl.this.__db, _statement, false, null);
                try {
                    // Looking up each index once keeps the loop to plain reads; an absent column
                    // throws immediately.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                    // The list is presized to the row count; an empty table gives an empty list,
                    // not null.
                    List<SizeOfFamilyMaster> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // The constructor receives id, serverId, name and sequence in that order,
                        // and rows are added in ascending sequence.
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        int _tmpServerId = _cursor.getInt(_cursorIndexOfServerId);
                        String _tmpName = _cursor.getString(_cursorIndexOfName);
                        int _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
                        SizeOfFamilyMaster _item = new SizeOfFamilyMaster(_tmpId, _tmpServerId, _tmpName, _tmpSequence);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the query returned to the pool whether mapping
                    // finishes or throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns an empty list because every mapped value is a primitive or a String.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
