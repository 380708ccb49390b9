/*
 * Implements CommodityDao on Room. The constructor builds one insertion adapter and two reusable
 * delete statements tied to the database. Each method hands a Callable to CoroutinesRoom.execute,
 * and the suspend caller resumes with its result. Writes wrap their statement in beginTransaction,
 * setTransactionSuccessful and endTransaction, while the read maps each cursor row into a
 * LocalCommodity column by column. Shared statements are acquired before use and released in
 * finally, so the next call can reuse them.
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

import app.db.entity.LocalCommodity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-backed CommodityDao over the commodity table. Each write calls database.endTransaction() in finally, so
 * it runs even when the statement throws.
 */
public final class CommodityDao_Impl implements CommodityDao {
    /**
     * The database that every adapter, statement and query here runs against, and the one passed
     * to each CoroutinesRoom call.
     */
    public final RoomDatabase database;

    /**
     * Builds and binds the INSERT for a LocalCommodity; only insert uses it.
     */
    public final EntityInsertionAdapter<LocalCommodity> insertionAdapter;

    /**
     * A reusable compiled DELETE by kind: each call acquires it, binds, runs it, then releases it
     * so later calls can reuse it.
     */
    public final SharedSQLiteStatement deleteByKindStatement;

    /**
     * Follows the same reuse pattern as deleteByKindStatement, with kind and targetId bound.
     */
    public final SharedSQLiteStatement deleteByKindAndTargetStatement;

    public CommodityDao_Impl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<LocalCommodity>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh rowid: id 0
                // becomes the next free id, while id 7 is stored as 7. OR ABORT makes a constraint
                // clash fail the statement and throw.
                return "INSERT OR ABORT INTO `commodity` (`id`,`serverId`,`kind`,`targetId`,`sequence`,`name`,`maker`,`barcode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final LocalCommodity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getServerId());
                statement.bindString(3, entity.getKind());
                statement.bindLong(4, entity.getTargetId());
                statement.bindLong(5, entity.getSequence());
                statement.bindString(6, entity.getName());
                // maker is the only nullable column here, so it is bound as SQL NULL instead of a
                // string.
                if (entity.getMaker() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getMaker());
                }
                statement.bindString(8, entity.getBarcode());
            }
        };
        this.deleteByKindStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM commodity WHERE kind=?";
                return _query;
            }
        };
        this.deleteByKindAndTargetStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM commodity WHERE kind=? AND targetId=?";
                return _query;
            }
        };
    }

    /**
     * No type converters are needed, since every column maps directly to a long, an int or a
     * string.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(final LocalCommodity commodity,
            final Continuation<? super Long> $completion) {
        // true asks Room to run the Callable on its transaction executor, which matches the write
        // inside.
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            @NonNull
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    // Returns the rowid SQLite assigned, which is the new id when nullif mapped an
                    // id of 0 to NULL.
                    final Long _result = insertionAdapter.insertAndReturnId(commodity);
                    // Without this mark, endTransaction rolls the insert back.
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteByKind(final String kind, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The shared statement is compiled once, and kind is bound to placeholder 1 on
                // each call.
                final SupportSQLiteStatement _stmt = deleteByKindStatement.acquire();
                _stmt.bindString(1, kind);
                try {
                    database.beginTransaction();
                    try {
                        // Deleting zero rows is not an error, and the returned count is ignored.
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Releasing hands the statement back so the next deleteByKind can reuse it.
                    deleteByKindStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteByKindAndTargetId(final String kind, final long targetId,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteByKindAndTargetStatement.acquire();
                _stmt.bindString(1, kind);
                // targetId binds to placeholder 2 as a long, matching the second ? in the query.
                _stmt.bindLong(2, targetId);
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
                    deleteByKindAndTargetStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object findByKindAndTargetId(final String kind, final long targetId,
            final Continuation<? super List<LocalCommodity>> $completion) {
        final String _sql = "SELECT * FROM commodity WHERE kind=? AND targetId=? ORDER BY sequence";
        // Acquires a pooled query with two argument slots, one per ? in _sql.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindString(_argIndex, kind);
        _argIndex = 2;
        _statement.bindLong(_argIndex, targetId);
        // Cancelling the calling coroutine triggers this signal, which can stop the query mid-run.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false because this is a plain read that needs no transaction.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<LocalCommodity>>() {
            @Override
            @NonNull
            public List<LocalCommodity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are looked up once by name, and a missing column throws
                    // IllegalArgumentException before any row is read.
                    final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                    final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
                    final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
                    final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfMaker = CursorUtil.getColumnIndexOrThrow(_cursor, "maker");
                    final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
                    // The list is pre-sized to the row count; an empty result yields an empty
                    // list, never null.
                    final List<LocalCommodity> _result = new ArrayList<LocalCommodity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LocalCommodity _item;
                        final long _tmpLocalId;
                        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
                        final long _tmpServerId;
                        _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
                        final String _tmpKind;
                        _tmpKind = _cursor.getString(_cursorIndexOfKind);
                        final long _tmpTargetId;
                        _tmpTargetId = _cursor.getLong(_cursorIndexOfTargetId);
                        final int _tmpSequence;
                        // sequence is read as an int, and ORDER BY sequence delivers the rows in
                        // ascending order, for example 1, 2, 5.
                        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpMaker;
                        // Checking isNull keeps a NULL maker as null rather than relying on
                        // getString.
                        if (_cursor.isNull(_cursorIndexOfMaker)) {
                            _tmpMaker = null;
                        } else {
                            _tmpMaker = _cursor.getString(_cursorIndexOfMaker);
                        }
                        final String _tmpBarcode;
                        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
                        _item = new LocalCommodity(_tmpLocalId,_tmpServerId,_tmpKind,_tmpTargetId,_tmpSequence,_tmpName,_tmpMaker,_tmpBarcode);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Both the cursor and the pooled query are released even if mapping throws.
                    _statement.release();
                }
            }
        }, $completion);
    }
}
