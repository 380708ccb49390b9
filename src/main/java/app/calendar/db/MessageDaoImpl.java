/*
 * Implements the message queries on a RoomDatabase. Writes go through Room's coroutine executor in
 * a transaction: inserts use an insertion adapter, while the clear and mark-read updates use
 * compiled statements that are acquired and released around each use. The two reads are flows that
 * Room re-runs whenever the message table changes, each turning cursor rows into results. The
 * DateConverter field is shared by the insert binding and the list read, so publishedAt is written
 * and read back through the same conversion. Both flows keep their pooled query alive for the
 * flow's lifetime and return it in finalize.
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

import app.database.migrations.DateConverter;
import app.db.entity.Message2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class MessageDaoImpl implements MessageDao {
    /**
     * Every transaction, statement, query and flow in this class runs against this database.
     */
    public final RoomDatabase db;

    /**
     * Writes whole Message2 rows; all seven columns are bound in the order listed in its SQL.
     */
    public final EntityInsertionAdapter<Message2> insertionAdapter;

    /**
     * Compiled once and reused; each use must acquire it and release it afterwards.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Bound per call to one serverId; shared the same way as the delete statement, so acquire and
     * release must pair.
     */
    public final SharedSQLiteStatement markReadStatement;
    /**
     * Converts publishedAt between Date and the stored Long for both the insert binding and the
     * observeAll read.
     */
    public final DateConverter converter = new DateConverter();

    public MessageDaoImpl(@NonNull RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<Message2>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            @NonNull
            public String createQuery() {
                // An id of 0 binds as NULL, so SQLite assigns a fresh row id; any other id is
                // inserted as given, and a clash aborts the statement with an exception.
                return "INSERT OR ABORT INTO `message` (`id`,`serverId`,`title`,`body`,`publishedAt`,`read`,`sequence`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull Message2 value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getServerId());
                stmt.bindString(3, value.getTitle());
                stmt.bindString(4, value.getBody());
                // The converted timestamp can be null, and then column 5 is bound to NULL instead
                // of being unboxed.
                Long _tmp = MessageDaoImpl.this.converter.toTimestamp(value.getPublishedAt());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp.longValue());
                }
                // Stored as 1 or 0, which is what the read=0 and read=1 tests in the other queries
                // compare against.
                int _tmp_1 = value.getRead() ? 1 : 0;
                stmt.bindLong(6, _tmp_1);
                // The int sequence is widened for bindLong; observeAll reads it back with getInt.
                stmt.bindLong(7, (long) value.getSequence());
            }
        };
        this.markReadStatement = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                return "UPDATE message SET read=1 WHERE serverId=?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                return "DELETE FROM message";
            }
        };
    }

    @Override // app.calendar.db.MessageDao
    public Object insertAll(final List<Message2> list, Continuation<? super Unit> continuation) {
        // The true flag makes Room run the callable inside a transaction on its transaction
        // executor; the caller suspends until it finishes.
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Unit call() throws Exception {
                // endTransaction() in finally always runs. setTransactionSuccessful() is skipped when insert(list) throws, for example on a
                // duplicate key.
                MessageDaoImpl.this.db.beginTransaction();
                try {
                    // The whole list goes in one transaction, so an aborted row rolls back the
                    // rows inserted before it in the same call.
                    MessageDaoImpl.this.insertionAdapter.insert(list);
                    MessageDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MessageDaoImpl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // app.calendar.db.MessageDao
    public Object markRead(final long j, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Unit call() throws Exception {
                // Every row carrying this serverId is set read; when no row matches, nothing
                // changes and no error is raised.
                SupportSQLiteStatement quickStmt = MessageDaoImpl.this.markReadStatement.acquire();
                quickStmt.bindLong(1, j);
                try {
                    MessageDaoImpl.this.db.beginTransaction();
                    try {
                        quickStmt.executeUpdateDelete();
                        MessageDaoImpl.this.db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        MessageDaoImpl.this.db.endTransaction();
                    }
                } finally {
                    // Hands the statement back for reuse even when the update or the transaction
                    // throws.
                    MessageDaoImpl.this.markReadStatement.release(quickStmt);
                }
            }
        }, continuation);
    }

    @Override // app.calendar.db.MessageDao
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Unit call() throws Exception {
                // The inner finally runs endTransaction() before the outer finally releases the shared
                // statement.
                SupportSQLiteStatement quickStmt = MessageDaoImpl.this.deleteAllStatement.acquire();
                try {
                    MessageDaoImpl.this.db.beginTransaction();
                    try {
                        // Clearing the table invalidates it, so both observe flows re-run, giving
                        // an empty list and a count of 0.
                        quickStmt.executeUpdateDelete();
                        MessageDaoImpl.this.db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        MessageDaoImpl.this.db.endTransaction();
                    }
                } finally {
                    MessageDaoImpl.this.deleteAllStatement.release(quickStmt);
                }
            }
        }, continuation);
    }

    @Override // app.calendar.db.MessageDao
    public Flow<List<Message2>> observeAll() {
        // Taken from Room's query pool once per observeAll call and reused on every re-run of the
        // flow, so it is released only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM message ORDER BY sequence ASC", 0);
        // No transaction here; Room re-runs the callable each time the message table is
        // invalidated and emits the new list.
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"message"}, new Callable<List<Message2>>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public List<Message2> call() throws Exception {
                boolean _tmpRead;
                Cursor _cursor = DBUtil.query(MessageDaoImpl.this.db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
                    int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedAt");
                    int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
                    int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                    // Sized to the row count; an empty table yields an empty list, not null.
                    List<Message2> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        long _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
                        String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        String _tmpBody = _cursor.getString(_cursorIndexOfBody);
                        Long _tmp = null;
                        // A NULL publishedAt reaches the converter as null; if the converter then
                        // gives null, the row is rejected with IllegalStateException, which
                        // reaches the flow's collector.
                        if (!_cursor.isNull(_cursorIndexOfPublishedAt)) {
                            _tmp = Long.valueOf(_cursor.getLong(_cursorIndexOfPublishedAt));
                        }
                        Date _tmpPublishedAt = MessageDaoImpl.this.converter.toDate(_tmp);
                        if (_tmpPublishedAt == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        int _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
                        // Any nonzero value reads as true, for example 1 gives true and 0 gives
                        // false.
                        if (_tmp_1 != 0) {
                            _tmpRead = true;
                        } else {
                            _tmpRead = false;
                        }
                        int _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
                        Message2 message = new Message2(_tmpId, _tmpServerId, _tmpTitle, _tmpBody, _tmpPublishedAt, _tmpRead, _tmpSequence);
                        _result.add(message);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override // java.lang.Object
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override // app.calendar.db.MessageDao
    public Flow<Integer> observeUnreadCount() {
        // The trailing % makes LIKE match any title that begins with the bracketed prefix, and NOT
        // excludes those rows.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM message WHERE read=0 AND title NOT LIKE '【デイリーガラポン当選】%'", 0);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"message"}, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Integer call() throws Exception {
                Cursor _cursor = DBUtil.query(MessageDaoImpl.this.db, _statement, false, null);
                try {
                    // COUNT yields one row even on an empty table, giving 0; the fallback 0 only
                    // covers a cursor with no row at all.
                    if (_cursor.moveToFirst()) {
                        int _tmp = _cursor.getInt(0);
                        return Integer.valueOf(_tmp);
                    }
                    return 0;
                } finally {
                    _cursor.close();
                }
            }

            @Override // java.lang.Object
            public void finalize() {
                // Returns the pooled query only when the callable object is finalized, since each
                // flow re-run needs it until then.
                _statement.release();
            }
        });
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Reports no converters; the DateConverter this class uses is created directly as one of
        // its fields.
        return Collections.EMPTY_LIST;
    }
}
