/*
 * Implements PurchaseDao by running SQL on the purchase table through Room. The constructor
 * prepares reusable statements: an insert that leaves the id to SQLite when the entity's id is 0,
 * an update keyed by id, a bulk appendable update and a delete of all rows. get and
 * observeFirstPurchase map each column of the first row into a LocalPurchase, converting the
 * stored long for purchasedAt to a Date with the shared DateConverter. get does this once as a
 * suspending call; observeFirstPurchase repeats it through a Flow tied to the purchase table.
 * Writes run inside explicit transactions, so each one commits fully or rolls back.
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

import app.database.migrations.DateConverter;
import app.db.entity.LocalPurchase;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * @noinspection unchecked, RedundantSuppression
 */
@SuppressWarnings({
    "NullableProblems", "unchecked", "RedundantSuppression",
})
public final class PurchaseDaoImpl implements PurchaseDao {

    // Database used by every statement, query and transaction here; it is passed in once and
    // shared by the adapters built in the constructor.
    public final RoomDatabase database;

    // Insert helper whose bind order must match its column list; insertPurchase calls
    // insertAndReturnId on it.
    public final EntityInsertionAdapter<LocalPurchase> insertionAdapter;
    // Update helper whose statement binds the twelve columns and then the id again for the WHERE
    // clause.
    public final EntityDeletionOrUpdateAdapter<LocalPurchase> updateAdapter;
    // Pooled statement for setAllAppendable; each acquire must be paired with a release so the
    // cached statement can be reused.
    public final SharedSQLiteStatement setAppendableStatement;
    // Pooled statement that removes every purchase row when executed.
    public final SharedSQLiteStatement deleteAllStatement;

    // Converts purchasedAt between Date and Long in both directions; one instance serves both the
    // binds and the reads.
    public final DateConverter converter = new DateConverter();

    // Builds all four statement holders against the given database; their SQL is compiled only
    // when each is first acquired.
    public PurchaseDaoImpl(@NonNull final RoomDatabase database) {
        super();
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<LocalPurchase>(database) {
            @NonNull
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL, so an entity built with id 0
                // leaves the id for SQLite to fill in, while a non-zero id such as 42 is stored as
                // given. OR ABORT makes a key clash fail the insert instead of replacing the row.
                return "INSERT OR ABORT INTO `purchase` " +
                    "(`id`,`serverId`,`serverExpenseId`,`price`,`purchasedAt`,`channel`," +
                    "`phoneNumber`,`shopId`,`shopName`,`purchaseImage`,`comment`,`appendable`) " +
                    "VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(
                @NonNull final SupportSQLiteStatement statement,
                @NonNull final LocalPurchase entity
            ) {
                // Indexes follow the column list, from ?1 id to ?12 appendable. id, serverId,
                // serverExpenseId, price and channel are primitives bound without null checks.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getServerId());
                statement.bindLong(3, entity.getServerExpenseId());
                statement.bindLong(4, entity.getPrice());
                // The Date is converted to a Long through the shared converter; a null result
                // binds SQL NULL at ?5 instead of a number.
                final Long timestamp = converter.toTimestamp(entity.getPurchasedAt());
                if (timestamp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, timestamp);
                }
                statement.bindLong(6, entity.getChannel());
                // The optional fields phoneNumber, shopId, shopName and purchaseImage bind NULL
                // when absent, so every placeholder is filled on either branch.
                if (entity.getPhoneNumber() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getPhoneNumber());
                }
                if (entity.getShopId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getShopId());
                }
                if (entity.getShopName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getShopName());
                }
                if (entity.getPurchaseImage() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getPurchaseImage());
                }
                // comment has no null branch, so the entity must carry a non-null string for this
                // bind.
                statement.bindString(11, entity.getComment());
                // Stores the boolean as 1 or 0; the reads turn any non-zero value back into true.
                final int appendable = entity.getAppendable() ? 1 : 0;
                statement.bindLong(12, appendable);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<LocalPurchase>(database) {
            @NonNull
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail this update. id is rewritten with the
                // same value, because the entity's id is bound at both ?1 and ?13.
                return "UPDATE OR ABORT `purchase` SET `id` = ?,`serverId` = ?," +
                    "`serverExpenseId` = ?,`price` = ?,`purchasedAt` = ?,`channel` = ?," +
                    "`phoneNumber` = ?,`shopId` = ?,`shopName` = ?,`purchaseImage` = ?," +
                    "`comment` = ?,`appendable` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(
                @NonNull final SupportSQLiteStatement statement,
                @NonNull final LocalPurchase value
            ) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getServerId());
                statement.bindLong(3, value.getServerExpenseId());
                statement.bindLong(4, value.getPrice());
                final Long timestamp = converter.toTimestamp(value.getPurchasedAt());
                if (timestamp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, timestamp);
                }
                statement.bindLong(6, value.getChannel());
                if (value.getPhoneNumber() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getPhoneNumber());
                }
                if (value.getShopId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.getShopId());
                }
                if (value.getShopName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getShopName());
                }
                if (value.getPurchaseImage() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getPurchaseImage());
                }
                statement.bindString(11, value.getComment());
                final int appendable = value.getAppendable() ? 1 : 0;
                statement.bindLong(12, appendable);
                // ?13 feeds the WHERE clause, so the row changed is the one whose id equals the
                // entity's id; if no row has that id, nothing changes and no error is raised.
                statement.bindLong(13, value.getId());
            }
        };
        this.setAppendableStatement = new SharedSQLiteStatement(database) {
            @NonNull
            @Override
            public String createQuery() {
                // With no WHERE clause, the single bound flag is written to every row.
                return "UPDATE purchase SET appendable=?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @NonNull
            @Override
            public String createQuery() {
                return "DELETE FROM purchase";
            }
        };
    }

    // Suspending read of the id column from the first row returned; it resolves to null when the
    // table is empty or the value is NULL.
    @Nullable
    @Override
    public Object getFirstId(kotlin.coroutines.Continuation<? super Long> continuation) {
        // Zero bind arguments; because this callable runs only once, the query is released in its
        // finally block.
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(
            "SELECT id FROM purchase LIMIT 1",
            0
        );
        // The cancellation signal lets Room abort the running SQLite query if the calling
        // coroutine is cancelled.
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        // false makes this a plain read, not wrapped in a transaction.
        return CoroutinesRoom.execute(
            database,
            false,
            signal,
            new Callable<Long>() {
                @Override
                @Nullable
                public Long call() throws Exception {
                    final Cursor cursor = DBUtil.query(
                        database,
                        roomQuery,
                        false,
                        null
                    );
                    try {
                        final Long result;
                        if (cursor.moveToFirst()) {
                            // Column 0 is the only selected column, id; the isNull check keeps a
                            // NULL id distinct from 0.
                            if (cursor.isNull(0)) {
                                result = null;
                            } else {
                                result = cursor.getLong(0);
                            }
                        } else {
                            result = null;
                        }
                        return result;
                    } finally {
                        // The cursor is closed and the query released here, so both resources are
                        // returned even when reading throws.
                        cursor.close();
                        roomQuery.release();
                    }
                }
            },
            continuation
        );
    }

    // Returns a Flow that runs the query when collected and again whenever Room reports the
    // purchase table invalidated, emitting null while the table is empty.
    @NonNull
    @Override
    public kotlinx.coroutines.flow.Flow<LocalPurchase> observeFirstPurchase() {
        // Acquired once and reused by every re-run of the callable, so it is released in finalize
        // rather than after each query.
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(
            "SELECT * FROM purchase LIMIT 1",
            0
        );
        return CoroutinesRoom.createFlow(
            database,
            false,
            new String[]{"purchase"},
            new Callable<LocalPurchase>() {
                @Override
                @Nullable
                public LocalPurchase call() throws Exception {
                    final Cursor cursor = DBUtil.query(
                        database,
                        roomQuery,
                        false,
                        null
                    );
                    try {
                        // Columns are resolved by name up front, so a missing column throws
                        // IllegalArgumentException even for an empty result.
                        final int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        final int serverIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
                        final int serverExpenseIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverExpenseId");
                        final int priceColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
                        final int purchasedAtColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchasedAt");
                        final int channelColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel");
                        final int phoneNumberColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
                        final int shopIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shopId");
                        final int shopNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shopName");
                        final int purchaseImageColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchaseImage");
                        final int commentColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comment");
                        final int appendableColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "appendable");
                        final LocalPurchase result;
                        if (cursor.moveToFirst()) {
                            // id, serverId, serverExpenseId and channel are read as longs and
                            // price as an int, matching the primitive parameters of LocalPurchase.
                            final long id = cursor.getLong(idColumnIndex);
                            final long serverId = cursor.getLong(serverIdColumnIndex);
                            final long serverExpenseId = cursor.getLong(serverExpenseIdColumnIndex);
                            final int price = cursor.getInt(priceColumnIndex);
                            // Checking isNull first passes a NULL timestamp to the converter as
                            // null rather than as a number.
                            final Long purchasedAtEpoch;
                            if (cursor.isNull(purchasedAtColumnIndex)) {
                                purchasedAtEpoch = null;
                            } else {
                                purchasedAtEpoch = Long.valueOf(cursor.getLong(purchasedAtColumnIndex));
                            }
                            // LocalPurchase needs a non-null Date, so a null from the converter
                            // stops the mapping with IllegalStateException; the Flow then fails
                            // instead of emitting a partial entity.
                            final Date purchasedAt = converter.toDate(purchasedAtEpoch);
                            if (purchasedAt == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            final long channel = cursor.getLong(channelColumnIndex);
                            final String phoneNumber;
                            if (cursor.isNull(phoneNumberColumnIndex)) {
                                phoneNumber = null;
                            } else {
                                phoneNumber = cursor.getString(phoneNumberColumnIndex);
                            }
                            final Long shopId;
                            if (cursor.isNull(shopIdColumnIndex)) {
                                shopId = null;
                            } else {
                                shopId = Long.valueOf(cursor.getLong(shopIdColumnIndex));
                            }
                            final String shopName;
                            if (cursor.isNull(shopNameColumnIndex)) {
                                shopName = null;
                            } else {
                                shopName = cursor.getString(shopNameColumnIndex);
                            }
                            final String purchaseImage;
                            if (cursor.isNull(purchaseImageColumnIndex)) {
                                purchaseImage = null;
                            } else {
                                purchaseImage = cursor.getString(purchaseImageColumnIndex);
                            }
                            final String comment = cursor.getString(commentColumnIndex);
                            // Any non-zero integer counts as true, reversing the 1/0 written by
                            // the insert and update binds.
                            final boolean appendable = cursor.getInt(appendableColumnIndex) != 0;
                            // Argument order must match LocalPurchase's constructor; all twelve
                            // columns are passed in column-list order.
                            result = new LocalPurchase(
                                id,
                                serverId,
                                serverExpenseId,
                                price,
                                purchasedAt,
                                channel,
                                phoneNumber,
                                shopId,
                                shopName,
                                purchaseImage,
                                comment,
                                appendable
                            );
                        } else {
                            result = null;
                        }
                        return result;
                    } finally {
                        cursor.close();
                    }
                }

                // Runs when the callable is garbage-collected, the point after which no re-run can
                // use the pooled query.
                @Override
                public void finalize() {
                    roomQuery.release();
                }
            }
        );
    }

    // Suspending update of the row whose id equals the purchase's id; true selects Room's
    // transactional executor.
    @Nullable
    @Override
    public Object updatePurchase(LocalPurchase purchase, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(
            database,
            true,
            new Callable<kotlin.Unit>() {
                @Override
                @NonNull
                public kotlin.Unit call() throws Exception {
                    // If handle throws, setTransactionSuccessful is skipped and endTransaction
                    // rolls back; the affected-row count returned by handle is discarded.
                    database.beginTransaction();
                    try {
                        updateAdapter.handle(purchase);
                        database.setTransactionSuccessful();
                        return kotlin.Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                }
            },
            continuation
        );
    }

    // Suspending insert that resolves to the row id reported by insertAndReturnId for the newly
    // inserted row.
    @Nullable
    @Override
    public Object insertPurchase(LocalPurchase purchase, kotlin.coroutines.Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(
            database,
            true,
            new Callable<Long>() {
                @Override
                @NonNull
                public Long call() throws Exception {
                    database.beginTransaction();
                    try {
                        // For an entity inserted with id 0, this returned rowid is how the caller
                        // learns where SQLite placed the row.
                        final Long id = insertionAdapter.insertAndReturnId(purchase);
                        database.setTransactionSuccessful();
                        return id;
                    } finally {
                        database.endTransaction();
                    }
                }
            },
            continuation
        );
    }

    // Suspending bulk update of appendable on every row; it resolves to Unit once committed.
    @Nullable
    @Override
    public Object setAllAppendable(boolean appendable, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(
            database,
            true,
            new Callable<kotlin.Unit>() {
                @Override
                @NonNull
                public kotlin.Unit call() throws Exception {
                    // The statement is acquired and bound before the transaction starts, and the
                    // outer finally returns it to the pool even if begin, execute or commit
                    // throws. For example, appendable false binds 0.
                    final SupportSQLiteStatement statement = setAppendableStatement.acquire();
                    final int intAppendable = appendable ? 1 : 0;
                    statement.bindLong(1, intAppendable);
                    try {
                        database.beginTransaction();
                        try {
                            // executeUpdateDelete returns the number of rows changed, which is
                            // discarded here.
                            statement.executeUpdateDelete();
                            database.setTransactionSuccessful();
                            return kotlin.Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                        }
                    } finally {
                        setAppendableStatement.release(statement);
                    }
                }
            },
            continuation
        );
    }

    // One-shot form of observeFirstPurchase: same query and mapping, but it runs once, supports
    // cancellation and releases the query afterwards.
    @Nullable
    @Override
    public Object get(kotlin.coroutines.Continuation<? super LocalPurchase> continuation) {
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(
            "SELECT * FROM purchase LIMIT 1",
            0
        );
        // Ties the query to coroutine cancellation, as in getFirstId.
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(
            database,
            false,
            signal,
            new Callable<LocalPurchase>() {
                @Override
                @Nullable
                public LocalPurchase call() throws Exception {
                    final Cursor cursor = DBUtil.query(
                        database,
                        roomQuery,
                        false,
                        null
                    );
                    try {
                        final int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        final int serverIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
                        final int serverExpenseIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverExpenseId");
                        final int priceColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
                        final int purchasedAtColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchasedAt");
                        final int channelColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel");
                        final int phoneNumberColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
                        final int shopIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shopId");
                        final int shopNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shopName");
                        final int purchaseImageColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchaseImage");
                        final int commentColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comment");
                        final int appendableColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "appendable");
                        final LocalPurchase result;
                        if (cursor.moveToFirst()) {
                            final long id = cursor.getLong(idColumnIndex);
                            final long serverId = cursor.getLong(serverIdColumnIndex);
                            final long serverExpenseId = cursor.getLong(serverExpenseIdColumnIndex);
                            final int price = cursor.getInt(priceColumnIndex);
                            final Long purchasedAtEpoch;
                            if (cursor.isNull(purchasedAtColumnIndex)) {
                                purchasedAtEpoch = null;
                            } else {
                                purchasedAtEpoch = Long.valueOf(cursor.getLong(purchasedAtColumnIndex));
                            }
                            // As in the Flow, a null Date from the converter throws
                            // IllegalStateException, which here fails the suspending call.
                            final Date purchasedAt = converter.toDate(purchasedAtEpoch);
                            if (purchasedAt == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            final long channel = cursor.getLong(channelColumnIndex);
                            final String phoneNumber;
                            if (cursor.isNull(phoneNumberColumnIndex)) {
                                phoneNumber = null;
                            } else {
                                phoneNumber = cursor.getString(phoneNumberColumnIndex);
                            }
                            final Long shopId;
                            if (cursor.isNull(shopIdColumnIndex)) {
                                shopId = null;
                            } else {
                                shopId = Long.valueOf(cursor.getLong(shopIdColumnIndex));
                            }
                            final String shopName;
                            if (cursor.isNull(shopNameColumnIndex)) {
                                shopName = null;
                            } else {
                                shopName = cursor.getString(shopNameColumnIndex);
                            }
                            final String purchaseImage;
                            if (cursor.isNull(purchaseImageColumnIndex)) {
                                purchaseImage = null;
                            } else {
                                purchaseImage = cursor.getString(purchaseImageColumnIndex);
                            }
                            final String comment = cursor.getString(commentColumnIndex);
                            final boolean appendable = cursor.getInt(appendableColumnIndex) != 0;
                            result = new LocalPurchase(
                                id,
                                serverId,
                                serverExpenseId,
                                price,
                                purchasedAt,
                                channel,
                                phoneNumber,
                                shopId,
                                shopName,
                                purchaseImage,
                                comment,
                                appendable
                            );
                        } else {
                            // An empty table resumes the caller with null.
                            result = null;
                        }
                        return result;
                    } finally {
                        cursor.close();
                        // Released right after the single run, unlike the Flow version, because
                        // this query object is never reused.
                        roomQuery.release();
                    }
                }
            },
            continuation
        );
    }

    // Declares no type converter classes; the DateConverter used here is created directly as a
    // field.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
