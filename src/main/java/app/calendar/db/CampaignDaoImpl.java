/*
 * Implements CampaignDao on a RoomDatabase by binding values into SQLite statements and mapping
 * cursor rows back into LocalCampaign objects. Writes run through CoroutinesRoom.execute inside an
 * explicit transaction, using statements that are built once in the constructor and reused on
 * every call. One-shot reads acquire a RoomSQLiteQuery, run it on a cursor and release it in
 * finally. Flow reads keep their query alive across re-emissions and release it only in finalize.
 * Dates cross the boundary through the shared converter field: they become nullable longs on write
 * and turn back into Date on read.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.database.migrations.DateConverter;
import app.db.entity.LocalCampaign;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import org.jetbrains.annotations.NotNull;

@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class CampaignDaoImpl implements CampaignDao {
    // Every query and transaction runs against this database, and Flow reads watch the campaign
    // table through its invalidation tracker.
    public final RoomDatabase __db;
    // Pairs the insert SQL with the binding of one LocalCampaign; insertAndReturnId on it yields
    // the SQLite row id of the new row.
    public final EntityInsertionAdapter<LocalCampaign> __insertionAdapterOfLocalCampaign;
    // Compiled once and reused by deleteAll; the acquire and release calls around it must always
    // be paired.
    public final SharedSQLiteStatement __deleteAllStatement;
    // Holds one placeholder for serverId, which deleteByServerId binds afresh on each use because
    // the statement is shared between calls.
    public final SharedSQLiteStatement __deleteByServerIdStatement;
    // One converter serves both binding and reading, so a Date written and later read back passes
    // through the same toTimestamp and toDate pair.
    public final DateConverter converter = new DateConverter();

    // All four reusable statements are created here, so they exist before any DAO method can run.
    public CampaignDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // The anonymous adapter supplies both the SQL and the way one LocalCampaign fills its 27
        // placeholders, numbered 1 to 27 in column order.
        this.__insertionAdapterOfLocalCampaign = new EntityInsertionAdapter<LocalCampaign>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // An id of 0 is stored as NULL so that SQLite assigns a new row id.
                return "INSERT OR ABORT INTO `campaign` (`id`,`serverId`,`title`,`anyItem`,`quantity`,`codeCoin`,`giftTitle`,`maxNumber`,`entryLimitNumber`,`start`,`end`,`readEnableAt`,`entryCount`,`readable`,`readAt`,`watchedResult`,`wonCount`,`description`,`thumbnailUrl`,`imageUrl`,`eggContentsUrl`,`eggWholeUrl`,`prizeType`,`prizePoint`,`sequence`,`priority`,`recently`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final LocalCampaign localCampaign) {
                // Placeholder 1 sits inside nullif(?, 0), so binding an id of 0 is what produces a
                // fresh row id. Any other id is stored as given, and INSERT OR ABORT makes the
                // insert throw if that id already exists.
                statement.bindLong(1, localCampaign.getId());
                statement.bindLong(2, localCampaign.getServerId());
                statement.bindString(3, localCampaign.getTitle());
                // Booleans are stored as 1 or 0, and the readers below turn any non-zero integer
                // back into true.
                final int _tmp = localCampaign.getAnyItem() ? 1 : 0;
                statement.bindLong(4, _tmp);
                statement.bindLong(5, localCampaign.getQuantity());
                statement.bindLong(6, localCampaign.getCodeCoin());
                statement.bindString(7, localCampaign.getGiftTitle());
                statement.bindLong(8, localCampaign.getMaxNumber());
                statement.bindLong(9, localCampaign.getEntryLimitNumber());
                // A Date the converter maps to null is bound as SQL NULL. The read side, however,
                // throws for NULL in start, end and readEnableAt, so among the dates only readAt
                // can round-trip as null.
                final Long _tmpStart = CampaignDaoImpl.this.converter.toTimestamp(localCampaign.getStart());
                if (_tmpStart == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, _tmpStart);
                }
                final Long _tmpEnd = CampaignDaoImpl.this.converter.toTimestamp(localCampaign.getEnd());
                if (_tmpEnd == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, _tmpEnd);
                }
                final Long _tmpReadEnableAt = CampaignDaoImpl.this.converter.toTimestamp(localCampaign.getReadEnableAt());
                if (_tmpReadEnableAt == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, _tmpReadEnableAt);
                }
                // Placeholder numbers must follow the column list in createQuery exactly; adding a
                // column in the middle means renumbering every bind after it.
                statement.bindLong(13, localCampaign.getEntryCount());
                final int _tmp_1 = localCampaign.getReadable() ? 1 : 0;
                statement.bindLong(14, _tmp_1);
                final Long _tmpReadAt = CampaignDaoImpl.this.converter.toTimestamp(localCampaign.getReadAt());
                if (_tmpReadAt == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, _tmpReadAt);
                }
                final int _tmp_2 = localCampaign.getWatchedResult() ? 1 : 0;
                statement.bindLong(16, _tmp_2);
                statement.bindLong(17, localCampaign.getWonCount());
                statement.bindString(18, localCampaign.getDescription());
                statement.bindString(19, localCampaign.getThumbnailUrl());
                statement.bindString(20, localCampaign.getImageUrl());
                statement.bindString(21, localCampaign.getEggContentsUrl());
                statement.bindString(22, localCampaign.getEggWholeUrl());
                statement.bindString(23, localCampaign.getPrizeType());
                // prizePoint is the only nullable number. A null Integer is bound as SQL NULL
                // rather than being unboxed, which would throw.
                if (localCampaign.getPrizePoint() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, localCampaign.getPrizePoint());
                }
                statement.bindLong(25, localCampaign.getSequence());
                statement.bindLong(26, localCampaign.getPriority());
                final int _tmp_3 = localCampaign.getRecently() ? 1 : 0;
                statement.bindLong(27, _tmp_3);
            }
        };
        // A SharedSQLiteStatement compiles its SQL once and reuses the compiled statement whenever
        // it is free.
        this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
            @NonNull
            @Override
            public String createQuery() {
                return "DELETE FROM campaign";
            }
        };
        this.__deleteByServerIdStatement = new SharedSQLiteStatement(__db) {
            @NonNull
            @Override
            public String createQuery() {
                return "DELETE FROM campaign WHERE serverId=?";
            }
        };
        // This sets watchedResult only on rows that have a readAt. Those are exactly the rows
        // countPendingWatch can count, so that count reads 0 once this has run.
        this.__markAllWatchedStatement = new SharedSQLiteStatement(__db) {
            @NonNull
            @Override
            public String createQuery() {
                return "UPDATE campaign SET watchedResult=1 WHERE readAt IS NOT NULL";
            }
        };
    }

    // Assigned in the constructor like the other statements; Java lets a final field be declared
    // after the constructor that sets it.
    public final SharedSQLiteStatement __markAllWatchedStatement;

    @Nullable
    @Override
    public Object insert(final LocalCampaign campaign, @NotNull final Continuation<? super Long> $completion) {
        // With the true flag, Room dispatches the callable on its transaction executor, and the
        // suspended caller resumes with the Long that call returns.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @NonNull
            @Override
            public Long call() throws Exception {
                Long _result;
                // Work between beginTransaction and endTransaction commits only if
                // setTransactionSuccessful was reached. If the insert throws, that step is
                // skipped, endTransaction rolls back, and the exception reaches the caller.
                __db.beginTransaction();
                try {
                    // For an entity whose id is 0, this is the row id SQLite picked; otherwise it
                    // is the id that was bound.
                    _result = __insertionAdapterOfLocalCampaign.insertAndReturnId(campaign);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return _result;
            }
        }, $completion);
    }

    @Nullable
    @Override
    public Object findEligibleId(@NotNull final String barcode, @NotNull final Date date, @NotNull final Continuation<? super Long> $completion) {
        // The date appears twice in the SQL, so it is bound to placeholders 2 and 3 with the same
        // converted value; the barcode is placeholder 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT commodity.id FROM commodity INNER JOIN campaign ON campaign.id = commodity.targetId WHERE commodity.kind='campaign' AND commodity.barcode = ? AND campaign.start <= ? AND ? <= campaign.`end` AND (campaign.entryLimitNumber = 0 OR campaign.entryCount < campaign.entryLimitNumber) LIMIT 1", 3);
        int _argIndex = 1;
        _statement.bindString(_argIndex, barcode);
        _argIndex = 2;
        // Example in converter units: with start 100 and end 200, a date of 150 passes 100 <= 150
        // and 150 <= 200. A date of 200 also passes, because both comparisons are inclusive.
        final Long _tmp = converter.toTimestamp(date);
        // If the converter returns null, both comparisons against NULL are never true in SQL, so
        // no row matches and the method yields null.
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp);
        }
        _argIndex = 3;
        final Long _tmp_1 = converter.toTimestamp(date);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp_1);
        }
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // false means a plain read that is not wrapped in a transaction.
        return CoroutinesRoom.execute(__db, false, cancellationSignal, new Callable<Long>() {
            @Nullable
            @Override
            public Long call() throws Exception {
                final Cursor cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    Long _result;
                    // LIMIT 1 leaves at most one row. With no row, there is no eligible campaign
                    // for this barcode and date, and the result is null rather than 0.
                    if (cursor.moveToFirst()) {
                        final Long id = cursor.isNull(0) ? null : cursor.getLong(0);
                        _result = id;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the query is returned to Room's pool in finally, so
                    // a throwing read leaks neither. The statement must not be touched after
                    // release.
                    cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    @NonNull
    public Flow<LocalCampaign> getByServerId(final long sid) {
        // The query is built and bound once, when the Flow is created; every later run of the Flow
        // reuses it with the same sid.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM campaign WHERE serverId=? LIMIT 1", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, sid);
        // Any committed change to the campaign table, including insert, deletes and
        // markAllWatched, re-runs call and emits its result.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"campaign"}, new Callable<LocalCampaign>() {
            @Nullable
            @Override
            public LocalCampaign call() throws Exception {
                final Cursor cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name on each run, and a column missing
                    // from the result makes the read throw.
                    final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    final int _cursorIndexOfAnyItem = CursorUtil.getColumnIndexOrThrow(cursor, "anyItem");
                    final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
                    final int _cursorIndexOfCodeCoin = CursorUtil.getColumnIndexOrThrow(cursor, "codeCoin");
                    final int _cursorIndexOfGiftTitle = CursorUtil.getColumnIndexOrThrow(cursor, "giftTitle");
                    final int _cursorIndexOfMaxNumber = CursorUtil.getColumnIndexOrThrow(cursor, "maxNumber");
                    final int _cursorIndexOfEntryLimitNumber = CursorUtil.getColumnIndexOrThrow(cursor, "entryLimitNumber");
                    final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(cursor, "start");
                    // The lookup uses the plain name end, while the SQL text wraps it in backticks
                    // because END is an SQL keyword.
                    final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(cursor, "end");
                    final int _cursorIndexOfReadEnableAt = CursorUtil.getColumnIndexOrThrow(cursor, "readEnableAt");
                    final int _cursorIndexOfEntryCount = CursorUtil.getColumnIndexOrThrow(cursor, "entryCount");
                    final int _cursorIndexOfReadable = CursorUtil.getColumnIndexOrThrow(cursor, "readable");
                    final int _cursorIndexOfReadAt = CursorUtil.getColumnIndexOrThrow(cursor, "readAt");
                    final int _cursorIndexOfWatchedResult = CursorUtil.getColumnIndexOrThrow(cursor, "watchedResult");
                    final int _cursorIndexOfWonCount = CursorUtil.getColumnIndexOrThrow(cursor, "wonCount");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                    final int _cursorIndexOfEggContentsUrl = CursorUtil.getColumnIndexOrThrow(cursor, "eggContentsUrl");
                    final int _cursorIndexOfEggWholeUrl = CursorUtil.getColumnIndexOrThrow(cursor, "eggWholeUrl");
                    final int _cursorIndexOfPrizeType = CursorUtil.getColumnIndexOrThrow(cursor, "prizeType");
                    final int _cursorIndexOfPrizePoint = CursorUtil.getColumnIndexOrThrow(cursor, "prizePoint");
                    final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
                    final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(cursor, "priority");
                    final int _cursorIndexOfRecently = CursorUtil.getColumnIndexOrThrow(cursor, "recently");
                    final LocalCampaign _result;
                    // Only the first returned row is mapped. When no campaign has this sid,
                    // _result stays null and the Flow emits null.
                    if (cursor.moveToFirst()) {
                        final long _tmpLocalId = cursor.getLong(_cursorIndexOfLocalId);
                        final long _tmpServerId = cursor.getLong(_cursorIndexOfServerId);
                        final String _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                        final boolean _tmpAnyItem = cursor.getInt(_cursorIndexOfAnyItem) != 0;
                        final int _tmpQuantity = cursor.getInt(_cursorIndexOfQuantity);
                        final int _tmpCodeCoin = cursor.getInt(_cursorIndexOfCodeCoin);
                        final String _tmpGiftTitle = cursor.getString(_cursorIndexOfGiftTitle);
                        final int _tmpMaxNumber = cursor.getInt(_cursorIndexOfMaxNumber);
                        final int _tmpEntryLimitNumber = cursor.getInt(_cursorIndexOfEntryLimitNumber);
                        // A NULL start, or a converter that returns null, aborts the whole read
                        // with IllegalStateException instead of building a LocalCampaign with a
                        // missing date. end and readEnableAt follow the same rule.
                        final Date _tmpStart = converter.toDate((cursor.isNull(_cursorIndexOfStart) ? null : cursor.getLong(_cursorIndexOfStart)));
                        if (_tmpStart == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        final Date _tmpEnd = converter.toDate((cursor.isNull(_cursorIndexOfEnd) ? null : cursor.getLong(_cursorIndexOfEnd)));
                        if (_tmpEnd == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        final Date _tmpReadEnableAt = converter.toDate((cursor.isNull(_cursorIndexOfReadEnableAt) ? null : cursor.getLong(_cursorIndexOfReadEnableAt)));
                        if (_tmpReadEnableAt == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        final int _tmpEntryCount = cursor.getInt(_cursorIndexOfEntryCount);
                        final boolean _tmpReadable = cursor.getInt(_cursorIndexOfReadable) != 0;
                        // readAt is the one date allowed to be null, which matches how the insert
                        // binds it.
                        final Date _tmpReadAt = converter.toDate((cursor.isNull(_cursorIndexOfReadAt) ? null : cursor.getLong(_cursorIndexOfReadAt)));
                        final boolean _tmpWatchedResult = cursor.getInt(_cursorIndexOfWatchedResult) != 0;
                        final int _tmpWonCount = cursor.getInt(_cursorIndexOfWonCount);
                        final String _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                        final String _tmpThumbnailUrl = cursor.getString(_cursorIndexOfThumbnailUrl);
                        final String _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
                        final String _tmpEggContentsUrl = cursor.getString(_cursorIndexOfEggContentsUrl);
                        final String _tmpEggWholeUrl = cursor.getString(_cursorIndexOfEggWholeUrl);
                        final String _tmpPrizeType = cursor.getString(_cursorIndexOfPrizeType);
                        final Integer _tmpPrizePoint;
                        // getInt cannot represent NULL, so isNull is checked first to keep a
                        // missing prize point distinct from a stored number.
                        if (cursor.isNull(_cursorIndexOfPrizePoint)) {
                            _tmpPrizePoint = null;
                        } else {
                            _tmpPrizePoint = cursor.getInt(_cursorIndexOfPrizePoint);
                        }
                        final int _tmpSequence = cursor.getInt(_cursorIndexOfSequence);
                        final int _tmpPriority = cursor.getInt(_cursorIndexOfPriority);
                        final boolean _tmpRecently = cursor.getInt(_cursorIndexOfRecently) != 0;
                        // Arguments follow LocalCampaign's constructor order, which is also the
                        // column order of the insert statement.
                        _result = new LocalCampaign(_tmpLocalId, _tmpServerId, _tmpTitle, _tmpAnyItem, _tmpQuantity, _tmpCodeCoin, _tmpGiftTitle, _tmpMaxNumber, _tmpEntryLimitNumber, _tmpStart, _tmpEnd, _tmpReadEnableAt, _tmpEntryCount, _tmpReadable, _tmpReadAt, _tmpWatchedResult, _tmpWonCount, _tmpDescription, _tmpThumbnailUrl, _tmpImageUrl, _tmpEggContentsUrl, _tmpEggWholeUrl, _tmpPrizeType, _tmpPrizePoint, _tmpSequence, _tmpPriority, _tmpRecently);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run; the query stays alive for the next
                    // emission.
                    cursor.close();
                }
            }

            // The shared query is released only when this callable is finalized, because the Flow
            // may run it any number of times before then.
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    @Nullable
    public Object getIdByServerId(final long sid, @NotNull final Continuation<? super Long> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM campaign WHERE serverId=?", 1);
        final int _argIndex = 1;
        _statement.bindLong(_argIndex, sid);
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, cancellationSignal, new Callable<Long>() {
            @NonNull
            @Override
            public Long call() throws Exception {
                final Cursor cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Long _result;
                    // If several rows share the sid, the first row's id is returned; if none
                    // match, 0 is returned. Because insert turns an id of 0 into a fresh row id,
                    // rows stored through insert never have id 0, so 0 signals that the campaign
                    // is absent.
                    if (cursor.moveToFirst()) {
                        _result = cursor.getLong(0);
                    } else {
                        _result = 0L;
                    }
                    return _result;
                } finally {
                    cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    @NonNull
    public Flow<List<LocalCampaign>> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM campaign ORDER BY sequence ASC", 0);
        // Re-queries the whole table on every change to campaign, so each emission is a complete
        // snapshot rather than a delta.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"campaign"}, new Callable<List<LocalCampaign>>() {
            @NonNull
            @Override
            public List<LocalCampaign> call() throws Exception {
                final Cursor cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    final int _cursorIndexOfAnyItem = CursorUtil.getColumnIndexOrThrow(cursor, "anyItem");
                    final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
                    final int _cursorIndexOfCodeCoin = CursorUtil.getColumnIndexOrThrow(cursor, "codeCoin");
                    final int _cursorIndexOfGiftTitle = CursorUtil.getColumnIndexOrThrow(cursor, "giftTitle");
                    final int _cursorIndexOfMaxNumber = CursorUtil.getColumnIndexOrThrow(cursor, "maxNumber");
                    final int _cursorIndexOfEntryLimitNumber = CursorUtil.getColumnIndexOrThrow(cursor, "entryLimitNumber");
                    final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(cursor, "start");
                    final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(cursor, "end");
                    final int _cursorIndexOfReadEnableAt = CursorUtil.getColumnIndexOrThrow(cursor, "readEnableAt");
                    final int _cursorIndexOfEntryCount = CursorUtil.getColumnIndexOrThrow(cursor, "entryCount");
                    final int _cursorIndexOfReadable = CursorUtil.getColumnIndexOrThrow(cursor, "readable");
                    final int _cursorIndexOfReadAt = CursorUtil.getColumnIndexOrThrow(cursor, "readAt");
                    final int _cursorIndexOfWatchedResult = CursorUtil.getColumnIndexOrThrow(cursor, "watchedResult");
                    final int _cursorIndexOfWonCount = CursorUtil.getColumnIndexOrThrow(cursor, "wonCount");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                    final int _cursorIndexOfEggContentsUrl = CursorUtil.getColumnIndexOrThrow(cursor, "eggContentsUrl");
                    final int _cursorIndexOfEggWholeUrl = CursorUtil.getColumnIndexOrThrow(cursor, "eggWholeUrl");
                    final int _cursorIndexOfPrizeType = CursorUtil.getColumnIndexOrThrow(cursor, "prizeType");
                    final int _cursorIndexOfPrizePoint = CursorUtil.getColumnIndexOrThrow(cursor, "prizePoint");
                    final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
                    final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(cursor, "priority");
                    final int _cursorIndexOfRecently = CursorUtil.getColumnIndexOrThrow(cursor, "recently");
                    // The list is presized to the cursor's row count. An empty table yields an
                    // empty list, never null.
                    final ArrayList<LocalCampaign> _result = new ArrayList<LocalCampaign>(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row in
                    // ascending sequence order.
                    while (cursor.moveToNext()) {
                        final LocalCampaign _item;
                        final long _tmpLocalId = cursor.getLong(_cursorIndexOfLocalId);
                        final long _tmpServerId = cursor.getLong(_cursorIndexOfServerId);
                        final String _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                        final boolean _tmpAnyItem = cursor.getInt(_cursorIndexOfAnyItem) != 0;
                        final int _tmpQuantity = cursor.getInt(_cursorIndexOfQuantity);
                        final int _tmpCodeCoin = cursor.getInt(_cursorIndexOfCodeCoin);
                        final String _tmpGiftTitle = cursor.getString(_cursorIndexOfGiftTitle);
                        final int _tmpMaxNumber = cursor.getInt(_cursorIndexOfMaxNumber);
                        final int _tmpEntryLimitNumber = cursor.getInt(_cursorIndexOfEntryLimitNumber);
                        // One row with a NULL start, end or readEnableAt fails the entire list
                        // with IllegalStateException, not only that row.
                        final Date _tmpStart = converter.toDate((cursor.isNull(_cursorIndexOfStart) ? null : cursor.getLong(_cursorIndexOfStart)));
                        if (_tmpStart == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        final Date _tmpEnd = converter.toDate((cursor.isNull(_cursorIndexOfEnd) ? null : cursor.getLong(_cursorIndexOfEnd)));
                        if (_tmpEnd == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        final Date _tmpReadEnableAt = converter.toDate((cursor.isNull(_cursorIndexOfReadEnableAt) ? null : cursor.getLong(_cursorIndexOfReadEnableAt)));
                        if (_tmpReadEnableAt == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        final int _tmpEntryCount = cursor.getInt(_cursorIndexOfEntryCount);
                        final boolean _tmpReadable = cursor.getInt(_cursorIndexOfReadable) != 0;
                        final Date _tmpReadAt = converter.toDate((cursor.isNull(_cursorIndexOfReadAt) ? null : cursor.getLong(_cursorIndexOfReadAt)));
                        final boolean _tmpWatchedResult = cursor.getInt(_cursorIndexOfWatchedResult) != 0;
                        final int _tmpWonCount = cursor.getInt(_cursorIndexOfWonCount);
                        final String _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                        final String _tmpThumbnailUrl = cursor.getString(_cursorIndexOfThumbnailUrl);
                        final String _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
                        final String _tmpEggContentsUrl = cursor.getString(_cursorIndexOfEggContentsUrl);
                        final String _tmpEggWholeUrl = cursor.getString(_cursorIndexOfEggWholeUrl);
                        final String _tmpPrizeType = cursor.getString(_cursorIndexOfPrizeType);
                        final Integer _tmpPrizePoint;
                        if (cursor.isNull(_cursorIndexOfPrizePoint)) {
                            _tmpPrizePoint = null;
                        } else {
                            _tmpPrizePoint = cursor.getInt(_cursorIndexOfPrizePoint);
                        }
                        final int _tmpSequence = cursor.getInt(_cursorIndexOfSequence);
                        final int _tmpPriority = cursor.getInt(_cursorIndexOfPriority);
                        final boolean _tmpRecently = cursor.getInt(_cursorIndexOfRecently) != 0;
                        _item = new LocalCampaign(_tmpLocalId, _tmpServerId, _tmpTitle, _tmpAnyItem, _tmpQuantity, _tmpCodeCoin, _tmpGiftTitle, _tmpMaxNumber, _tmpEntryLimitNumber, _tmpStart, _tmpEnd, _tmpReadEnableAt, _tmpEntryCount, _tmpReadable, _tmpReadAt, _tmpWatchedResult, _tmpWonCount, _tmpDescription, _tmpThumbnailUrl, _tmpImageUrl, _tmpEggContentsUrl, _tmpEggWholeUrl, _tmpPrizeType, _tmpPrizePoint, _tmpSequence, _tmpPriority, _tmpRecently);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    cursor.close();
                }
            }

            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    @NonNull
    public Flow<Integer> countReadable() {
        // The insert stores readable as 1 or 0, so readable = 1 matches the rows written with
        // true. An empty table counts 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(id) FROM campaign WHERE readable = 1 ORDER BY sequence LIMIT 1", 0);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"campaign"}, new Callable<Integer>() {
            @NonNull
            @Override
            public Integer call() throws Exception {
                final Cursor cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    if (cursor.moveToFirst()) {
                        _result = cursor.getInt(0);
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    cursor.close();
                }
            }

            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    @Nullable
    public Object getSequenceByServerId(final long sid,
                                        @NotNull final Continuation<? super Integer> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT sequence FROM campaign WHERE serverId=?", 1);
        final int _argIndex = 1;
        _statement.bindLong(_argIndex, sid);
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, cancellationSignal, new Callable<Integer>() {
            @NonNull
            @Override
            public Integer call() throws Exception {
                final Cursor cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // A stored sequence of 0 and a missing campaign both give 0 here, so the
                    // result alone cannot tell those cases apart. getIdByServerId returning 0 is
                    // what marks absence.
                    if (cursor.moveToFirst()) {
                        _result = cursor.getInt(0);
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    @NonNull
    public Flow<Integer> countPendingWatch() {
        // Counts rows that have a readAt but whose watchedResult is still 0. markAllWatched flips
        // every such row to 1, so after it commits this Flow re-emits 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(id) FROM campaign WHERE watchedResult = 0 AND readAt IS NOT NULL ORDER BY sequence LIMIT 1", 0);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"campaign"}, new Callable<Integer>() {
            @NonNull
            @Override
            public Integer call() throws Exception {
                final Cursor cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    if (cursor.moveToFirst()) {
                        _result = cursor.getInt(0);
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    cursor.close();
                }
            }

            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    @Nullable
    public Object deleteByServerId(final long sid,
                                   @NotNull final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @NonNull
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired before the transaction and released in the
                // outer finally, so it goes back to the pool even when the delete or the commit
                // throws.
                final SupportSQLiteStatement _stmt = __deleteByServerIdStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, sid);
                Unit _result;
                try {
                    __db.beginTransaction();
                    try {
                        // Removes every row with this serverId, not just one. A sid with no rows
                        // changes nothing, and the call still completes with Unit.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        _result = Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __deleteByServerIdStatement.release(_stmt);
                }
                return _result;
            }
        }, $completion);
    }

    @Override
    @Nullable
    public Object deleteAll(@NotNull final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @NonNull
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
                Unit _result;
                try {
                    __db.beginTransaction();
                    try {
                        // Empties the campaign table. After the transaction ends, Flow readers
                        // re-emit: getAll sends an empty list and getByServerId sends null.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        _result = Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __deleteAllStatement.release(_stmt);
                }
                return _result;
            }
        }, $completion);
    }

    @Override
    @Nullable
    public Object markAllWatched(@NotNull final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @NonNull
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __markAllWatchedStatement.acquire();
                Unit _result;
                try {
                    __db.beginTransaction();
                    try {
                        // Rows with a NULL readAt keep their watchedResult unchanged.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        _result = Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __markAllWatchedStatement.release(_stmt);
                }
                return _result;
            }
        }, $completion);
    }


    // Lists no converter classes, because the DateConverter this class uses is the one it
    // constructs in its own converter field.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
