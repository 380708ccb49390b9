/*
 * Implements the marriage-status DAO on a RoomDatabase by wrapping each suspend call in a Callable
 * run through CoroutinesRoom.execute. The constructor builds two reusable pieces that later calls
 * share: an insertion adapter that holds the INSERT and binds an entity's four fields, and a
 * shared DELETE statement. deleteAll and insertAll each run in their own explicit transaction.
 * getAll reads through a pooled RoomSQLiteQuery and rebuilds each cursor row as a
 * MarriageStatusMaster.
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

import app.db.entity.MarriageStatusMaster;

public final class MarriageStatusDaoImpl implements MarriageStatusDao {
    public final RoomDatabase __db;
    /**
     * Pooled DELETE statement; each deleteAll acquires it and must release it so later calls can
     * reuse it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final EntityInsertionAdapter<MarriageStatusMaster> __insertionAdapterOfMarriageStatusMaster;

    public MarriageStatusDaoImpl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMarriageStatusMaster = new EntityInsertionAdapter<MarriageStatusMaster>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            @NonNull
            public String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL, while a nonzero id such as 7 is stored
                // as 7. OR ABORT makes a constraint clash throw and undo that statement.
                return "INSERT OR ABORT INTO `marriageStatusMaster` (`id`,`serverId`,`name`,`sequence`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull MarriageStatusMaster entity) {
                // Bind positions 1 to 4 follow the column list in createQuery; changing one order
                // without the other puts values in the wrong columns.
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
                return "DELETE FROM marriageStatusMaster";
            }
        };
    }

    @Override // app.calendar.db.MarriageStatusDao
    public Object deleteAll(kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        // true marks the block as transactional for CoroutinesRoom, matching the explicit
        // transaction opened inside.
        return CoroutinesRoom.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public kotlin.Unit call() throws Exception {
                // The statement is obtained before beginTransaction() and released in the outer finally, so a
                // throw from beginTransaction() or executeUpdateDelete() still returns it.
                SupportSQLiteStatement _stmt = MarriageStatusDaoImpl.this.__preparedStmtOfDeleteAll.acquire();
                try {
                    MarriageStatusDaoImpl.this.__db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        // setTransactionSuccessful() runs only after executeUpdateDelete() succeeds. endTransaction() in the finally runs whether or not
                        // it did.
                        MarriageStatusDaoImpl.this.__db.setTransactionSuccessful();
                        return kotlin.Unit.INSTANCE;
                    } finally {
                        MarriageStatusDaoImpl.this.__db.endTransaction();
                    }
                } finally {
                    MarriageStatusDaoImpl.this.__preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override // app.calendar.db.MarriageStatusDao
    public Object insertAll(final List<MarriageStatusMaster> list, kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        // An empty list still opens and commits a transaction that writes no rows.
        return CoroutinesRoom.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public kotlin.Unit call() throws Exception {
                // The whole list is inserted between one beginTransaction() and one endTransaction(). A throw from insert skips
                // setTransactionSuccessful().
                MarriageStatusDaoImpl.this.__db.beginTransaction();
                try {
                    MarriageStatusDaoImpl.this.__insertionAdapterOfMarriageStatusMaster.insert(list);
                    MarriageStatusDaoImpl.this.__db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    MarriageStatusDaoImpl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override // app.calendar.db.MarriageStatusDao
    public Object getAll(kotlin.coroutines.Continuation<? super List<MarriageStatusMaster>> $completion) {
        final String _sql = "SELECT * FROM marriageStatusMaster ORDER BY sequence ASC";
        // The SQL has no placeholders, hence a bind-argument count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<MarriageStatusMaster>>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public List<MarriageStatusMaster> call() throws Exception {
                // The query runs inside call() on Room's executor, not when getAll is invoked.
                Cursor _cursor = DBUtil.query(MarriageStatusDaoImpl.this.__db, _statement, false, null);
                try {
                    // Column indexes are resolved once before the loop; a missing column throws
                    // here rather than yielding wrong values.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                    List<MarriageStatusMaster> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Fields are passed to the constructor in the order id, serverId, name,
                        // sequence. Rows arrive by ascending sequence, so stored sequences 3, 1, 2
                        // come back as 1, 2, 3.
                        long _tmpLocalId = _cursor.getLong(_cursorIndexOfId);
                        int _tmpServerId = _cursor.getInt(_cursorIndexOfServerId);
                        String _tmpName = _cursor.getString(_cursorIndexOfName);
                        int _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
                        MarriageStatusMaster _item = new MarriageStatusMaster(_tmpLocalId, _tmpServerId, _tmpName, _tmpSequence);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor and returning the query to Room's pool happen on both
                    // return and throw; _statement must not be used after release.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Empty because every column is read straight from the cursor as a long, int or String, so no
     * converter is needed.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
