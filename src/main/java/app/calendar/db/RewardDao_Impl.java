/*
 * Implements RewardDao on Room against a reward table that is read as a single row. Insert and
 * update go through entity adapters inside explicit transactions, while getCount and get read with
 * LIMIT 1. get returns a Flow built with the table name, so Room re-runs the same Callable
 * whenever reward changes; that is why its query stays acquired instead of being released after
 * each run. The boolean challengeable is stored as 1 or 0 and read back as true for any non-zero
 * value.
 */
package app.calendar.db;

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
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.db.entity.Reward2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room-backed implementation of RewardDao over the reward table. Writes pass true to
 * CoroutinesRoom.execute and reads pass false.
 */
public final class RewardDao_Impl implements RewardDao {
    /**
     * The database that every adapter, statement and query in this class runs against.
     */
    public final RoomDatabase database;

    public final EntityInsertionAdapter<Reward2> insertionAdapter;

    /**
     * Builds the full-row UPDATE keyed by id; update uses it.
     */
    public final EntityDeletionOrUpdateAdapter<Reward2> deletionOrUpdateAdapter;

    public final SharedSQLiteStatement clearStatement;

    public RewardDao_Impl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Reward2>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns one. Any other id is
                // stored as given, and a constraint clash aborts with an exception.
                return "INSERT OR ABORT INTO `reward` (`id`,`priority`,`dailyLimit`,`imageUrl`,`challengeable`,`challengeableCount`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final Reward2 entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getPriority());
                statement.bindLong(3, entity.getDailyLimit());
                statement.bindString(4, entity.getImageUrl());
                // SQLite has no boolean type, so true is stored as 1 and false as 0.
                final int _tmp = entity.getChallengeable() ? 1 : 0;
                statement.bindLong(5, _tmp);
                statement.bindLong(6, entity.getChallengeableCount());
            }
        };
        this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<Reward2>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // id appears both in SET and in WHERE, and both are bound from the entity, so the
                // row keeps its id. An entity whose id matches no row updates nothing.
                return "UPDATE OR ABORT `reward` SET `id` = ?,`priority` = ?,`dailyLimit` = ?,`imageUrl` = ?,`challengeable` = ?,`challengeableCount` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final Reward2 entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getPriority());
                statement.bindLong(3, entity.getDailyLimit());
                statement.bindString(4, entity.getImageUrl());
                final int _tmp = entity.getChallengeable() ? 1 : 0;
                statement.bindLong(5, _tmp);
                statement.bindLong(6, entity.getChallengeableCount());
                // Placeholder 7 is the WHERE id, the same value as placeholder 1.
                statement.bindLong(7, entity.getId());
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM reward";
                return _query;
            }
        };
    }

    /**
     * Empty because the only non-primitive mapping, boolean to int, is done inline.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object update(final Reward2 reward, final Continuation<? super Unit> $completion) {
        // true runs the Callable on Room's transaction executor, which matches the explicit
        // transaction inside.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // handle returns the number of rows changed. That number is ignored, so
                    // updating a missing id completes normally.
                    deletionOrUpdateAdapter.handle(reward);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insert(final Reward2 reward, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // Without setTransactionSuccessful before endTransaction, the insert would be
                // rolled back.
                database.beginTransaction();
                try {
                    // insert discards the new rowid, unlike insertAndReturnId.
                    insertionAdapter.insert(reward);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getCount(final Continuation<? super Long> $completion) {
        // Selects one id, so the result is that row's id or null rather than a tally: a table with
        // ids 3 and 8 yields one of them.
        final String _sql = "SELECT id FROM reward LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The cancellation signal lets a cancelled caller stop the read. false is passed because a
        // single SELECT needs no transaction.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Long>() {
            @Override
            @Nullable
            public Long call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Long _result;
                    // moveToFirst is false on an empty table and isNull guards a NULL id; both
                    // cases give null.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = _cursor.getLong(0);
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

    @Override
    public Flow<Reward2> get() {
        final String _sql = "SELECT * FROM reward LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table list tells Room's invalidation tracker which writes should trigger a re-query.
        // false means each run is outside a transaction.
        return CoroutinesRoom.createFlow(database, false, new String[] {"reward"}, new Callable<Reward2>() {
            @Override
            @Nullable
            public Reward2 call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are resolved by name once per run, and a missing column
                    // throws before any row is mapped.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                    final int _cursorIndexOfDailyLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyLimit");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    final int _cursorIndexOfChallengeable = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeable");
                    final int _cursorIndexOfChallengeableCount = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeableCount");
                    final Reward2 _result;
                    // An empty table emits null rather than throwing.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final int _tmpPriority;
                        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                        final int _tmpDailyLimit;
                        _tmpDailyLimit = _cursor.getInt(_cursorIndexOfDailyLimit);
                        final String _tmpImageUrl;
                        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        final boolean _tmpChallengeable;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfChallengeable);
                        // Any non-zero stored value reads as true, so a stored 2 would also map to
                        // true.
                        _tmpChallengeable = _tmp != 0;
                        final int _tmpChallengeableCount;
                        _tmpChallengeableCount = _cursor.getInt(_cursorIndexOfChallengeableCount);
                        _result = new Reward2(_tmpId,_tmpPriority,_tmpDailyLimit,_tmpImageUrl,_tmpChallengeable,_tmpChallengeableCount);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query stays acquired while the flow may re-run it
            @Override
            public void finalize() {
                // Runs when the Callable is garbage-collected, so the query returns to Room's pool
                // only once the flow can no longer use it.
                _statement.release();
            }
        });
    }
}
