/*
 * Room implementation of ReviewDao over two tables: reviewCommodity, holding ReviewCommodity2
 * rows, and userReview, holding LocalUserReview rows. The constructor prepares insertion adapters
 * and reusable SharedSQLiteStatements. Each write method acquires a statement, binds its arguments
 * and runs it inside a transaction through CoroutinesRoom.execute, then releases it. countByTarget
 * runs a single read. observeByKind and observeById return Flows that re-query when their table
 * changes. DateConverter maps Date values to and from Long timestamps, and kindToString and
 * stringToKind store ReviewKind as text, so both directions must agree for stored rows to read
 * back.
 */
package app.calendar.db;

import android.database.Cursor;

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

import app.database.migrations.DateConverter;
import app.db.entity.LocalUserReview;
import app.db.entity.ReviewCommodity2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import jp.cyrinix.code.model.review.ReviewKind;

/**
 * Every field is final and set up once for the single RoomDatabase passed to the constructor.
 */
public final class ReviewDaoImpl implements ReviewDao {
    /**
     * Shared by both insertion adapters, updateText and the two Flow readers, so every stored date
     * uses the same timestamp encoding.
     */
    public final DateConverter converter = new DateConverter();
    public final EntityInsertionAdapter<ReviewCommodity2> commodityInsertionAdapter;
    public final RoomDatabase database;
    /**
     * Each SharedSQLiteStatement below is reused across calls; every acquire() in the methods is
     * matched by a release() in a finally block so the statement can be handed out again.
     */
    public final SharedSQLiteStatement deleteAllCommodityReviewsStatement;
    public final SharedSQLiteStatement deleteAllUserReviewsStatement;
    public final SharedSQLiteStatement deleteCommodityReviewsStatement;
    public final SharedSQLiteStatement deleteNonMyUserReviewsStatement;
    public final SharedSQLiteStatement deleteUserReviewsByCommodityStatement;
    public final SharedSQLiteStatement deleteUserReviewsByKindStatement;
    public final EntityInsertionAdapter<LocalUserReview> userReviewInsertionAdapter;
    public final SharedSQLiteStatement updateLikesStatement;
    public final SharedSQLiteStatement updateMyReviewStatement;
    public final SharedSQLiteStatement updateUserReviewCommentAndScoreStatement;

    /**
     * Only builds the query objects; no SQL runs until a method uses them.
     */
    public ReviewDaoImpl(@NonNull RoomDatabase database) {
        this.database = database;
        this.commodityInsertionAdapter = new EntityInsertionAdapter<ReviewCommodity2>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, leaving the id to the database for a
                // new entity, while a non-zero id such as 7 is written as given. INSERT OR ABORT
                // makes a conflicting row fail the statement with an exception.
                return "INSERT OR ABORT INTO `reviewCommodity` (`id`,`commodityId`,`name`,`makerName`,`barcode`,`averageScore`,`universe`,`commentNumber`,`purchaseRank`,`reviewRank`,`categoryId`,`categoryName`,`imageUrl`,`lastPurchasedItemId`,`lastPurchasedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull ReviewCommodity2 value) {
                // Bind indexes follow the column list above: 1 is id, 2 is commodityId, and so on
                // up to 15 for lastPurchasedAt.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getCommodityId());
                statement.bindString(3, value.getName());
                statement.bindString(4, value.getMakerName());
                statement.bindString(5, value.getBarcode());
                // The nullable fields (averageScore, categoryId, lastPurchasedItemId) get an
                // explicit NULL when absent. The primitive fields are always bound.
                if (value.getAverageScore() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindDouble(6, value.getAverageScore().doubleValue());
                }
                statement.bindLong(7, value.getUniverse());
                statement.bindLong(8, value.getCommentNumber());
                statement.bindLong(9, value.getPurchaseRank());
                statement.bindLong(10, value.getReviewRank());
                if (value.getCategoryId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, value.getCategoryId().longValue());
                }
                statement.bindString(12, value.getCategoryName());
                statement.bindString(13, value.getImageUrl());
                if (value.getLastPurchasedItemId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, value.getLastPurchasedItemId().longValue());
                }
                // The date goes through the shared converter, and a null result is stored as SQL
                // NULL.
                Long timestamp = ReviewDaoImpl.this.converter.toTimestamp(value.getLastPurchasedAt());
                if (timestamp == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, timestamp.longValue());
                }
            }
        };
        this.userReviewInsertionAdapter = new EntityInsertionAdapter<LocalUserReview>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // The same nullif id rule and OR ABORT conflict handling apply to userReview rows.
                return "INSERT OR ABORT INTO `userReview` (`id`,`serverId`,`myReview`,`commodityId`,`comment`,`likes`,`myLikeId`,`age`,`sexId`,`address1Id`,`score`,`imageUrl`,`reviewKind`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull LocalUserReview value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getServerId());
                // The boolean is stored as 1 or 0. observeByKind reads it back as "not 0", and the
                // myReview = 0 and myReview=1 filters below depend on this encoding.
                statement.bindLong(3, value.getMyReview() ? 1L : 0L);
                statement.bindLong(4, value.getCommodityId());
                statement.bindString(5, value.getComment());
                statement.bindLong(6, value.getLikes());
                if (value.getMyLikeId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getMyLikeId().longValue());
                }
                statement.bindLong(8, value.getAge());
                statement.bindLong(9, value.getSexId());
                statement.bindLong(10, value.getAddress1Id());
                statement.bindDouble(11, value.getScore());
                statement.bindString(12, value.getImageUrl());
                // The kind is stored as its text name. kindToString throws
                // IllegalArgumentException for a value it does not list, which makes the insert
                // fail.
                statement.bindString(13, ReviewDaoImpl.this.kindToString(value.getReviewKind()));
                // updatedAt may be bound as NULL here, but observeByKind throws on a NULL
                // updatedAt, so rows written this way cannot be read back through that Flow.
                Long timestamp = ReviewDaoImpl.this.converter.toTimestamp(value.getUpdatedAt());
                if (timestamp == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, timestamp.longValue());
                }
            }
        };
        this.deleteCommodityReviewsStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM reviewCommodity WHERE commodityId = ?";
            }
        };
        this.deleteAllCommodityReviewsStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM reviewCommodity";
            }
        };
        this.deleteUserReviewsByCommodityStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM userReview WHERE commodityId = ?";
            }
        };
        this.deleteUserReviewsByKindStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM userReview WHERE commodityId = ? AND reviewKind = ?";
            }
        };
        this.deleteNonMyUserReviewsStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Differs from the statement above only by myReview = 0, so the user's own review
                // for that commodity and kind survives while the others are removed.
                return "DELETE FROM userReview\n            WHERE commodityId = ?\n            AND reviewKind = ?\n            AND myReview = 0\n        ";
            }
        };
        this.deleteAllUserReviewsStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM userReview";
            }
        };
        this.updateUserReviewCommentAndScoreStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Matched by serverId rather than the local id, so every local row carrying that
                // server id is changed.
                return "UPDATE userReview SET comment = ?, score = ? WHERE serverId = ?";
            }
        };
        this.updateMyReviewStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Changes only the user's own review (myReview=1) of the commodity. Placeholders
                // are comment, score, updatedAt, then commodityId, the order updateText binds them
                // in.
                return "UPDATE userReview\n        SET comment = ?, score = ?, updatedAt = ?\n        WHERE commodityId = ?\n        AND myReview=1";
            }
        };
        this.updateLikesStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Placeholders are likes, myLikeId, then serverId, matching the bind order in
                // updateRating.
                return "UPDATE userReview SET likes = ?, myLikeId = ? WHERE serverId = ?";
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // The DAO declares no extra type converters; DateConverter is created directly in the
        // field above.
        return Collections.EMPTY_LIST;
    }

    /**
     * The returned strings are what is stored in the reviewKind column. Renaming one without
     * changing stringToKind would make existing rows unreadable.
     */
    public final String kindToString(@NonNull ReviewKind _enumValue) {
        switch (_enumValue) {
            case REVIEW:
                return "REVIEW";
            case PHOTO:
                return "PHOTO";
            case PACKAGE:
                return "PACKAGE";
            case USE:
                return "USE";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _enumValue);
        }
    }

    /**
     * Inverse of kindToString. Any other text throws, so one row with an unrecognised kind makes
     * the whole observeByKind query fail.
     */
    public final ReviewKind stringToKind(@NonNull String _value) {
        switch (_value) {
            case "REVIEW":
                return ReviewKind.REVIEW;
            case "PACKAGE":
                return ReviewKind.PACKAGE;
            case "USE":
                return ReviewKind.USE;
            case "PHOTO":
                return ReviewKind.PHOTO;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * Rewrites comment, score and updatedAt on the user's own review of commodityId. If no such
     * row exists, nothing changes and no error is raised.
     */
    @Override
    public Object updateText(long commodityId, String comment, double score, Date updatedAt, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<kotlin.Unit>() {
            @Override
            @NonNull
            public kotlin.Unit call() throws Exception {
                SupportSQLiteStatement _stmt = ReviewDaoImpl.this.updateMyReviewStatement.acquire();
                _stmt.bindString(1, comment);
                _stmt.bindDouble(2, score);
                // A null updatedAt, or one the converter maps to null, is stored as SQL NULL.
                Long timestamp = ReviewDaoImpl.this.converter.toTimestamp(updatedAt);
                if (timestamp == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindLong(3, timestamp.longValue());
                }
                _stmt.bindLong(4, commodityId);
                // The transaction nests inside the statement's try, so endTransaction runs first
                // and the statement is still released if the update throws. Skipping
                // setTransactionSuccessful on an exception rolls the change back.
                try {
                    ReviewDaoImpl.this.database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        ReviewDaoImpl.this.database.setTransactionSuccessful();
                        return kotlin.Unit.INSTANCE;
                    } finally {
                        ReviewDaoImpl.this.database.endTransaction();
                    }
                } finally {
                    ReviewDaoImpl.this.updateMyReviewStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public kotlinx.coroutines.flow.Flow<List<LocalUserReview>> observeByKind(long commodityId, ReviewKind kind) {
        // The query is acquired and bound once when the Flow is created, then reused for every
        // re-run. It is released only in finalize below, not after each emission.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM userReview\n        WHERE commodityId = ?\n        AND reviewKind = ?\n        ORDER BY id ASC", 2);
        _statement.bindLong(1, commodityId);
        _statement.bindString(2, kindToString(kind));
        // The "userReview" table list makes Room re-run the query and emit a fresh list after any
        // change to that table.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"userReview"}, new Callable<List<LocalUserReview>>() {
            @Override
            @NonNull
            public List<LocalUserReview> call() throws Exception {
                Cursor _cursor = DBUtil.query(ReviewDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndVerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                    int _cursorIndViewReview = CursorUtil.getColumnIndexOrThrow(_cursor, "myReview");
                    int _cursorIndCommodityId = CursorUtil.getColumnIndexOrThrow(_cursor, "commodityId");
                    int _cursorIndiComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
                    int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
                    int _cursorIndexOfMyLikeId = CursorUtil.getColumnIndexOrThrow(_cursor, "myLikeId");
                    int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
                    int _cursorIndexOfSexId = CursorUtil.getColumnIndexOrThrow(_cursor, "sexId");
                    int _cursorIndexOfAddress1Id = CursorUtil.getColumnIndexOrThrow(_cursor, "address1Id");
                    int _cursorIndScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    int _cursorIndImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    int _cursorIndexOfReviewKind = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewKind");
                    int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    // The list is presized to the cursor's row count. An empty result yields an
                    // empty list, not null.
                    List<LocalUserReview> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpLocalId = _cursor.getLong(_cursorIndexOfId);
                        long _tmpServerId = _cursor.getLong(_cursorIndVerId);
                        boolean _tmpIsMyREview = _cursor.getInt(_cursorIndViewReview) != 0;
                        long _tmpCommodityId = _cursor.getLong(_cursorIndCommodityId);
                        String _tmpComment = _cursor.getString(_cursorIndiComment);
                        int _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
                        // myLikeId keeps SQL NULL as a null Long instead of reading it as 0.
                        Long _tmpMyLikeId = _cursor.isNull(_cursorIndexOfMyLikeId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfMyLikeId));
                        int _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                        int _tmpSexId = _cursor.getInt(_cursorIndexOfSexId);
                        int _tmpAddress1Id = _cursor.getInt(_cursorIndexOfAddress1Id);
                        double _tmpScore = _cursor.getDouble(_cursorIndScore);
                        String _tmpImageUrl = _cursor.getString(_cursorIndImageUrl);
                        ReviewKind _tmpReviewKind = ReviewDaoImpl.this.stringToKind(_cursor.getString(_cursorIndexOfReviewKind));
                        Long _tmp = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfUpdatedAt));
                        Date _tmpUpdatedAt = ReviewDaoImpl.this.converter.toDate(_tmp);
                        // updatedAt is required: a NULL column value throws IllegalStateException
                        // and fails the collecting Flow rather than skipping the row.
                        if (_tmpUpdatedAt != null) {
                            LocalUserReview _item = new LocalUserReview(_tmpLocalId, _tmpServerId, _tmpIsMyREview, _tmpCommodityId, _tmpComment, _tmpLikes, _tmpMyLikeId, _tmpAge, _tmpSexId, _tmpAddress1Id, _tmpScore, _tmpImageUrl, _tmpReviewKind, _tmpUpdatedAt);
                            _result.add(_item);
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                    }
                    // Rows arrive in ascending local id order, as the query specifies.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Removes the reviewCommodity rows whose commodityId matches. userReview rows for that
     * commodity are left in place.
     */
    @Override
    public Object deleteById(long commodityId, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<kotlin.Unit>() {
            @Override
            @NonNull
            public kotlin.Unit call() throws Exception {
                SupportSQLiteStatement _stmt = ReviewDaoImpl.this.deleteCommodityReviewsStatement.acquire();
                _stmt.bindLong(1, commodityId);
                try {
                    ReviewDaoImpl.this.database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        ReviewDaoImpl.this.database.setTransactionSuccessful();
                        return kotlin.Unit.INSTANCE;
                    } finally {
                        ReviewDaoImpl.this.database.endTransaction();
                    }
                } finally {
                    ReviewDaoImpl.this.deleteCommodityReviewsStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Empties only reviewCommodity; clearReviews is the counterpart for userReview.
     */
    @Override
    public Object deleteAll(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<kotlin.Unit>() {
            @Override
            @NonNull
            public kotlin.Unit call() throws Exception {
                SupportSQLiteStatement _stmt = ReviewDaoImpl.this.deleteAllCommodityReviewsStatement.acquire();
                try {
                    ReviewDaoImpl.this.database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        ReviewDaoImpl.this.database.setTransactionSuccessful();
                        return kotlin.Unit.INSTANCE;
                    } finally {
                        ReviewDaoImpl.this.database.endTransaction();
                    }
                } finally {
                    ReviewDaoImpl.this.deleteAllCommodityReviewsStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object clearReviews(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<kotlin.Unit>() {
            @Override
            @NonNull
            public kotlin.Unit call() throws Exception {
                SupportSQLiteStatement _stmt = ReviewDaoImpl.this.deleteAllUserReviewsStatement.acquire();
                try {
                    ReviewDaoImpl.this.database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        ReviewDaoImpl.this.database.setTransactionSuccessful();
                        return kotlin.Unit.INSTANCE;
                    } finally {
                        ReviewDaoImpl.this.database.endTransaction();
                    }
                } finally {
                    ReviewDaoImpl.this.deleteAllUserReviewsStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * If the adapter throws, for example on an OR ABORT conflict, setTransactionSuccessful is
     * skipped and endTransaction rolls the insert back before the exception reaches the caller.
     */
    @Override
    public Object insert(final ReviewCommodity2 commodity, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<kotlin.Unit>() {
            @Override
            @NonNull
            public kotlin.Unit call() throws Exception {
                ReviewDaoImpl.this.database.beginTransaction();
                try {
                    ReviewDaoImpl.this.commodityInsertionAdapter.insert(commodity);
                    ReviewDaoImpl.this.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    ReviewDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns the likes value of the first row with this serverId, not a row count. For example, a
     * row with likes 12 gives 12, and no matching row gives 0. Unlike the Flow readers, the query
     * is released in the finally block after this one run.
     */
    @Override
    public Object countByTarget(long serverId, kotlin.coroutines.Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT likes FROM userReview WHERE serverId = ?", 1);
        _statement.bindLong(1, serverId);
        // The cancellation signal lets the running query be cancelled when the calling coroutine
        // is cancelled.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                Integer _result;
                Cursor _cursor = DBUtil.query(ReviewDaoImpl.this.database, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        // Column 0 is the only selected column, likes. If several rows share the
                        // serverId, only the first the cursor returns is used.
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
        }, continuation);
    }

    /**
     * Sets likes and myLikeId on every row with this serverId. A null myLikeId clears the stored
     * value to SQL NULL.
     */
    @Override
    public Object updateRating(long serverId, int likes, Long myLikeId, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<kotlin.Unit>() {
            @Override
            @NonNull
            public kotlin.Unit call() throws Exception {
                SupportSQLiteStatement _stmt = ReviewDaoImpl.this.updateLikesStatement.acquire();
                _stmt.bindLong(1, likes);
                if (myLikeId == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindLong(2, myLikeId.longValue());
                }
                _stmt.bindLong(3, serverId);
                try {
                    ReviewDaoImpl.this.database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        ReviewDaoImpl.this.database.setTransactionSuccessful();
                        return kotlin.Unit.INSTANCE;
                    } finally {
                        ReviewDaoImpl.this.database.endTransaction();
                    }
                } finally {
                    ReviewDaoImpl.this.updateLikesStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Deletes every review of the given kind for the commodity, including the user's own.
     * removeByIdAndKind keeps the myReview rows.
     */
    @Override
    public Object deleteByIdAndKind(long commodityId, ReviewKind kind, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<kotlin.Unit>() {
            @Override
            @NonNull
            public kotlin.Unit call() throws Exception {
                SupportSQLiteStatement _stmt = ReviewDaoImpl.this.deleteUserReviewsByKindStatement.acquire();
                _stmt.bindLong(1, commodityId);
                _stmt.bindString(2, ReviewDaoImpl.this.kindToString(kind));
                try {
                    ReviewDaoImpl.this.database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        ReviewDaoImpl.this.database.setTransactionSuccessful();
                        return kotlin.Unit.INSTANCE;
                    } finally {
                        ReviewDaoImpl.this.database.endTransaction();
                    }
                } finally {
                    ReviewDaoImpl.this.deleteUserReviewsByKindStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Emits the first reviewCommodity row with this commodityId, or null when there is none, and
     * emits again whenever reviewCommodity changes.
     */
    @Override
    public kotlinx.coroutines.flow.Flow<ReviewCommodity2> observeById(long commodityId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM reviewCommodity WHERE commodityId = ? LIMIT 1", 1);
        _statement.bindLong(1, commodityId);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"reviewCommodity"}, new Callable<ReviewCommodity2>() {
            @Override
            @Nullable
            public ReviewCommodity2 call() throws Exception {
                ReviewCommodity2 _result;
                Cursor _cursor = DBUtil.query(ReviewDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndOfCommodityId = CursorUtil.getColumnIndexOrThrow(_cursor, "commodityId");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfMakerName = CursorUtil.getColumnIndexOrThrow(_cursor, "makerName");
                    int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
                    int _cursorIndexOfAverageScore = CursorUtil.getColumnIndexOrThrow(_cursor, "averageScore");
                    int _cursorIndexOfUniverse = CursorUtil.getColumnIndexOrThrow(_cursor, "universe");
                    int _cursorIndexOfCommentNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "commentNumber");
                    int _cursorIndexOfPurchaseRank = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseRank");
                    int _cursorIndexOfReviewRank = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewRank");
                    int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
                    int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    int _cursorIndexOfLastPurchasedItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPurchasedItemId");
                    int _cursorIndexOfLastPurchasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPurchasedAt");
                    if (_cursor.moveToFirst()) {
                        long _tmpId = _cursor.getLong(_cursorIndOfId);
                        long _tmpCommodityId = _cursor.getLong(_cursorIndOfCommodityId);
                        String _tmpName = _cursor.getString(_cursorIndexOfName);
                        String _tmpMakerName = _cursor.getString(_cursorIndexOfMakerName);
                        String _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
                        // Each nullable column is checked with isNull first, so SQL NULL becomes
                        // null rather than 0.
                        Double _tmpAverageScore = _cursor.isNull(_cursorIndexOfAverageScore) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfAverageScore));
                        int _tmpUniverse = _cursor.getInt(_cursorIndexOfUniverse);
                        int _tmpCommentNumber = _cursor.getInt(_cursorIndexOfCommentNumber);
                        int _tmpPurchaseRank = _cursor.getInt(_cursorIndexOfPurchaseRank);
                        int _tmpReviewRank = _cursor.getInt(_cursorIndexOfReviewRank);
                        Long _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCategoryId));
                        String _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        String _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        Long _tmpLastPurchasedItemId = _cursor.isNull(_cursorIndexOfLastPurchasedItemId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastPurchasedItemId));
                        Long _tmp = _cursor.isNull(_cursorIndexOfLastPurchasedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastPurchasedAt));
                        // Unlike updatedAt in observeByKind, a NULL lastPurchasedAt is accepted
                        // and passed to the entity as whatever the converter returns.
                        Date _tmpLastPurchasedAt = ReviewDaoImpl.this.converter.toDate(_tmp);
                        _result = new ReviewCommodity2(_tmpId, _tmpCommodityId, _tmpName, _tmpMakerName, _tmpBarcode, _tmpAverageScore, _tmpUniverse, _tmpCommentNumber, _tmpPurchaseRank, _tmpReviewRank, _tmpCategoryId, _tmpCategoryName, _tmpImageUrl, _tmpLastPurchasedItemId, _tmpLastPurchasedAt);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Clears other users' reviews of one kind for a commodity and keeps the user's own, using the
     * myReview = 0 statement.
     */
    @Override
    public Object removeByIdAndKind(long commodityId, ReviewKind kind, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<kotlin.Unit>() {
            @Override
            @NonNull
            public kotlin.Unit call() throws Exception {
                SupportSQLiteStatement _stmt = ReviewDaoImpl.this.deleteNonMyUserReviewsStatement.acquire();
                _stmt.bindLong(1, commodityId);
                _stmt.bindString(2, ReviewDaoImpl.this.kindToString(kind));
                try {
                    ReviewDaoImpl.this.database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        ReviewDaoImpl.this.database.setTransactionSuccessful();
                        return kotlin.Unit.INSTANCE;
                    } finally {
                        ReviewDaoImpl.this.database.endTransaction();
                    }
                } finally {
                    ReviewDaoImpl.this.deleteNonMyUserReviewsStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * The whole list is inserted in one transaction, so a single conflicting row rolls back every
     * row in the call. An empty list commits with nothing inserted.
     */
    @Override
    public Object insertAll(final List<LocalUserReview> reviews, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<kotlin.Unit>() {
            @Override
            @NonNull
            public kotlin.Unit call() throws Exception {
                ReviewDaoImpl.this.database.beginTransaction();
                try {
                    ReviewDaoImpl.this.userReviewInsertionAdapter.insert(reviews);
                    ReviewDaoImpl.this.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    ReviewDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
