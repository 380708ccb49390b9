/*
 * Stores and reads rows in several SQLite tables through Room, and builds nested result objects
 * from them. Six insertion adapters, built once in the constructor, turn entity objects into
 * INSERT statements. Suspend methods run single deletes, updates, counts and lookups through
 * CoroutinesRoom.execute, and each write method wraps its statement in its own transaction. Two
 * methods return Flows that query again when the tables they watch change. The largest path,
 * observeAllWithDetails, reads each solvoLin row and calls the private fetch helpers to attach a
 * shop channel, items with their reviews and review images, and receipt images. All methods share
 * one RoomDatabase and one DateConverter.
 */
package app.calendar.db;

import android.database.Cursor;
import app.db.entity.PrideMexReviewSet;
import app.db.entity.LocalPrideMexItemSet;
import app.db.entity.ShopChannel2;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.database.migrations.DateConverter;
import app.db.entity.LocalPrideMexItem;
import app.db.entity.PrideMexPageInfo;
import app.db.entity.PrideMexReceiptImage;
import app.db.entity.PrideMexReview;
import app.db.entity.PrideMexReviewImage;
import app.db.entity.PrideMexSet;
import app.db.entity.SolvoLin;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PrideMexDaoImpl implements RecordDao {
  // Every method uses this one handle to compile statements, run queries and open or close
  // transactions, and the constructor binds each insertion adapter to the same instance.
  private final RoomDatabase __db;

  // Each adapter pairs a fixed INSERT text with a bind method that copies one entity's fields into
  // the numbered placeholders, in the same order as the column list in that text.
  private final EntityInsertionAdapter<SolvoLin> __insertAdapterOfSolvoLin;
  private final EntityInsertionAdapter<PrideMexPageInfo> __insertAdapterOfPrideMexPageInfo;
  private final EntityInsertionAdapter<PrideMexReview> __insertAdapterOfPrideMexReview;
  private final EntityInsertionAdapter<LocalPrideMexItem> __insertAdapterOfLocalPrideMexItem;
  private final EntityInsertionAdapter<PrideMexReceiptImage> __insertAdapterOfPrideMexReceiptImage;
  private final EntityInsertionAdapter<PrideMexReviewImage> __insertAdapterOfPrideMexReviewImage;
  // Shared by the insert binders, updateRecord and every row reader. Whenever toTimestamp yields
  // null, the column is bound as NULL. Readers pass null to toDate when a stored column is NULL.
  private final DateConverter __dateConverter = new DateConverter();

  // Builds all six adapters up front, so later insert calls only bind values and execute.
  public PrideMexDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSolvoLin = new EntityInsertionAdapter<SolvoLin>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which makes SQLite assign a fresh rowid. For
        // example, an entity with id 0 gets the next free id, while one with id 12 is written as
        // row 12. Under OR ABORT, an existing row 12 makes the insert fail instead of overwriting
        // it.
        return "INSERT OR ABORT INTO `prideMex` (`id`,`isLoadedAsAllTab`,`serverId`,`expenseId`,`shopName`,`shopChannelId`,`createdAt`,`purchasedAt`,`purchaseImageUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final SolvoLin entity) {
        // Placeholder 1 always receives the entity id, and the nullif in the SQL decides between
        // that value and an automatic id.
        statement.bindLong(1, entity.getId());
        // Booleans are stored as integers, 1 for true and 0 for false, and the readers below turn
        // them back with != 0.
        statement.bindLong(2, entity.isLoadedAsAllTab() ? 1 : 0);
        statement.bindLong(3, entity.getServerId());
        statement.bindLong(4, entity.getExpenseId());
        // Nullable text fields are checked first, because a null String cannot go to bindString;
        // the column gets SQL NULL instead.
        if (entity.getShopName() == null) { statement.bindNull(5); } else { statement.bindString(5, entity.getShopName()); }
        statement.bindLong(6, entity.getShopChannelId());
        // Dates pass through the shared converter, so the column holds a long timestamp, or NULL
        // when the converter returns null.
        final Long _ts7 = __dateConverter.toTimestamp(entity.getCreatedAt());
        if (_ts7 == null) { statement.bindNull(7); } else { statement.bindLong(7, _ts7); }
        final Long _ts8 = __dateConverter.toTimestamp(entity.getPurchasedAt());
        if (_ts8 == null) { statement.bindNull(8); } else { statement.bindLong(8, _ts8); }
        if (entity.getPurchaseImageUrl() == null) { statement.bindNull(9); } else { statement.bindString(9, entity.getPurchaseImageUrl()); }
      }
    };
    this.__insertAdapterOfPrideMexPageInfo = new EntityInsertionAdapter<PrideMexPageInfo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Unlike the other adapters, this one uses OR REPLACE. A page-info entity whose nonzero id
        // already exists replaces that row, so the insert does not fail.
        return "INSERT OR REPLACE INTO `prideMexPageInfo` (`id`,`tab`,`offset`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PrideMexPageInfo entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getTab());
        statement.bindLong(3, entity.getOffset());
      }
    };
    this.__insertAdapterOfPrideMexReview = new EntityInsertionAdapter<PrideMexReview>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column list runs in the same order as the bind calls below; adding a column means
        // adding both a name here and a bind at the matching position.
        return "INSERT OR ABORT INTO `prideMexReview` (`id`,`commodityId`,`imageUrl`,`markerName`,`name`,`score`,`comment`,`averageScore`,`universe`,`commentNumber`,`justReviewed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PrideMexReview entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCommodityId());
        if (entity.getImageUrl() == null) { statement.bindNull(3); } else { statement.bindString(3, entity.getImageUrl()); }
        // markerName and name go straight to bindString without a null check, so callers must pass
        // non-null values for both.
        statement.bindString(4, entity.getMarkerName());
        statement.bindString(5, entity.getName());
        // score and averageScore are boxed Doubles. A null score becomes SQL NULL and is read back
        // as null by __fetchReview.
        if (entity.getScore() == null) { statement.bindNull(6); } else { statement.bindDouble(6, entity.getScore()); }
        if (entity.getComment() == null) { statement.bindNull(7); } else { statement.bindString(7, entity.getComment()); }
        if (entity.getAverageScore() == null) { statement.bindNull(8); } else { statement.bindDouble(8, entity.getAverageScore()); }
        statement.bindLong(9, entity.getUniverse());
        statement.bindLong(10, entity.getCommentNumber());
        // justReviewed is stored as 1 or 0. findIdByKey filters on justReviewed=0, so this flag
        // decides which rows that lookup can return.
        statement.bindLong(11, entity.getJustReviewed() ? 1 : 0);
      }
    };
    this.__insertAdapterOfLocalPrideMexItem = new EntityInsertionAdapter<LocalPrideMexItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Links a parent row (prideMexId) to a commodity. observeAllWithDetails later follows
        // commodityId from each of these rows to find a review.
        return "INSERT OR ABORT INTO `prideMexItem` (`id`,`serverId`,`prideMexId`,`commodityId`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final LocalPrideMexItem entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getServerId());
        statement.bindLong(3, entity.getPrideMexId());
        statement.bindLong(4, entity.getCommodityId());
      }
    };
    this.__insertAdapterOfPrideMexReceiptImage = new EntityInsertionAdapter<PrideMexReceiptImage>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // imageUrl is bound without a null check, so every receipt image needs a non-null URL. The
        // index column is written as given.
        return "INSERT OR ABORT INTO `prideMexReceiptImage` (`id`,`prideMexId`,`index`,`imageUrl`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PrideMexReceiptImage entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPrideMexId());
        statement.bindLong(3, entity.getIndex());
        statement.bindString(4, entity.getImageUrl());
      }
    };
    this.__insertAdapterOfPrideMexReviewImage = new EntityInsertionAdapter<PrideMexReviewImage>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // url is bound without a null check and isPublic is stored as 1 or 0, in the same way as
        // the other boolean columns.
        return "INSERT OR ABORT INTO `prideMexReviewImage` (`id`,`serverId`,`prideMexReviewId`,`url`,`kind`,`isPublic`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PrideMexReviewImage entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getServerId());
        statement.bindLong(3, entity.getPrideMexReviewId());
        statement.bindString(4, entity.getUrl());
        statement.bindLong(5, entity.getKind());
        statement.bindLong(6, entity.isPublic() ? 1 : 0);
      }
    };
  }

  @Override
  public Object clearRecords(final Continuation<? super Unit> $completion) {
    // The true argument asks Room to run the callable as a write inside a transaction. Inside the
    // callable, beginTransaction and endTransaction mark the same unit of work.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // With no WHERE clause, every row of solvoLin is removed.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM solvoLin");
        int _argIndex = 1;
        // The statement runs inside the transaction. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped, and endTransaction in the finally block rolls the
        // change back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object countRecords(final Continuation<? super Integer> $completion) {
    // COUNT(id) counts only rows whose id is not NULL. The query takes no arguments, so the pooled
    // statement is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM solvoLin", 0);
    int _argIndex = 1;
    // The signal lets cancelling the calling coroutine stop the query while it is running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An aggregate without GROUP BY returns exactly one row, so an empty table yields 0
          // here. The null branches only apply if the cursor comes back empty or the value is
          // NULL.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) { _tmp = null; } else { _tmp = _cursor.getInt(0); }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed first, then the pooled query object is released for reuse. Both
          // happen in finally, so they run even when reading throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object countReviews(final Continuation<? super Integer> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM prideMexReview", 0);
    int _argIndex = 1;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) { _tmp = null; } else { _tmp = _cursor.getInt(0); }
            _result = _tmp;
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
  public Object countByParent(final long parentId, final Continuation<? super Integer> $completion) {
    // Counts prideMexPageInfo rows whose prideMexId equals parentId, which is bound to the single
    // placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM prideMexPageInfo WHERE prideMexId=?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentId);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) { _tmp = null; } else { _tmp = _cursor.getInt(0); }
            _result = _tmp;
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
  public Object deleteByRowId(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Removes at most the row with this id. If no row matches, nothing changes and no error is
        // raised.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM prideMexPageInfo WHERE id=?");
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object existsById(final long id, final Continuation<? super Boolean> $completion) {
    // EXISTS yields 1 when at least one prideMexReview row has this prideMexId and 0 otherwise, so
    // the query stops at the first match instead of counting them all.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM prideMexReview WHERE prideMexId=?)", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Boolean _tmp;
            // The 0 or 1 from EXISTS becomes false or true.
            if (_cursor.isNull(0)) { _tmp = null; } else { _tmp = _cursor.getInt(0) != 0; }
            _result = _tmp;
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
  public Object findItemById(final int id, final Continuation<? super PrideMexPageInfo> continuation) {
    // The int id is widened and bound as a long. At most one row is expected, and only the first
    // is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM prideMexPageInfo WHERE id=?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PrideMexPageInfo>() {
      @Override
      public PrideMexPageInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final PrideMexPageInfo _result;
          // Column positions are looked up by name before any row is read. getColumnIndexOrThrow
          // throws if the table lacks one of these columns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
          final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offset");
          // Returns null when no row has this id; otherwise it builds one PrideMexPageInfo from
          // the id, tab and offset columns.
          if (_cursor.moveToFirst()) {
            final PrideMexPageInfo _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpTab = _cursor.getInt(_cursorIndexOfTab);
            final int _tmpOffset = _cursor.getInt(_cursorIndexOfOffset);
            _item = new PrideMexPageInfo(_tmpId, _tmpTab, _tmpOffset);
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object findRowId(final long id, final Continuation<? super Long> $completion) {
    // Selects only the id column, so the result is the same id when a pastPurchased row exists and
    // null when none does. For example, a stored id 5 returns 5 and an absent one returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM pastPurchased WHERE id=?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) { _tmp = null; } else { _tmp = _cursor.getLong(0); }
            _result = _tmp;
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
  public Object clearTemp(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Empties the whole prideMexReview table in one transaction.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM prideMexReview");
        int _argIndex = 1;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAmount(final long id, final double score, final String comment, final boolean justReviewed, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Values are bound in placeholder order: score to the first placeholder, justReviewed as 1
        // or 0 to the second, comment to the third and id to the WHERE clause. comment goes to
        // bindString without a null check.
        final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE prideMexReview SET amount=?, justReviewed=?, paymentMethod=? WHERE id=?");
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, score);
        _argIndex++;
        _stmt.bindLong(_argIndex, justReviewed ? 1 : 0);
        _argIndex++;
        _stmt.bindString(_argIndex, comment);
        _argIndex++;
        _stmt.bindLong(_argIndex, id);
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateFlag(final long id, final int score, final boolean justReviewed, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // score is bound to commentNumber and justReviewed as 1 or 0 to review, limited to the row
        // with the given id.
        final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE prideMexPageInfo SET commentNumber=?, review=? WHERE id=?");
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, score);
        _argIndex++;
        _stmt.bindLong(_argIndex, justReviewed ? 1 : 0);
        _argIndex++;
        _stmt.bindLong(_argIndex, id);
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object findLatestId(final long key, final Continuation<? super Long> $completion) {
    // The query selects every column, but only column 0 of the first matching row is returned, as
    // a Long, or null when there is no match or that column is NULL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM commodity WHERE id=?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, key);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) { _tmp = null; } else { _tmp = _cursor.getLong(0); }
            _result = _tmp;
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
  public Object findIdByKey(final long commodityId, final Continuation<? super Long> $completion) {
    // Finds the lowest id among rows that match the given key and have justReviewed 0. For rows 3
    // (justReviewed 1), 5 (0) and 9 (0), the result is 5; if every match is flagged, the result is
    // null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM prideMexReview WHERE prideMexId=? AND justReviewed=0 ORDER BY id ASC LIMIT 1", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, commodityId);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) { _tmp = null; } else { _tmp = _cursor.getLong(0); }
            _result = _tmp;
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
  public Object updateRecord(final long id, final String shopName, final long expenseId, final Date purchasedAt, final String shopChannelId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Sets four columns of one row. A null shopName or shopChannelId is written as NULL, while
        // expenseId is always written as a number.
        final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE prideMexReview SET shopName=?, expenseId=?, purchasedAt=?, shopChannelId=? WHERE id=?");
        int _argIndex = 1;
        if (shopName == null) { _stmt.bindNull(_argIndex); } else { _stmt.bindString(_argIndex, shopName); }
        _argIndex++;
        _stmt.bindLong(_argIndex, expenseId);
        _argIndex++;
        // purchasedAt goes through the converter, just as on insert, so reads through toDate see
        // the same timestamp form.
        final Long _ts_argIndex = __dateConverter.toTimestamp(purchasedAt);
        if (_ts_argIndex == null) { _stmt.bindNull(_argIndex); } else { _stmt.bindLong(_argIndex, _ts_argIndex); }
        _argIndex++;
        if (shopChannelId == null) { _stmt.bindNull(_argIndex); } else { _stmt.bindString(_argIndex, shopChannelId); }
        _argIndex++;
        _stmt.bindLong(_argIndex, id);
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteStale(final long commodityId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The commodityId parameter is bound to the id column, so this removes the solvoLin row
        // whose primary key equals that value.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM solvoLin WHERE id=?");
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, commodityId);
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearCache(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Removes every row in prideMexReviewImage. After this, __fetchReviewImage returns null
        // for any review until images are inserted again.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM prideMexReviewImage");
        int _argIndex = 1;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearPageInfo(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Removes every page-info row. A later insertItem with id 0 gets a new id from SQLite.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM prideMexPageInfo");
        int _argIndex = 1;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByIds(final Set<Long> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The SQL text is built per call, because the number of placeholders depends on the set
        // size. For example, a set of three ids produces "DELETE FROM prideMexReviewImage WHERE id
        // IN (?,?,?)".
        final StringBuilder _sb = StringUtil.newStringBuilder();
        _sb.append("DELETE FROM prideMexReviewImage WHERE id IN (");
        StringUtil.appendPlaceholders(_sb, ids.size());
        _sb.append(")");
        final String _sql = _sb.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Ids are bound in the set's iteration order, starting at index 1, so the bind count
        // matches the placeholder count appended above.
        for (Long _item : ids) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<PrideMexPageInfo> observeItemById(final int id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM prideMexPageInfo WHERE id=?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex++;
    // The Flow runs the query once and runs it again each time Room reports a change to
    // prideMexPageInfo. It emits null when the row is absent.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"prideMexPageInfo"}, new Callable<PrideMexPageInfo>() {
      @Override
      public PrideMexPageInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final PrideMexPageInfo _result;
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
          final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offset");
          if (_cursor.moveToFirst()) {
            final PrideMexPageInfo _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpTab = _cursor.getInt(_cursorIndexOfTab);
            final int _tmpOffset = _cursor.getInt(_cursorIndexOfOffset);
            _item = new PrideMexPageInfo(_tmpId, _tmpTab, _tmpOffset);
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Each run closes its own cursor but keeps the statement, because the same bound query
          // is reused for every later emission.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when this callable object is finalized, which is
        // after the Flow no longer holds it.
        _statement.release();
      }
    });
  }

  @Override
  public Object insertNote(final SolvoLin entity, final Continuation<? super Long> $completion) {
    // Runs the insert in a transaction and returns the row id of the new row.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // With id 0, nullif makes SQLite pick the id, and that generated value is what comes
          // back. With a nonzero id that already exists, OR ABORT throws and nothing is committed.
          final Long _result = __insertAdapterOfSolvoLin.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertItem(final PrideMexPageInfo entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Goes through the OR REPLACE adapter, so repeating a call with the same nonzero id
          // overwrites the earlier row.
          __insertAdapterOfPrideMexPageInfo.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAndGetId(final PrideMexReview entity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new row id of the review, or throws on a conflict under OR ABORT.
          final Long _result = __insertAdapterOfPrideMexReview.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertReminder(final LocalPrideMexItem localPastPurchasedItem, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A single item insert; a conflicting nonzero id aborts it and the transaction rolls
          // back.
          __insertAdapterOfLocalPrideMexItem.insert(localPastPurchasedItem);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertRecords(final List<PrideMexReceiptImage> entities, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is inserted inside one transaction. If any element conflicts, the
          // exception skips setTransactionSuccessful, so none of the list is kept.
          __insertAdapterOfPrideMexReceiptImage.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertEntries(final List<PrideMexReviewImage> entities, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Same all-or-nothing batch as insertRecords, but for review images.
          __insertAdapterOfPrideMexReviewImage.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Deletes at most one pastPurchased row by primary key; a missing id is not an error.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM pastPurchased WHERE id=?");
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateScore(final long id, final Double averageScore, final int score, final int commentNumber, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // A null averageScore clears that column to NULL. score and commentNumber are written as
        // integers on the row with the given id.
        final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE pastPurchased SET averageScore=?, score=?, commentNumber=? WHERE id=?");
        int _argIndex = 1;
        if (averageScore == null) { _stmt.bindNull(_argIndex); } else { _stmt.bindDouble(_argIndex, averageScore); }
        _argIndex++;
        _stmt.bindLong(_argIndex, score);
        _argIndex++;
        _stmt.bindLong(_argIndex, commentNumber);
        _argIndex++;
        _stmt.bindLong(_argIndex, id);
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<PrideMexSet>> observeAllWithDetails() {
    // Rows come newest first by purchaseDate. Ties on purchaseDate are broken by the larger id
    // coming first, so the order is fixed even when dates match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM solvoLin ORDER BY purchaseDate DESC, id DESC", 0);
    // Watches six tables, because the result combines rows from all of them. A change to any one,
    // such as a new review image, makes the Flow rebuild the whole list.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"shopChannel", "prideMexReceiptImage", "prideMexItem", "prideMexReview", "prideMexReviewImage", "solvoLin"}, new Callable<List<PrideMexSet>>() {
      @Override
      public List<PrideMexSet> call() throws Exception {
        // The parent query and every helper query run inside one transaction, so all the nested
        // lookups for one emission read the same database state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsLoadedAsAllTab = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoadedAsAllTab");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfExpenseId = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseId");
            final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shopName");
            final int _cursorIndexOfShopChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopChannelId");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfPurchasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedAt");
            final int _cursorIndexOfPurchaseImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseImageUrl");
            // The list is sized from the cursor's row count, which is one entry per solvoLin row.
            final List<PrideMexSet> _result = new ArrayList<PrideMexSet>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              // Builds the parent from the current row. NULL shopName and purchaseImageUrl become
              // null, and NULL timestamps are passed as null to toDate.
              final SolvoLin _tmpPrideMex = new SolvoLin(
                  _cursor.getLong(_cursorIndexOfId),
                  _cursor.getInt(_cursorIndexOfIsLoadedAsAllTab) != 0,
                  _cursor.getLong(_cursorIndexOfServerId),
                  _cursor.getLong(_cursorIndexOfExpenseId),
                  _cursor.isNull(_cursorIndexOfShopName) ? null : _cursor.getString(_cursorIndexOfShopName),
                  _cursor.getLong(_cursorIndexOfShopChannelId),
                  __dateConverter.toDate(_cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getLong(_cursorIndexOfCreatedAt)),
                  __dateConverter.toDate(_cursor.isNull(_cursorIndexOfPurchasedAt) ? null : _cursor.getLong(_cursorIndexOfPurchasedAt)),
                  _cursor.isNull(_cursorIndexOfPurchaseImageUrl) ? null : _cursor.getString(_cursorIndexOfPurchaseImageUrl));
              // Looks up the shop channel whose serverId equals the parent's shopChannelId. A
              // missing channel throws, which ends this emission with an error instead of
              // returning a partial list.
              final ShopChannel2 _tmpShopChannel = __fetchShopChannel(_tmpPrideMex.getShopChannelId());
              if (_tmpShopChannel == null) {
                throw new IllegalStateException("Relationship item 'shopChannel' with entity column 'serverId' and parent column 'shopChannelId' was expected to be NON-NULL but is NULL.");
              }
              final List<LocalPrideMexItemSet> _tmpItems = new ArrayList<LocalPrideMexItemSet>();
              // For each item of this parent, the item's commodityId leads to one review. Each
              // parent therefore costs 3 queries plus 2 per item; for example, 10 parents with 2
              // items each take 1 + 10 × 7 = 71 queries.
              for (LocalPrideMexItem _item : __fetchItems(_tmpPrideMex.getId())) {
                final PrideMexReview _review = __fetchReview(_item.getCommodityId());
                // A review is required for every item. If one is missing, the exception aborts the
                // whole emission, in the same way as a missing shop channel.
                if (_review == null) {
                  throw new IllegalStateException("Relationship item 'prideMexReviewSet' with entity column 'commodityId' and parent column 'commodityId' was expected to be NON-NULL but is NULL.");
                }
                // The review image is not checked, so a review with no image row is wrapped with a
                // null image.
                _tmpItems.add(new LocalPrideMexItemSet(_item, new PrideMexReviewSet(_review, __fetchReviewImage(_review.getId()))));
              }
              // Receipt images are attached as a list, which is empty when the parent has none.
              _result.add(new PrideMexSet(_tmpPrideMex, _tmpShopChannel, __fetchReceiptImages(_tmpPrideMex.getId()), _tmpItems));
            }
            // The transaction only marks the reads as complete; the helper calls write nothing.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the first shop channel whose serverId matches, or null when none matches. The caller
  // above decides whether null is an error.
  private ShopChannel2 __fetchShopChannel(final long shopChannelId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM shopChannel WHERE serverId = ?", 1);
    _statement.bindLong(1, shopChannelId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOld = CursorUtil.getColumnIndexOrThrow(_cursor, "old");
      final int _cursorIndexOfI18n = CursorUtil.getColumnIndexOrThrow(_cursor, "i18n");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final long _tmpId = _cursor.getLong(_cursorIndexOfId);
      final long _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
      // name and i18n are read with getString without a null check, unlike created, which is
      // checked before conversion.
      final String _tmpName = _cursor.getString(_cursorIndexOfName);
      final boolean _tmpOld = _cursor.getInt(_cursorIndexOfOld) != 0;
      final String _tmpI18n = _cursor.getString(_cursorIndexOfI18n);
      final int _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
      final Date _tmpCreated;
      // A NULL created column is passed to the converter as null instead of being read as 0.
      final Long _tmpCreated_ts = _cursor.isNull(_cursorIndexOfCreated) ? null : _cursor.getLong(_cursorIndexOfCreated);
      _tmpCreated = __dateConverter.toDate(_tmpCreated_ts);
      return new ShopChannel2(_tmpId, _tmpServerId, _tmpName, _tmpOld, _tmpI18n, _tmpSequence, _tmpCreated);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Collects every receipt image of one parent. The query has no ORDER BY, so the list follows the
  // order SQLite returns and is not sorted by the index column.
  private List<PrideMexReceiptImage> __fetchReceiptImages(final long prideMexId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM prideMexReceiptImage WHERE prideMexId = ?", 1);
    _statement.bindLong(1, prideMexId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPrideMexId = CursorUtil.getColumnIndexOrThrow(_cursor, "prideMexId");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final List<PrideMexReceiptImage> _result = new ArrayList<PrideMexReceiptImage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpPrideMexId = _cursor.getLong(_cursorIndexOfPrideMexId);
        final int _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        final String _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _result.add(new PrideMexReceiptImage(_tmpId, _tmpPrideMexId, _tmpIndex, _tmpImageUrl));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Collects every item row linked to one parent, or returns an empty list when there are none, so
  // the caller's loop then adds nothing.
  private List<LocalPrideMexItem> __fetchItems(final long prideMexId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM prideMexItem WHERE prideMexId = ?", 1);
    _statement.bindLong(1, prideMexId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfPrideMexId = CursorUtil.getColumnIndexOrThrow(_cursor, "prideMexId");
      final int _cursorIndexOfCommodityId = CursorUtil.getColumnIndexOrThrow(_cursor, "commodityId");
      final List<LocalPrideMexItem> _result = new ArrayList<LocalPrideMexItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
        final long _tmpPrideMexId = _cursor.getLong(_cursorIndexOfPrideMexId);
        final long _tmpCommodityId = _cursor.getLong(_cursorIndexOfCommodityId);
        _result.add(new LocalPrideMexItem(_tmpId, _tmpServerId, _tmpPrideMexId, _tmpCommodityId));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads only the first review whose commodityId matches. Without an ORDER BY, the query does not
  // fix which row comes first when several share a commodityId.
  private PrideMexReview __fetchReview(final long commodityId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM prideMexReview WHERE commodityId = ?", 1);
    _statement.bindLong(1, commodityId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCommodityId = CursorUtil.getColumnIndexOrThrow(_cursor, "commodityId");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfMarkerName = CursorUtil.getColumnIndexOrThrow(_cursor, "markerName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfAverageScore = CursorUtil.getColumnIndexOrThrow(_cursor, "averageScore");
      final int _cursorIndexOfUniverse = CursorUtil.getColumnIndexOrThrow(_cursor, "universe");
      final int _cursorIndexOfCommentNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "commentNumber");
      final int _cursorIndexOfJustReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "justReviewed");
      // Returns null when no review exists, and observeAllWithDetails turns that null into an
      // exception.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final long _tmpId = _cursor.getLong(_cursorIndexOfId);
      final long _tmpCommodityId = _cursor.getLong(_cursorIndexOfCommodityId);
      final String _tmpImageUrl;
      if (_cursor.isNull(_cursorIndexOfImageUrl)) { _tmpImageUrl = null; } else { _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl); }
      final String _tmpMarkerName = _cursor.getString(_cursorIndexOfMarkerName);
      final String _tmpName = _cursor.getString(_cursorIndexOfName);
      final Double _tmpScore;
      if (_cursor.isNull(_cursorIndexOfScore)) { _tmpScore = null; } else { _tmpScore = _cursor.getDouble(_cursorIndexOfScore); }
      final String _tmpComment;
      if (_cursor.isNull(_cursorIndexOfComment)) { _tmpComment = null; } else { _tmpComment = _cursor.getString(_cursorIndexOfComment); }
      final Double _tmpAverageScore;
      if (_cursor.isNull(_cursorIndexOfAverageScore)) { _tmpAverageScore = null; } else { _tmpAverageScore = _cursor.getDouble(_cursorIndexOfAverageScore); }
      final int _tmpUniverse = _cursor.getInt(_cursorIndexOfUniverse);
      final int _tmpCommentNumber = _cursor.getInt(_cursorIndexOfCommentNumber);
      final boolean _tmpJustReviewed = _cursor.getInt(_cursorIndexOfJustReviewed) != 0;
      return new PrideMexReview(_tmpId, _tmpCommodityId, _tmpImageUrl, _tmpMarkerName, _tmpName, _tmpScore, _tmpComment, _tmpAverageScore, _tmpUniverse, _tmpCommentNumber, _tmpJustReviewed);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first image row for one review, or null when there is none. Any further image rows
  // for the same review are ignored.
  private PrideMexReviewImage __fetchReviewImage(final long prideMexReviewId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM prideMexReviewImage WHERE prideMexReviewId = ?", 1);
    _statement.bindLong(1, prideMexReviewId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfPrideMexReviewId = CursorUtil.getColumnIndexOrThrow(_cursor, "prideMexReviewId");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final long _tmpId = _cursor.getLong(_cursorIndexOfId);
      final long _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
      final long _tmpPrideMexReviewId = _cursor.getLong(_cursorIndexOfPrideMexReviewId);
      final String _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
      final int _tmpKind = _cursor.getInt(_cursorIndexOfKind);
      final boolean _tmpIsPublic = _cursor.getInt(_cursorIndexOfIsPublic) != 0;
      return new PrideMexReviewImage(_tmpId, _tmpServerId, _tmpPrideMexReviewId, _tmpUrl, _tmpKind, _tmpIsPublic);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list, so no converter has to be supplied from outside; the DateConverter
    // used above is created directly as a field of this class.
    return Collections.emptyList();
  }
}

