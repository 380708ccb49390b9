/*
 * Stores and reads quests, their tasks and their labels in a SQLite database through Room. The
 * constructor builds one insertion adapter per table and one reusable statement per bulk update or
 * delete. The insert methods go through the adapters. Every other write method acquires its shared
 * statement, binds any argument, runs it inside a transaction and then releases it. One-shot reads
 * run a pooled query once and release it at the end. The Flow-returning reads keep their query for
 * the life of the Flow and re-run it whenever Room reports a write to the quest table. Dates are
 * written as nullable timestamps through the shared DateConverter and must be non-null when read
 * back.
 */
package app.calendar.db;

import app.db.entity.LocalQuest;
import app.db.entity.LocalQuestLabel;
import app.db.entity.LocalTask;
import app.db.entity.QuestReward;

import app.database.migrations.DateConverter;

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

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class QuestDao_Impl implements QuestDao {
   /**
    * The database that every adapter, statement and query in this class runs against. Its
    * beginTransaction, setTransactionSuccessful and endTransaction calls bracket each write below.
    */
   public final RoomDatabase __db;

   /**
    * Inserts one row into quest, binding all 29 columns by position. insertQuest uses it,
    * returning the new row id.
    */
   public final EntityInsertionAdapter<LocalQuest> questInsertionAdapter;

   /**
    * Inserts one row into questTask, binding nine columns by position. insertTask uses it.
    */
   public final EntityInsertionAdapter<LocalTask> questTaskInsertionAdapter;

   /**
    * Inserts one row into questLabel, binding four columns by position. insertLabel uses it.
    */
   public final EntityInsertionAdapter<LocalQuestLabel> questLabelInsertionAdapter;

   /**
    * Turns openAt and expireAt into Long timestamps when writing and back into Date when reading.
    * One instance serves the quest adapter and all four LocalQuest row mappers.
    */
   public final DateConverter dateConverter;

   /**
    * Holds DELETE FROM quest with no filter, so it empties the table. touchRecords runs it.
    */
   public final SharedSQLiteStatement deleteAllQuestsStatement;

   /**
    * Empties questTask. resetRecords runs it.
    */
   public final SharedSQLiteStatement deleteAllQuestTasksStatement;

   /**
    * Empties questLabel. purgeRecords runs it.
    */
   public final SharedSQLiteStatement deleteAllQuestLabelsStatement;

   /**
    * Deletes quest rows by serverId. markRecord runs it with its single argument.
    */
   public final SharedSQLiteStatement deleteQuestByServerIdStatement;

   /**
    * Deletes the tasks of one questId. updateRecord runs it.
    */
   public final SharedSQLiteStatement deleteQuestTasksByQuestIdStatement;

   /**
    * Deletes the labels of one questId. removeRecord runs it.
    */
   public final SharedSQLiteStatement deleteQuestLabelsByQuestIdStatement;

   /**
    * Sets read=1 on every quest of one playerId. deleteRecord runs it and binds its id argument as
    * that playerId.
    */
   public final SharedSQLiteStatement markQuestsReadStatement;

   /**
    * Sets watched=1 on every quest row. clearRecords runs it.
    */
   public final SharedSQLiteStatement markAllWatchedStatement;

   /**
    * Creates every adapter and statement up front against the given database. Each method below
    * only acquires what it needs from these fields, so none of them builds SQL text itself.
    */
   public QuestDao_Impl(@NonNull RoomDatabase __db) {
      this.__db = __db;
      this.dateConverter = new DateConverter();
      this.questInsertionAdapter = new EntityInsertionAdapter<LocalQuest>(__db) {

         @Override
         protected String createQuery() {
            // The 29 placeholders follow the column list one for one, and bind fills them by the
            // same positions, so adding or reordering a column means changing both together.
            // nullif(?, 0) stores an id of 0 as NULL, which lets SQLite pick the key when id is an
            // integer primary key. OR ABORT makes a conflicting insert throw instead of replacing
            // the existing row.
            return "INSERT OR ABORT INTO `quest` (`id`,`serverId`,`sequence`,`forYou`,`userEffectOnCreation`,`client`,`title`,`thumbnailUrl`,`prizeType`,`prizeTitle`,`tamaruPoint`,`openAt`,`expireAt`,`finished`,`read`,`watched`,`condition`,`description`,`cleared`,`playerId`,`priority`,`recently`,`welcomed`,`taskBeforeEnquete`,`scanWarningText`,`restCount`,`acceptCount`,`shareable`,`forClient`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement stmt, LocalQuest value) {
            // Position 1 is the id. A LocalQuest still holding 0 here becomes NULL through the
            // nullif above rather than being stored as 0.
            stmt.bindLong(1, value.getId());
            stmt.bindLong(2, value.getServerId());
            stmt.bindLong(3, (long)value.getSequence());
            // Each boolean is stored as 1 or 0. The single int _tmp is reused for every flag that
            // follows.
            int _tmp = value.getForYou() ? 1 : 0;
            stmt.bindLong(4, (long)_tmp);
            _tmp = value.getUserEffectOnCreation() ? 1 : 0;
            stmt.bindLong(5, (long)_tmp);
            stmt.bindString(6, value.getClient());
            stmt.bindString(7, value.getTitle());
            stmt.bindString(8, value.getThumbnailUrl());
            stmt.bindString(9, value.getPrizeType());
            stmt.bindString(10, value.getPrizeTitle());
            stmt.bindLong(11, (long)value.getTamaruPoint());
            // A null date converts to a null timestamp and is bound as NULL. The read paths below
            // require both dates to be non-null, so such a row does not map back to a LocalQuest.
            Long _tmpTimestamp = QuestDao_Impl.this.dateConverter.toTimestamp(value.getOpenAt());
            if (_tmpTimestamp == null) {
               stmt.bindNull(12);
            } else {
               stmt.bindLong(12, _tmpTimestamp);
            }

            // expireAt reuses the same Long holder and the same null handling, at position 13.
            _tmpTimestamp = QuestDao_Impl.this.dateConverter.toTimestamp(value.getExpireAt());
            if (_tmpTimestamp == null) {
               stmt.bindNull(13);
            } else {
               stmt.bindLong(13, _tmpTimestamp);
            }

            // Positions 14 to 16 hold finished, read and watched. observeTotal, idByName and the
            // watched filters below read these flags as 1/0.
            _tmp = value.getFinished() ? 1 : 0;
            stmt.bindLong(14, (long)_tmp);
            _tmp = value.getRead() ? 1 : 0;
            stmt.bindLong(15, (long)_tmp);
            _tmp = value.getWatched() ? 1 : 0;
            stmt.bindLong(16, (long)_tmp);
            stmt.bindString(17, value.getCondition());
            stmt.bindString(18, value.getDescription());
            _tmp = value.getCleared() ? 1 : 0;
            stmt.bindLong(19, (long)_tmp);
            // playerId is the column markQuestsReadStatement filters on.
            stmt.bindLong(20, value.getPlayerId());
            stmt.bindLong(21, (long)value.getPriority());
            _tmp = value.getRecently() ? 1 : 0;
            stmt.bindLong(22, (long)_tmp);
            _tmp = value.getWelcomed() ? 1 : 0;
            stmt.bindLong(23, (long)_tmp);
            // The strings are bound as they come from the entity, with no conversion.
            stmt.bindString(24, value.getTaskBeforeEnquete());
            stmt.bindString(25, value.getScanWarningText());
            stmt.bindLong(26, (long)value.getRestCount());
            stmt.bindLong(27, (long)value.getAcceptCount());
            _tmp = value.getShareable() ? 1 : 0;
            stmt.bindLong(28, (long)_tmp);
            _tmp = value.getForClient() ? 1 : 0;
            stmt.bindLong(29, (long)_tmp);
         }
      };
      this.questTaskInsertionAdapter = new EntityInsertionAdapter<LocalTask>(__db) {

         @Override
         protected String createQuery() {
            // Nine placeholders match bind's positions 1 to 9. As with quests, nullif turns an id
            // of 0 into NULL.
            return "INSERT OR ABORT INTO `questTask` (`id`,`questId`,`sequence`,`title`,`done`,`type`,`originId`,`taskId`,`extLink`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement stmt, LocalTask value) {
            stmt.bindLong(1, value.getId());
            // questId is the column that listTasks and updateRecord filter on.
            stmt.bindLong(2, value.getQuestId());
            stmt.bindLong(3, (long)value.getSequence());
            stmt.bindString(4, value.getTitle());
            // done is stored as 1 or 0. listTasks reads any non-zero value back as true.
            int _tmp = value.getDone() ? 1 : 0;
            stmt.bindLong(5, (long)_tmp);
            stmt.bindString(6, value.getType());
            stmt.bindLong(7, value.getOriginId());
            stmt.bindLong(8, value.getTaskId());
            stmt.bindString(9, value.getExtLink());
         }
      };
      this.questLabelInsertionAdapter = new EntityInsertionAdapter<LocalQuestLabel>(__db) {

         @Override
         protected String createQuery() {
            // Four placeholders match bind's positions. An id of 0 becomes NULL here too.
            return "INSERT OR ABORT INTO `questLabel` (`id`,`questId`,`sequence`,`name`) VALUES (nullif(?, 0),?,?,?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement stmt, LocalQuestLabel value) {
            stmt.bindLong(1, value.getId());
            // questId is the column that listLabels and removeRecord filter on.
            stmt.bindLong(2, value.getQuestId());
            stmt.bindLong(3, (long)value.getSequence());
            stmt.bindString(4, value.getName());
         }
      };
      this.deleteAllQuestsStatement = new SharedSQLiteStatement(__db) {

         @Override
         public String createQuery() {
            return "DELETE FROM quest";
         }
      };
      this.deleteAllQuestTasksStatement = new SharedSQLiteStatement(__db) {

         @Override
         public String createQuery() {
            return "DELETE FROM questTask";
         }
      };
      this.deleteAllQuestLabelsStatement = new SharedSQLiteStatement(__db) {

         @Override
         public String createQuery() {
            // The lower-case questlabel names the same table as questLabel, because SQLite matches
            // table names without regard to case.
            return "DELETE FROM questlabel";
         }
      };
      this.deleteQuestByServerIdStatement = new SharedSQLiteStatement(__db) {

         @Override
         public String createQuery() {
            // Has no LIMIT, so every quest row with the bound serverId is deleted.
            return "DELETE FROM quest WHERE serverId=?";
         }
      };
      this.deleteQuestTasksByQuestIdStatement = new SharedSQLiteStatement(__db) {

         @Override
         public String createQuery() {
            return "DELETE FROM questTask WHERE questId=?";
         }
      };
      this.deleteQuestLabelsByQuestIdStatement = new SharedSQLiteStatement(__db) {

         @Override
         public String createQuery() {
            return "DELETE FROM questLabel WHERE questId=?";
         }
      };
      this.markQuestsReadStatement = new SharedSQLiteStatement(__db) {

         @Override
         public String createQuery() {
            // Filters on playerId, not on a quest's id or serverId, so one execution can update
            // many rows.
            return "UPDATE quest SET read=1 WHERE playerId=?";
         }
      };
      this.markAllWatchedStatement = new SharedSQLiteStatement(__db) {

         @Override
         public String createQuery() {
            // Has no WHERE clause, so every quest row gets watched=1, including rows that were
            // already watched.
            return "UPDATE quest SET watched=1";
         }
      };
   }

   /**
    * Emits the row id of the unwatched quest with the lowest sequence among those that have
    * forClient=0 and either forYou or userEffectOnCreation set. It emits null when no row
    * qualifies. For example, qualifying rows (id 5, sequence 2) and (id 9, sequence 1) give 9.
    * Setting watched=1 on row 9 makes the next emission 5.
    */
   @Override
   public Flow<Long> observeMaxId() {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM quest WHERE watched=0 AND forClient=0 AND (forYou!=0 OR userEffectOnCreation!=0) ORDER BY sequence LIMIT 1", 0);
      // false keeps the query outside a transaction. The table array tells Room that any write to
      // quest should re-run call and emit the new result.
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"quest"}, new Callable<Long>() {

         // The query is released only when this callable is collected, because the same bound
         // statement is reused on every re-run. Releasing it inside call would return it to the
         // pool while the Flow still needs it.
         @Override
         public void finalize() {
            _statement.release();
         }

         @Override
         public @Nullable Long call() throws Exception {
            Long _result = null;
            // The cursor is closed in the finally on every path, including the early returns.
            Cursor _cursor = DBUtil.query(QuestDao_Impl.this.__db, _statement, false, null);

            try {
               // An empty result gives null. A row whose id is NULL also gives null, because
               // _result stays unset.
               if (_cursor.moveToFirst()) {
                  if (!_cursor.isNull(0)) {
                     _result = _cursor.getLong(0);
                  }

                  return _result;
               } else {
                  return null;
               }
            } finally {
               _cursor.close();
            }
         }
      });
   }

   /**
    * Sets read=1 on every quest whose playerId equals id. No row is deleted. The call completes
    * with Unit once the transaction has ended.
    */
   @Override
   public Object deleteRecord(final long id, Continuation<? super Unit> continuation) {
      // true marks the callable as a write, so Room runs it on its transaction executor rather
      // than its query executor.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {

         @Override
         public @NonNull Unit call() throws Exception {
            // The statement is acquired before the try, so the finally releases exactly the
            // statement taken. Binding replaces any argument left from an earlier use.
            SupportSQLiteStatement _stmt = QuestDao_Impl.this.markQuestsReadStatement.acquire();
            _stmt.bindLong(1, id);

            Unit _result;
            try {
               // setTransactionSuccessful marks the change for commit. endTransaction then commits
               // it, or rolls it back if executeUpdateDelete threw before the mark.
               QuestDao_Impl.this.__db.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  QuestDao_Impl.this.__db.setTransactionSuccessful();
                  _result = Unit.INSTANCE;
               } finally {
                  QuestDao_Impl.this.__db.endTransaction();
               }

               return _result;
            } finally {
               // Release runs even when the update fails, so the shared statement can be handed
               // out again.
               QuestDao_Impl.this.markQuestsReadStatement.release(_stmt);
            }
         }
      }, continuation);
   }

   /**
    * Loads the quest with the given serverId as a LocalQuest, or returns null when no row has that
    * serverId. LIMIT 1 keeps a single row if several share it.
    */
   @Override
   public Object getRecord(long serverId, Continuation<? super LocalQuest> continuation) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM quest WHERE serverId=? LIMIT 1", 1);
      // The argument is bound before the callable runs, so the query is complete when Room
      // executes it.
      _statement.bindLong(1, serverId);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<LocalQuest>() {

         @Override
         public @Nullable LocalQuest call() throws Exception {
            // This query runs once, so the pooled statement is released in the same finally that
            // closes the cursor.
            Cursor _cursor = DBUtil.query(QuestDao_Impl.this.__db, _statement, false, null);

            LocalQuest _result;
            try {
               // Column positions are looked up by name because SELECT * returns columns in table
               // order. A missing column throws before any row is read.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
               int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
               int _cursorIndexOfForYou = CursorUtil.getColumnIndexOrThrow(_cursor, "forYou");
               int _cursorIndexOfUserEffectOnCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "userEffectOnCreation");
               int _cursorIndexOfClient = CursorUtil.getColumnIndexOrThrow(_cursor, "client");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
               int _cursorIndexOfPrizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "prizeType");
               int _cursorIndexOfPrizeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "prizeTitle");
               int _cursorIndexOfTamaruPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "tamaruPoint");
               int _cursorIndexOfOpenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "openAt");
               int _cursorIndexOfExpireAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expireAt");
               int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
               int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
               int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
               int _cursorIndexOfCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "condition");
               int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
               int _cursorIndexOfCleared = CursorUtil.getColumnIndexOrThrow(_cursor, "cleared");
               int _cursorIndexOfPlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "playerId");
               int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
               int _cursorIndexOfRecently = CursorUtil.getColumnIndexOrThrow(_cursor, "recently");
               int _cursorIndexOfWelcomed = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomed");
               int _cursorIndexOfTaskBeforeEnquete = CursorUtil.getColumnIndexOrThrow(_cursor, "taskBeforeEnquete");
               int _cursorIndexOfScanWarningText = CursorUtil.getColumnIndexOrThrow(_cursor, "scanWarningText");
               int _cursorIndexOfRestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "restCount");
               int _cursorIndexOfAcceptCount = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptCount");
               int _cursorIndexOfShareable = CursorUtil.getColumnIndexOrThrow(_cursor, "shareable");
               int _cursorIndexOfForClient = CursorUtil.getColumnIndexOrThrow(_cursor, "forClient");
               // Only the first row is mapped. No row leads to the null result below.
               if (_cursor.moveToFirst()) {
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  long _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
                  int _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
                  // Any non-zero stored integer reads as true, matching the 1/0 written by the
                  // adapter.
                  boolean _tmpForYou = _cursor.getInt(_cursorIndexOfForYou) != 0;
                  boolean _tmpUserEffectOnCreation = _cursor.getInt(_cursorIndexOfUserEffectOnCreation) != 0;
                  String _tmpClient = _cursor.getString(_cursorIndexOfClient);
                  String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  String _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                  String _tmpPrizeType = _cursor.getString(_cursorIndexOfPrizeType);
                  String _tmpPrizeTitle = _cursor.getString(_cursorIndexOfPrizeTitle);
                  int _tmpTamaruPoint = _cursor.getInt(_cursorIndexOfTamaruPoint);
                  Long _tmpTimestamp;
                  // isNull is checked first because getLong on a NULL column returns a number, not
                  // null.
                  if (_cursor.isNull(_cursorIndexOfOpenAt)) {
                     _tmpTimestamp = null;
                  } else {
                     _tmpTimestamp = _cursor.getLong(_cursorIndexOfOpenAt);
                  }

                  Date _tmpOpenAt = QuestDao_Impl.this.dateConverter.toDate(_tmpTimestamp);
                  // LocalQuest needs both dates. A NULL openAt, or a timestamp the converter maps
                  // to null, throws IllegalStateException and fails the whole call.
                  if (_tmpOpenAt == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                  }

                  // The same Long holder is reused for expireAt, with the same null check.
                  if (_cursor.isNull(_cursorIndexOfExpireAt)) {
                     _tmpTimestamp = null;
                  } else {
                     _tmpTimestamp = _cursor.getLong(_cursorIndexOfExpireAt);
                  }

                  Date _tmpExpireAt = QuestDao_Impl.this.dateConverter.toDate(_tmpTimestamp);
                  if (_tmpExpireAt == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                  }

                  boolean _tmpFinished = _cursor.getInt(_cursorIndexOfFinished) != 0;
                  boolean _tmpRead = _cursor.getInt(_cursorIndexOfRead) != 0;
                  boolean _tmpWatched = _cursor.getInt(_cursorIndexOfWatched) != 0;
                  String _tmpCondition = _cursor.getString(_cursorIndexOfCondition);
                  String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                  boolean _tmpCleared = _cursor.getInt(_cursorIndexOfCleared) != 0;
                  long _tmpPlayerId = _cursor.getLong(_cursorIndexOfPlayerId);
                  int _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                  boolean _tmpRecently = _cursor.getInt(_cursorIndexOfRecently) != 0;
                  boolean _tmpWelcomed = _cursor.getInt(_cursorIndexOfWelcomed) != 0;
                  String _tmpTaskBeforeEnquete = _cursor.getString(_cursorIndexOfTaskBeforeEnquete);
                  String _tmpScanWarningText = _cursor.getString(_cursorIndexOfScanWarningText);
                  int _tmpRestCount = _cursor.getInt(_cursorIndexOfRestCount);
                  int _tmpAcceptCount = _cursor.getInt(_cursorIndexOfAcceptCount);
                  boolean _tmpShareable = _cursor.getInt(_cursorIndexOfShareable) != 0;
                  boolean _tmpForClient = _cursor.getInt(_cursorIndexOfForClient) != 0;
                  // The argument order matches the column order of the quest insert, from id to
                  // forClient.
                  _result = new LocalQuest(_tmpId, _tmpServerId, _tmpSequence, _tmpForYou, _tmpUserEffectOnCreation, _tmpClient, _tmpTitle, _tmpThumbnailUrl, _tmpPrizeType, _tmpPrizeTitle, _tmpTamaruPoint, _tmpOpenAt, _tmpExpireAt, _tmpFinished, _tmpRead, _tmpWatched, _tmpCondition, _tmpDescription, _tmpCleared, _tmpPlayerId, _tmpPriority, _tmpRecently, _tmpWelcomed, _tmpTaskBeforeEnquete, _tmpScanWarningText, _tmpRestCount, _tmpAcceptCount, _tmpShareable, _tmpForClient);
               } else {
                  // No matching row returns null instead of throwing.
                  _result = null;
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, continuation);
   }

   /**
    * Sets watched=1 on every quest in one statement and keeps all rows. Every row then drops out
    * of observeMaxId, observeCount and observeReward, which all filter on watched=0.
    */
   @Override
   public Object clearRecords(Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {

         @Override
         public @NonNull Unit call() throws Exception {
            // Takes no argument, so nothing is bound before executing.
            SupportSQLiteStatement _stmt = QuestDao_Impl.this.markAllWatchedStatement.acquire();

            Unit _result;
            try {
               QuestDao_Impl.this.__db.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  QuestDao_Impl.this.__db.setTransactionSuccessful();
                  _result = Unit.INSTANCE;
               } finally {
                  QuestDao_Impl.this.__db.endTransaction();
               }

               return _result;
            } finally {
               QuestDao_Impl.this.markAllWatchedStatement.release(_stmt);
            }
         }
      }, continuation);
   }

   /**
    * Deletes every quest row with the given serverId and returns Unit. This statement touches only
    * the quest table, so tasks and labels keyed to that quest stay unless something else removes
    * them.
    */
   @Override
   public Object markRecord(final long serverId, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {

         @Override
         public @NonNull Unit call() throws Exception {
            SupportSQLiteStatement _stmt = QuestDao_Impl.this.deleteQuestByServerIdStatement.acquire();
            _stmt.bindLong(1, serverId);

            Unit _result;
            try {
               QuestDao_Impl.this.__db.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  QuestDao_Impl.this.__db.setTransactionSuccessful();
                  _result = Unit.INSTANCE;
               } finally {
                  QuestDao_Impl.this.__db.endTransaction();
               }

               return _result;
            } finally {
               QuestDao_Impl.this.deleteQuestByServerIdStatement.release(_stmt);
            }
         }
      }, continuation);
   }

   /**
    * The Flow form of getRecord. It emits the quest with this serverId, or null, and emits again
    * after any write to the quest table, even a write to a different row.
    */
   @Override
   public Flow<LocalQuest> observeRecord(long serverId) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM quest WHERE serverId=? LIMIT 1", 1);
      _statement.bindLong(1, serverId);
      // The serverId is bound once, before the Flow is built, and every re-run reuses that
      // binding.
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"quest"}, new Callable<LocalQuest>() {

         // As in observeMaxId, the bound query outlives each run and is released only when the
         // callable is collected.
         @Override
         public void finalize() {
            _statement.release();
         }

         @Override
         public @Nullable LocalQuest call() throws Exception {
            // Each re-run opens a fresh cursor over the same bound statement.
            Cursor _cursor = DBUtil.query(QuestDao_Impl.this.__db, _statement, false, null);

            LocalQuest _result;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
               int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
               int _cursorIndexOfForYou = CursorUtil.getColumnIndexOrThrow(_cursor, "forYou");
               int _cursorIndexOfUserEffectOnCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "userEffectOnCreation");
               int _cursorIndexOfClient = CursorUtil.getColumnIndexOrThrow(_cursor, "client");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
               int _cursorIndexOfPrizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "prizeType");
               int _cursorIndexOfPrizeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "prizeTitle");
               int _cursorIndexOfTamaruPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "tamaruPoint");
               int _cursorIndexOfOpenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "openAt");
               int _cursorIndexOfExpireAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expireAt");
               int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
               int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
               int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
               int _cursorIndexOfCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "condition");
               int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
               int _cursorIndexOfCleared = CursorUtil.getColumnIndexOrThrow(_cursor, "cleared");
               int _cursorIndexOfPlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "playerId");
               int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
               int _cursorIndexOfRecently = CursorUtil.getColumnIndexOrThrow(_cursor, "recently");
               int _cursorIndexOfWelcomed = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomed");
               int _cursorIndexOfTaskBeforeEnquete = CursorUtil.getColumnIndexOrThrow(_cursor, "taskBeforeEnquete");
               int _cursorIndexOfScanWarningText = CursorUtil.getColumnIndexOrThrow(_cursor, "scanWarningText");
               int _cursorIndexOfRestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "restCount");
               int _cursorIndexOfAcceptCount = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptCount");
               int _cursorIndexOfShareable = CursorUtil.getColumnIndexOrThrow(_cursor, "shareable");
               int _cursorIndexOfForClient = CursorUtil.getColumnIndexOrThrow(_cursor, "forClient");
               if (_cursor.moveToFirst()) {
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  long _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
                  int _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
                  boolean _tmpForYou = _cursor.getInt(_cursorIndexOfForYou) != 0;
                  boolean _tmpUserEffectOnCreation = _cursor.getInt(_cursorIndexOfUserEffectOnCreation) != 0;
                  String _tmpClient = _cursor.getString(_cursorIndexOfClient);
                  String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  String _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                  String _tmpPrizeType = _cursor.getString(_cursorIndexOfPrizeType);
                  String _tmpPrizeTitle = _cursor.getString(_cursorIndexOfPrizeTitle);
                  int _tmpTamaruPoint = _cursor.getInt(_cursorIndexOfTamaruPoint);
                  Long _tmpTimestamp;
                  if (_cursor.isNull(_cursorIndexOfOpenAt)) {
                     _tmpTimestamp = null;
                  } else {
                     _tmpTimestamp = _cursor.getLong(_cursorIndexOfOpenAt);
                  }

                  Date _tmpOpenAt = QuestDao_Impl.this.dateConverter.toDate(_tmpTimestamp);
                  // A NULL date throws inside call, which ends the Flow with that exception
                  // instead of emitting.
                  if (_tmpOpenAt == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                  }

                  if (_cursor.isNull(_cursorIndexOfExpireAt)) {
                     _tmpTimestamp = null;
                  } else {
                     _tmpTimestamp = _cursor.getLong(_cursorIndexOfExpireAt);
                  }

                  Date _tmpExpireAt = QuestDao_Impl.this.dateConverter.toDate(_tmpTimestamp);
                  if (_tmpExpireAt == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                  }

                  boolean _tmpFinished = _cursor.getInt(_cursorIndexOfFinished) != 0;
                  boolean _tmpRead = _cursor.getInt(_cursorIndexOfRead) != 0;
                  boolean _tmpWatched = _cursor.getInt(_cursorIndexOfWatched) != 0;
                  String _tmpCondition = _cursor.getString(_cursorIndexOfCondition);
                  String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                  boolean _tmpCleared = _cursor.getInt(_cursorIndexOfCleared) != 0;
                  long _tmpPlayerId = _cursor.getLong(_cursorIndexOfPlayerId);
                  int _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                  boolean _tmpRecently = _cursor.getInt(_cursorIndexOfRecently) != 0;
                  boolean _tmpWelcomed = _cursor.getInt(_cursorIndexOfWelcomed) != 0;
                  String _tmpTaskBeforeEnquete = _cursor.getString(_cursorIndexOfTaskBeforeEnquete);
                  String _tmpScanWarningText = _cursor.getString(_cursorIndexOfScanWarningText);
                  int _tmpRestCount = _cursor.getInt(_cursorIndexOfRestCount);
                  int _tmpAcceptCount = _cursor.getInt(_cursorIndexOfAcceptCount);
                  boolean _tmpShareable = _cursor.getInt(_cursorIndexOfShareable) != 0;
                  boolean _tmpForClient = _cursor.getInt(_cursorIndexOfForClient) != 0;
                  _result = new LocalQuest(_tmpId, _tmpServerId, _tmpSequence, _tmpForYou, _tmpUserEffectOnCreation, _tmpClient, _tmpTitle, _tmpThumbnailUrl, _tmpPrizeType, _tmpPrizeTitle, _tmpTamaruPoint, _tmpOpenAt, _tmpExpireAt, _tmpFinished, _tmpRead, _tmpWatched, _tmpCondition, _tmpDescription, _tmpCleared, _tmpPlayerId, _tmpPriority, _tmpRecently, _tmpWelcomed, _tmpTaskBeforeEnquete, _tmpScanWarningText, _tmpRestCount, _tmpAcceptCount, _tmpShareable, _tmpForClient);
               } else {
                  _result = null;
               }
            } finally {
               // Only the cursor is closed here. The statement stays bound for later re-runs.
               _cursor.close();
            }

            return _result;
         }
      });
   }

   /**
    * Returns the row id of a quest with the given serverId, or 0 when none exists, so 0 stands for
    * not found. There is no LIMIT, so if several rows match, the first row the cursor returns is
    * used.
    */
   @Override
   public Object recordIdFor(final long serverId, Continuation<? super Long> continuation) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM quest WHERE serverId=?", 1);
      _statement.bindLong(1, serverId);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Long>() {

         @Override
         public @NonNull Long call() throws Exception {
            Cursor _cursor = DBUtil.query(QuestDao_Impl.this.__db, _statement, false, null);

            Long _result;
            try {
               // This returns inside the try. The finally still closes the cursor and releases the
               // query before the value leaves.
               if (_cursor.moveToFirst()) {
                  _result = _cursor.getLong(0);
                  return _result;
               }

               // This point is reached only when the cursor has no row.
               _result = 0L;
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, continuation);
   }

   /**
    * Returns one quest with welcomed=1, or null. There is no ORDER BY, so which row comes back
    * when several qualify is left to SQLite.
    */
   @Override
   public Object firstRecord(Continuation<? super LocalQuest> continuation) {
      // welcomed=1 matches the exact value the adapter writes for true.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM quest WHERE welcomed=1 LIMIT 1", 0);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<LocalQuest>() {

         @Override
         public @Nullable LocalQuest call() throws Exception {
            Cursor _cursor = DBUtil.query(QuestDao_Impl.this.__db, _statement, false, null);

            LocalQuest _result;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
               int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
               int _cursorIndexOfForYou = CursorUtil.getColumnIndexOrThrow(_cursor, "forYou");
               int _cursorIndexOfUserEffectOnCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "userEffectOnCreation");
               int _cursorIndexOfClient = CursorUtil.getColumnIndexOrThrow(_cursor, "client");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
               int _cursorIndexOfPrizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "prizeType");
               int _cursorIndexOfPrizeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "prizeTitle");
               int _cursorIndexOfTamaruPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "tamaruPoint");
               int _cursorIndexOfOpenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "openAt");
               int _cursorIndexOfExpireAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expireAt");
               int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
               int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
               int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
               int _cursorIndexOfCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "condition");
               int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
               int _cursorIndexOfCleared = CursorUtil.getColumnIndexOrThrow(_cursor, "cleared");
               int _cursorIndexOfPlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "playerId");
               int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
               int _cursorIndexOfRecently = CursorUtil.getColumnIndexOrThrow(_cursor, "recently");
               int _cursorIndexOfWelcomed = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomed");
               int _cursorIndexOfTaskBeforeEnquete = CursorUtil.getColumnIndexOrThrow(_cursor, "taskBeforeEnquete");
               int _cursorIndexOfScanWarningText = CursorUtil.getColumnIndexOrThrow(_cursor, "scanWarningText");
               int _cursorIndexOfRestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "restCount");
               int _cursorIndexOfAcceptCount = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptCount");
               int _cursorIndexOfShareable = CursorUtil.getColumnIndexOrThrow(_cursor, "shareable");
               int _cursorIndexOfForClient = CursorUtil.getColumnIndexOrThrow(_cursor, "forClient");
               if (_cursor.moveToFirst()) {
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  long _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
                  int _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
                  boolean _tmpForYou = _cursor.getInt(_cursorIndexOfForYou) != 0;
                  boolean _tmpUserEffectOnCreation = _cursor.getInt(_cursorIndexOfUserEffectOnCreation) != 0;
                  String _tmpClient = _cursor.getString(_cursorIndexOfClient);
                  String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  String _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                  String _tmpPrizeType = _cursor.getString(_cursorIndexOfPrizeType);
                  String _tmpPrizeTitle = _cursor.getString(_cursorIndexOfPrizeTitle);
                  int _tmpTamaruPoint = _cursor.getInt(_cursorIndexOfTamaruPoint);
                  Long _tmpTimestamp;
                  if (_cursor.isNull(_cursorIndexOfOpenAt)) {
                     _tmpTimestamp = null;
                  } else {
                     _tmpTimestamp = _cursor.getLong(_cursorIndexOfOpenAt);
                  }

                  Date _tmpOpenAt = QuestDao_Impl.this.dateConverter.toDate(_tmpTimestamp);
                  // The same non-null date rule as getRecord applies to the welcomed quest.
                  if (_tmpOpenAt == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                  }

                  if (_cursor.isNull(_cursorIndexOfExpireAt)) {
                     _tmpTimestamp = null;
                  } else {
                     _tmpTimestamp = _cursor.getLong(_cursorIndexOfExpireAt);
                  }

                  Date _tmpExpireAt = QuestDao_Impl.this.dateConverter.toDate(_tmpTimestamp);
                  if (_tmpExpireAt == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                  }

                  boolean _tmpFinished = _cursor.getInt(_cursorIndexOfFinished) != 0;
                  boolean _tmpRead = _cursor.getInt(_cursorIndexOfRead) != 0;
                  boolean _tmpWatched = _cursor.getInt(_cursorIndexOfWatched) != 0;
                  String _tmpCondition = _cursor.getString(_cursorIndexOfCondition);
                  String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                  boolean _tmpCleared = _cursor.getInt(_cursorIndexOfCleared) != 0;
                  long _tmpPlayerId = _cursor.getLong(_cursorIndexOfPlayerId);
                  int _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                  boolean _tmpRecently = _cursor.getInt(_cursorIndexOfRecently) != 0;
                  boolean _tmpWelcomed = _cursor.getInt(_cursorIndexOfWelcomed) != 0;
                  String _tmpTaskBeforeEnquete = _cursor.getString(_cursorIndexOfTaskBeforeEnquete);
                  String _tmpScanWarningText = _cursor.getString(_cursorIndexOfScanWarningText);
                  int _tmpRestCount = _cursor.getInt(_cursorIndexOfRestCount);
                  int _tmpAcceptCount = _cursor.getInt(_cursorIndexOfAcceptCount);
                  boolean _tmpShareable = _cursor.getInt(_cursorIndexOfShareable) != 0;
                  boolean _tmpForClient = _cursor.getInt(_cursorIndexOfForClient) != 0;
                  _result = new LocalQuest(_tmpId, _tmpServerId, _tmpSequence, _tmpForYou, _tmpUserEffectOnCreation, _tmpClient, _tmpTitle, _tmpThumbnailUrl, _tmpPrizeType, _tmpPrizeTitle, _tmpTamaruPoint, _tmpOpenAt, _tmpExpireAt, _tmpFinished, _tmpRead, _tmpWatched, _tmpCondition, _tmpDescription, _tmpCleared, _tmpPlayerId, _tmpPriority, _tmpRecently, _tmpWelcomed, _tmpTaskBeforeEnquete, _tmpScanWarningText, _tmpRestCount, _tmpAcceptCount, _tmpShareable, _tmpForClient);
               } else {
                  _result = null;
               }
            } finally {
               _cursor.close();
               // This is a one-shot read, so the pooled query is released together with the
               // cursor.
               _statement.release();
            }

            return _result;
         }
      }, continuation);
   }

   /**
    * Emits the row id of one unwatched quest, or null when the table is empty or every quest is
    * watched. The value is an id, not a number of rows. With no ORDER BY, the query does not fix
    * which unwatched row is chosen.
    */
   @Override
   public Flow<Long> observeCount() {
      // The only filter is watched=0. No forYou, forClient or userEffectOnCreation condition
      // applies here.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM quest WHERE watched=0", 0);
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"quest"}, new Callable<Long>() {

         @Override
         public void finalize() {
            _statement.release();
         }

         @Override
         public @Nullable Long call() throws Exception {
            Long _result = null;
            Cursor _cursor = DBUtil.query(QuestDao_Impl.this.__db, _statement, false, null);

            try {
               // An empty result gives null, and a NULL id also leaves _result null.
               if (_cursor.moveToFirst()) {
                  if (!_cursor.isNull(0)) {
                     _result = _cursor.getLong(0);
                  }

                  return _result;
               } else {
                  return null;
               }
            } finally {
               _cursor.close();
            }
         }
      });
   }

   /**
    * Emits every quest ordered by sequence, ascending, as a new list after each write to the quest
    * table. An empty table gives an empty list, not null.
    */
   @Override
   public Flow<List<LocalQuest>> observeRecords() {
      // Rows with equal sequence values have no further ordering.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM quest ORDER BY sequence ASC", 0);
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"quest"}, new Callable<List<LocalQuest>>() {

         @Override
         public void finalize() {
            _statement.release();
         }

         @Override
         public @NonNull List<LocalQuest> call() throws Exception {
            Cursor _cursor = DBUtil.query(QuestDao_Impl.this.__db, _statement, false, null);

            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
               int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
               int _cursorIndexOfForYou = CursorUtil.getColumnIndexOrThrow(_cursor, "forYou");
               int _cursorIndexOfUserEffectOnCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "userEffectOnCreation");
               int _cursorIndexOfClient = CursorUtil.getColumnIndexOrThrow(_cursor, "client");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
               int _cursorIndexOfPrizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "prizeType");
               int _cursorIndexOfPrizeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "prizeTitle");
               int _cursorIndexOfTamaruPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "tamaruPoint");
               int _cursorIndexOfOpenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "openAt");
               int _cursorIndexOfExpireAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expireAt");
               int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
               int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
               int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
               int _cursorIndexOfCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "condition");
               int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
               int _cursorIndexOfCleared = CursorUtil.getColumnIndexOrThrow(_cursor, "cleared");
               int _cursorIndexOfPlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "playerId");
               int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
               int _cursorIndexOfRecently = CursorUtil.getColumnIndexOrThrow(_cursor, "recently");
               int _cursorIndexOfWelcomed = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomed");
               int _cursorIndexOfTaskBeforeEnquete = CursorUtil.getColumnIndexOrThrow(_cursor, "taskBeforeEnquete");
               int _cursorIndexOfScanWarningText = CursorUtil.getColumnIndexOrThrow(_cursor, "scanWarningText");
               int _cursorIndexOfRestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "restCount");
               int _cursorIndexOfAcceptCount = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptCount");
               int _cursorIndexOfShareable = CursorUtil.getColumnIndexOrThrow(_cursor, "shareable");
               int _cursorIndexOfForClient = CursorUtil.getColumnIndexOrThrow(_cursor, "forClient");
               // The list is presized to the row count, so adding rows does not need to grow it.
               List<LocalQuest> _result = new ArrayList<>(_cursor.getCount());

               // moveToNext starts before the first row, so the loop visits each row exactly once
               // and skips entirely when there are none.
               while (_cursor.moveToNext()) {
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  long _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
                  int _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
                  boolean _tmpForYou = _cursor.getInt(_cursorIndexOfForYou) != 0;
                  boolean _tmpUserEffectOnCreation = _cursor.getInt(_cursorIndexOfUserEffectOnCreation) != 0;
                  String _tmpClient = _cursor.getString(_cursorIndexOfClient);
                  String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  String _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                  String _tmpPrizeType = _cursor.getString(_cursorIndexOfPrizeType);
                  String _tmpPrizeTitle = _cursor.getString(_cursorIndexOfPrizeTitle);
                  int _tmpTamaruPoint = _cursor.getInt(_cursorIndexOfTamaruPoint);
                  Long _tmpTimestamp;
                  if (_cursor.isNull(_cursorIndexOfOpenAt)) {
                     _tmpTimestamp = null;
                  } else {
                     _tmpTimestamp = _cursor.getLong(_cursorIndexOfOpenAt);
                  }

                  Date _tmpOpenAt = QuestDao_Impl.this.dateConverter.toDate(_tmpTimestamp);
                  if (_tmpOpenAt == null) {
                     // One row with a NULL date fails the whole list, and so the Flow, rather than
                     // being skipped.
                     throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                  }

                  if (_cursor.isNull(_cursorIndexOfExpireAt)) {
                     _tmpTimestamp = null;
                  } else {
                     _tmpTimestamp = _cursor.getLong(_cursorIndexOfExpireAt);
                  }

                  Date _tmpExpireAt = QuestDao_Impl.this.dateConverter.toDate(_tmpTimestamp);
                  if (_tmpExpireAt == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                  }

                  boolean _tmpFinished = _cursor.getInt(_cursorIndexOfFinished) != 0;
                  boolean _tmpRead = _cursor.getInt(_cursorIndexOfRead) != 0;
                  boolean _tmpWatched = _cursor.getInt(_cursorIndexOfWatched) != 0;
                  String _tmpCondition = _cursor.getString(_cursorIndexOfCondition);
                  String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                  boolean _tmpCleared = _cursor.getInt(_cursorIndexOfCleared) != 0;
                  long _tmpPlayerId = _cursor.getLong(_cursorIndexOfPlayerId);
                  int _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                  boolean _tmpRecently = _cursor.getInt(_cursorIndexOfRecently) != 0;
                  boolean _tmpWelcomed = _cursor.getInt(_cursorIndexOfWelcomed) != 0;
                  String _tmpTaskBeforeEnquete = _cursor.getString(_cursorIndexOfTaskBeforeEnquete);
                  String _tmpScanWarningText = _cursor.getString(_cursorIndexOfScanWarningText);
                  int _tmpRestCount = _cursor.getInt(_cursorIndexOfRestCount);
                  int _tmpAcceptCount = _cursor.getInt(_cursorIndexOfAcceptCount);
                  boolean _tmpShareable = _cursor.getInt(_cursorIndexOfShareable) != 0;
                  boolean _tmpForClient = _cursor.getInt(_cursorIndexOfForClient) != 0;
                  // The argument order matches the quest insert's column order, as in the
                  // single-row readers.
                  _result.add(new LocalQuest(_tmpId, _tmpServerId, _tmpSequence, _tmpForYou, _tmpUserEffectOnCreation, _tmpClient, _tmpTitle, _tmpThumbnailUrl, _tmpPrizeType, _tmpPrizeTitle, _tmpTamaruPoint, _tmpOpenAt, _tmpExpireAt, _tmpFinished, _tmpRead, _tmpWatched, _tmpCondition, _tmpDescription, _tmpCleared, _tmpPlayerId, _tmpPriority, _tmpRecently, _tmpWelcomed, _tmpTaskBeforeEnquete, _tmpScanWarningText, _tmpRestCount, _tmpAcceptCount, _tmpShareable, _tmpForClient));
               }

               return _result;
            } finally {
               _cursor.close();
            }
         }
      });
   }

   /**
    * Returns the sequence of a quest with the given serverId, or 0 when none matches. A quest
    * stored with sequence 0 gives the same result. If several rows share the serverId, the first
    * returned is used.
    */
   @Override
   public Object recordState(final long serverId, Continuation<? super Integer> continuation) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT sequence FROM quest WHERE serverId=?", 1);
      _statement.bindLong(1, serverId);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Integer>() {

         @Override
         public @NonNull Integer call() throws Exception {
            Cursor _cursor = DBUtil.query(QuestDao_Impl.this.__db, _statement, false, null);

            int _result;
            try {
               if (_cursor.moveToFirst()) {
                  // The value is read by position 0, the only selected column.
                  _result = _cursor.getInt(0);
                  return _result;
               }

               // A missing row falls through to 0 after the cursor check, and the finally runs
               // before the value is returned.
               _result = 0;
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, continuation);
   }

   /**
    * Inserts one label and returns its new row id. If the insert aborts on a constraint conflict,
    * the exception propagates and endTransaction rolls back, so nothing is stored.
    */
   @Override
   public Object insertLabel(final LocalQuestLabel entity, Continuation<? super Long> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {

         @Override
         public @NonNull Long call() throws Exception {
            Long _result;
            QuestDao_Impl.this.__db.beginTransaction();

            try {
               // insertAndReturnId acquires and releases the adapter's shared statement itself and
               // returns the inserted rowid.
               _result = QuestDao_Impl.this.questLabelInsertionAdapter.insertAndReturnId(entity);
               QuestDao_Impl.this.__db.setTransactionSuccessful();
            } finally {
               QuestDao_Impl.this.__db.endTransaction();
            }

            return _result;
         }
      }, continuation);
   }

   /**
    * Looks up, by barcode, a commodity row attached to a quest that is neither finished nor
    * cleared, and returns that commodity's id. It returns null when there is no such row. For
    * example, a barcode whose only matching commodity points at a cleared quest gives null.
    */
   @Override
   public Object idByName(final String barcode, Continuation<? super Long> continuation) {
      // The join ties commodity.targetId to quest.id, and only commodity rows with kind 'quest'
      // count. NOT quest.finished passes only 0, so it depends on the 1/0 flag encoding the quest
      // insert uses.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT commodity.id FROM commodity INNER JOIN quest ON quest.id = commodity.targetId WHERE commodity.kind='quest' AND commodity.barcode = ? AND NOT quest.finished AND NOT quest.cleared LIMIT 1", 1);
      // The barcode is bound as a parameter, not spliced into the SQL text.
      _statement.bindString(1, barcode);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Long>() {

         @Override
         public @Nullable Long call() throws Exception {
            Long _result = null;
            Cursor _cursor = DBUtil.query(QuestDao_Impl.this.__db, _statement, false, null);

            try {
               // No row gives null, and a NULL commodity id also leaves _result null.
               if (_cursor.moveToFirst()) {
                  if (!_cursor.isNull(0)) {
                     _result = _cursor.getLong(0);
                  }

                  return _result;
               } else {
                  return null;
               }
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, continuation);
   }

   /**
    * Returns the labels whose questId matches, in ascending sequence. It returns an empty list
    * when there are none.
    */
   @Override
   public Object listLabels(final long questId, Continuation<? super List<LocalQuestLabel>> continuation) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM questLabel WHERE questId=? ORDER BY sequence ASC", 1);
      _statement.bindLong(1, questId);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<LocalQuestLabel>>() {

         @Override
         public @NonNull List<LocalQuestLabel> call() throws Exception {
            Cursor _cursor = DBUtil.query(QuestDao_Impl.this.__db, _statement, false, null);

            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfQuestId = CursorUtil.getColumnIndexOrThrow(_cursor, "questId");
               int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               // The list is presized to the row count, and it stays empty when the cursor has no
               // rows.
               List<LocalQuestLabel> _result = new ArrayList<>(_cursor.getCount());

               while (_cursor.moveToNext()) {
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  long _tmpQuestId = _cursor.getLong(_cursorIndexOfQuestId);
                  int _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
                  String _tmpName = _cursor.getString(_cursorIndexOfName);
                  // The arguments follow the column order of the label insert: id, questId,
                  // sequence, name.
                  _result.add(new LocalQuestLabel(_tmpId, _tmpQuestId, _tmpSequence, _tmpName));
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
    * Deletes every row of questLabel. Quests and tasks are left as they are.
    */
   @Override
   public Object purgeRecords(Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {

         @Override
         public @NonNull Unit call() throws Exception {
            // Uses the lower-case questlabel statement, which names the same table.
            SupportSQLiteStatement _stmt = QuestDao_Impl.this.deleteAllQuestLabelsStatement.acquire();

            Unit _result;
            try {
               QuestDao_Impl.this.__db.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  QuestDao_Impl.this.__db.setTransactionSuccessful();
                  _result = Unit.INSTANCE;
               } finally {
                  QuestDao_Impl.this.__db.endTransaction();
               }

               return _result;
            } finally {
               QuestDao_Impl.this.deleteAllQuestLabelsStatement.release(_stmt);
            }
         }
      }, continuation);
   }

   /**
    * Inserts one quest and returns its new row id. If the entity's id is 0, the nullif in the
    * adapter stores NULL in its place.
    */
   @Override
   public Object insertQuest(final LocalQuest entity, Continuation<? super Long> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {

         @Override
         public @NonNull Long call() throws Exception {
            Long _result;
            QuestDao_Impl.this.__db.beginTransaction();

            try {
               // A constraint conflict throws here. endTransaction then rolls back without the
               // success mark, and the exception reaches the caller.
               _result = QuestDao_Impl.this.questInsertionAdapter.insertAndReturnId(entity);
               QuestDao_Impl.this.__db.setTransactionSuccessful();
            } finally {
               QuestDao_Impl.this.__db.endTransaction();
            }

            return _result;
         }
      }, continuation);
   }

   /**
    * Deletes every row of questTask. Quests and labels are left as they are.
    */
   @Override
   public Object resetRecords(Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {

         @Override
         public @NonNull Unit call() throws Exception {
            // Takes no argument, so the statement runs as acquired.
            SupportSQLiteStatement _stmt = QuestDao_Impl.this.deleteAllQuestTasksStatement.acquire();

            Unit _result;
            try {
               QuestDao_Impl.this.__db.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  QuestDao_Impl.this.__db.setTransactionSuccessful();
                  _result = Unit.INSTANCE;
               } finally {
                  QuestDao_Impl.this.__db.endTransaction();
               }

               return _result;
            } finally {
               QuestDao_Impl.this.deleteAllQuestTasksStatement.release(_stmt);
            }
         }
      }, continuation);
   }

   /**
    * Inserts one task and returns its new row id. It follows the same transaction and conflict
    * behaviour as insertQuest.
    */
   @Override
   public Object insertTask(final LocalTask entity, Continuation<? super Long> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {

         @Override
         public @NonNull Long call() throws Exception {
            Long _result;
            QuestDao_Impl.this.__db.beginTransaction();

            try {
               // The task's questId is written as given. This insert does nothing to check that a
               // matching quest exists.
               _result = QuestDao_Impl.this.questTaskInsertionAdapter.insertAndReturnId(entity);
               QuestDao_Impl.this.__db.setTransactionSuccessful();
            } finally {
               QuestDao_Impl.this.__db.endTransaction();
            }

            return _result;
         }
      }, continuation);
   }

   /**
    * Deletes every label whose questId matches. The quest row and its tasks stay.
    */
   @Override
   public Object removeRecord(final long questId, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {

         @Override
         public @NonNull Unit call() throws Exception {
            // The questId is bound before the try, so a failed bind skips the transaction but
            // still needs no release.
            SupportSQLiteStatement _stmt = QuestDao_Impl.this.deleteQuestLabelsByQuestIdStatement.acquire();
            _stmt.bindLong(1, questId);

            Unit _result;
            try {
               QuestDao_Impl.this.__db.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  QuestDao_Impl.this.__db.setTransactionSuccessful();
                  _result = Unit.INSTANCE;
               } finally {
                  QuestDao_Impl.this.__db.endTransaction();
               }

               return _result;
            } finally {
               QuestDao_Impl.this.deleteQuestLabelsByQuestIdStatement.release(_stmt);
            }
         }
      }, continuation);
   }

   /**
    * Deletes every quest row in one statement. Tasks and labels are outside this statement. Each
    * Flow above that watches quest emits again afterwards, mostly giving null, an empty list or a
    * count of 0.
    */
   @Override
   public Object touchRecords(Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {

         @Override
         public @NonNull Unit call() throws Exception {
            // Takes no argument, so nothing is bound.
            SupportSQLiteStatement _stmt = QuestDao_Impl.this.deleteAllQuestsStatement.acquire();

            Unit _result;
            try {
               QuestDao_Impl.this.__db.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  QuestDao_Impl.this.__db.setTransactionSuccessful();
                  _result = Unit.INSTANCE;
               } finally {
                  QuestDao_Impl.this.__db.endTransaction();
               }

               return _result;
            } finally {
               QuestDao_Impl.this.deleteAllQuestsStatement.release(_stmt);
            }
         }
      }, continuation);
   }

   /**
    * Emits how many quests have forYou=1 with read, finished and cleared all 0. For example, three
    * rows with forYou=1, one of which has read=1, give 2. Running deleteRecord for their playerId
    * would then make it 0.
    */
   @Override
   public Flow<Integer> observeTotal() {
      // forYou=1 tests the exact value 1, which is what the adapter writes for true.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM quest WHERE forYou=1 AND read=0 AND finished=0 AND cleared=0", 0);
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"quest"}, new Callable<Integer>() {

         @Override
         public void finalize() {
            _statement.release();
         }

         @Override
         public @NonNull Integer call() throws Exception {
            Cursor _cursor = DBUtil.query(QuestDao_Impl.this.__db, _statement, false, null);

            Integer _result;
            try {
               // COUNT(*) returns one row even for an empty table, so a count of 0 normally comes
               // from that row. The else branch covers a cursor with no rows at all.
               if (_cursor.moveToFirst()) {
                  _result = _cursor.getInt(0);
               } else {
                  _result = 0;
               }
            } finally {
               _cursor.close();
            }

            return _result;
         }
      });
   }

   /**
    * Emits id, serverId and tamaruPoint of the unwatched quest with the lowest serverId among
    * those that have forClient set and forYou or userEffectOnCreation set, as a QuestReward. It
    * emits null when none qualifies. It mirrors observeMaxId, but with forClient!=0 and ordering
    * by serverId instead of sequence.
    */
   @Override
   public Flow<QuestReward> observeReward() {
      // Only three columns are selected, so the row is mapped by position rather than through a
      // full LocalQuest.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id, serverId, tamaruPoint FROM quest WHERE watched=0 AND forClient!=0 AND (forYou!=0 OR userEffectOnCreation!=0) ORDER BY serverId ASC LIMIT 1", 0);
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"quest"}, new Callable<QuestReward>() {

         @Override
         public void finalize() {
            _statement.release();
         }

         @Override
         public @Nullable QuestReward call() throws Exception {
            QuestReward _result = null;
            Cursor _cursor = DBUtil.query(QuestDao_Impl.this.__db, _statement, false, null);

            try {
               if (_cursor.moveToFirst()) {
                  // Positions 0, 1 and 2 must stay in the SELECT's order: id, serverId,
                  // tamaruPoint.
                  long _tmpId = _cursor.getLong(0);
                  long _tmpServerId = _cursor.getLong(1);
                  int _tmpTamaruPoint = _cursor.getInt(2);
                  _result = new QuestReward(_tmpId, _tmpServerId, _tmpTamaruPoint);
               }

               // With no row, _result keeps its initial null, and that null is emitted.
               return _result;
            } finally {
               _cursor.close();
            }
         }
      });
   }

   /**
    * Returns the tasks whose questId matches, in ascending sequence. It returns an empty list when
    * there are none.
    */
   @Override
   public Object listTasks(final long questId, Continuation<? super List<LocalTask>> continuation) {
      // SELECT * with names looked up below means the column order in questTask does not matter to
      // this mapping.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM questTask WHERE questId=? ORDER BY sequence ASC", 1);
      _statement.bindLong(1, questId);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<LocalTask>>() {

         @Override
         public @NonNull List<LocalTask> call() throws Exception {
            Cursor _cursor = DBUtil.query(QuestDao_Impl.this.__db, _statement, false, null);

            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfQuestId = CursorUtil.getColumnIndexOrThrow(_cursor, "questId");
               int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
               int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "originId");
               int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
               int _cursorIndexOfExtLink = CursorUtil.getColumnIndexOrThrow(_cursor, "extLink");
               List<LocalTask> _result = new ArrayList<>(_cursor.getCount());

               while (_cursor.moveToNext()) {
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  long _tmpQuestId = _cursor.getLong(_cursorIndexOfQuestId);
                  int _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
                  String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  boolean _tmpDone;
                  // Uses the same non-zero test as the other flags, written out as an if.
                  if (_cursor.getInt(_cursorIndexOfDone) != 0) {
                     _tmpDone = true;
                  } else {
                     _tmpDone = false;
                  }

                  String _tmpType = _cursor.getString(_cursorIndexOfType);
                  long _tmpOriginId = _cursor.getLong(_cursorIndexOfOriginId);
                  long _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                  String _tmpExtLink = _cursor.getString(_cursorIndexOfExtLink);
                  // The arguments follow the column order of the task insert, from id to extLink.
                  _result.add(new LocalTask(_tmpId, _tmpQuestId, _tmpSequence, _tmpTitle, _tmpDone, _tmpType, _tmpOriginId, _tmpTaskId, _tmpExtLink));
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
    * Deletes every task whose questId matches and returns Unit. The quest row and its labels stay,
    * and no row is updated in place.
    */
   @Override
   public Object updateRecord(final long questId, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {

         @Override
         public @NonNull Unit call() throws Exception {
            // The questId is bound into the shared statement before the transaction begins.
            SupportSQLiteStatement _stmt = QuestDao_Impl.this.deleteQuestTasksByQuestIdStatement.acquire();
            _stmt.bindLong(1, questId);

            Unit _result;
            try {
               QuestDao_Impl.this.__db.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  QuestDao_Impl.this.__db.setTransactionSuccessful();
                  _result = Unit.INSTANCE;
               } finally {
                  QuestDao_Impl.this.__db.endTransaction();
               }

               return _result;
            } finally {
               QuestDao_Impl.this.deleteQuestTasksByQuestIdStatement.release(_stmt);
            }
         }
      }, continuation);
   }

   /**
    * Returns an empty list, so this DAO needs no converter supplied from outside. It builds its
    * own DateConverter in the constructor.
    */
   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

}
