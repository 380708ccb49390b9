/*
 * Stores and reads announcement rows through Room on the supplied RoomDatabase. The constructor
 * builds one insertion adapter and two reusable statements. The suspend methods borrow these
 * inside write transactions run by CoroutinesRoom.execute. The three observe methods return Flows
 * that re-run their query whenever Room reports the announcement table as changed, so inserts,
 * read updates and deletes made here reach every collector. publishedAt goes through DateConverter
 * as a Long on write and comes back as a Date on read.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;
import app.database.migrations.DateConverter;
import app.db.entity.Announcement2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements EntryDao. Nothing in this class caches rows, so every read is a fresh query against
 * the database.
 */
@SuppressWarnings("unchecked")
public final class AnnouncementDaoImpl implements EntryDao {
  /**
   * The source of every transaction, cursor and change notification used below.
   */
  private final RoomDatabase database;

  /**
   * Built once per instance and reused for each insertEntries call. It binds one Announcement2
   * into seven columns per row.
   */
  private final EntityInsertionAdapter<Announcement2> announcementInsertionAdapter;

  /**
   * The adapter and observeEntries share this converter, so the same Date to Long mapping is used
   * in both directions.
   */
  private final DateConverter converters = new DateConverter();

  /**
   * A reusable UPDATE that takes one serverId argument. It is used by deleteEntry.
   */
  private final SharedSQLiteStatement markReadStatement;

  /**
   * A reusable statement with no arguments, used by deleteAll.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public AnnouncementDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.announcementInsertionAdapter = new EntityInsertionAdapter<Announcement2>(__db) {
      // nullif(?, 0) lets SQLite assign a new id when the entity id is 0
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR ABORT INTO `announcement` (`id`,`serverId`,`title`,`body`,`publishedAt`,`read`,`sequence`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Announcement2 entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getServerId());
        // title and body are bound as text with no null branch, unlike publishedAt below.
        statement.bindString(3, entity.getTitle());
        statement.bindString(4, entity.getBody());
        // The converter returns a boxed Long. A null result is bound as SQL NULL instead of being
        // unboxed, which would throw.
        final Long _tmp = converters.toTimestamp(entity.getPublishedAt());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        // SQLite has no boolean type, so read is stored as 1 or 0. observeEntries reads any
        // nonzero value back as true.
        final int _tmp_1 = entity.getRead() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        // sequence sets the order for observeEntries and decides which row observeEntryId picks.
        statement.bindLong(7, entity.getSequence());
      }
    };
    this.markReadStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matching rows are kept, not removed. Because they now have read=1, they drop out of
        // observeEntryId and observeEntryCount.
        final String _query = "UPDATE announcement SET read=1 WHERE serverId=?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause, so every row is removed.
        final String _query = "DELETE FROM announcement";
        return _query;
      }
    };
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    // Passing true runs the callable on Room's transaction executor, and the explicit begin and
    // end below wrap the statement as well.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire borrows the shared compiled statement. The outer finally hands it back even if
        // the delete throws, so a later call can reuse it.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            // Without this mark, endTransaction would roll the delete back.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteAllStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insertEntries(final List<Announcement2> list,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The whole list goes in as one transaction. If any row throws, for example on an abort,
        // setTransactionSuccessful is skipped and none of the list is kept. An empty list commits
        // with nothing written.
        database.beginTransaction();
        try {
          announcementInsertionAdapter.insert(list);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteEntry(final long serverId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Runs the mark-read UPDATE bound to serverId, so no row is deleted. A serverId with no
        // matching row changes nothing and still commits.
        final SupportSQLiteStatement _stmt = markReadStatement.acquire();
        _stmt.bindLong(1, serverId);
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
          markReadStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<Announcement2>> observeEntries() {
    // Returns every announcement, read or unread, in ascending sequence.
    final String _sql = "SELECT * FROM announcement ORDER BY sequence ASC";
    // Takes no arguments. The same pooled query is re-run on every emission of the Flow and is
    // released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false makes each read a plain query outside a transaction. The table list tells Room which
    // invalidations should re-run call().
    return CoroutinesRoom.createFlow(database, false, new String[] {"announcement"}, new Callable<List<Announcement2>>() {
      @Override
      @NonNull
      public List<Announcement2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Indices are looked up by name once per run, so a missing column throws before any row
          // is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedAt");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          // Sized from the row count. An empty table emits an empty list, not null.
          final List<Announcement2> _result = new ArrayList<Announcement2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpServerId;
            _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            final Long _tmpPublishedAt;
            if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
              _tmpPublishedAt = null;
            } else {
              _tmpPublishedAt = _cursor.getLong(_cursorIndexOfPublishedAt);
            }
            final Date _tmpPublishedAt_1;
            _tmpPublishedAt_1 = converters.toDate(_tmpPublishedAt);
            // The Announcement2 built here takes a Date. A NULL publishedAt, or a null from the
            // converter, therefore ends the whole query with IllegalStateException, and that
            // exception reaches the Flow's collector.
            if (_tmpPublishedAt_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            final boolean _tmpRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRead);
            // Any nonzero integer reads as true, which matches the 1 or 0 written by the adapter.
            _tmpRead = _tmp != 0;
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final Announcement2 _item = new Announcement2(_tmpId,_tmpServerId,_tmpTitle,_tmpBody,_tmpPublishedAt_1,_tmpRead,_tmpSequence);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run. The query object stays for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once the callable is garbage-collected, after the Flow is no
        // longer used.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Long> observeEntryId() {
    // Emits the id of the unread row with the lowest sequence. For example, unread rows with
    // sequence 5 and 2 emit the id of the sequence-2 row.
    final String _sql = "SELECT id FROM announcement WHERE read=0 ORDER BY sequence ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(database, false, new String[] {"announcement"}, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Long _result;
          // With no unread row the Flow emits null. The isNull check also covers a NULL id column.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Integer> observeEntryCount() {
    // COUNT with no GROUP BY always yields one row, so the else branch below is only a fallback.
    // For example, three unread rows emit 3, and marking one read through deleteEntry re-emits 2.
    final String _sql = "SELECT COUNT(id) FROM announcement WHERE read=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(database, false, new String[] {"announcement"}, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Lists no converter classes. DateConverter is created directly as a field instead.
    return Collections.emptyList();
  }
}
