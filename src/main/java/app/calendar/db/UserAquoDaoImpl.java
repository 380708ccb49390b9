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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import Mh.h_2;
import app.db.entity.LocalUserAquos;
import kh.K_2;
import ph.f;

@SuppressWarnings("unchecked")
public final class UserAquoDaoImpl implements UserAquoDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<LocalUserAquos> userAquoInsertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public UserAquoDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.userAquoInsertionAdapter = new EntityInsertionAdapter<LocalUserAquos>(__db) {
      // nullif(?, 0) lets SQLite assign a new id when the entity id is 0
      @Override
      @NonNull
      protected String e() {
        // Binds id, then sptvid, then isTermAgreed as 1 or 0. This order must match i below.
        return "INSERT OR ABORT INTO `userAquos` (`id`,`sptvid`,`isTermAgreed`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void i(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalUserAquos entity) {
        // getLocalId feeds the id column, so a local id of 0 gets a newly assigned id.
        statement.r(1, entity.getLocalId());
        statement.o(2, entity.getSptvid());
        final int _tmp = entity.isTermAgreed() ? 1 : 0;
        statement.r(3, _tmp);
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String e() {
        final String _query = "DELETE FROM userAquos";
        return _query;
      }
    };
  }

  @Override
  public Object deleteAll(final f<? super K_2> $completion) {
    return CoroutinesRoom.c(database, true, new Callable<K_2>() {
      @Override
      @NonNull
      public K_2 call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteAllStatement.b();
        try {
          database.e();
          try {
            _stmt.K();
            database.E();
            return K_2.a;
          } finally {
            database.i();
          }
        } finally {
          deleteAllStatement.h(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final LocalUserAquos aquo, final f<? super K_2> $completion) {
    return CoroutinesRoom.c(database, true, new Callable<K_2>() {
      @Override
      @NonNull
      public K_2 call() throws Exception {
        database.e();
        try {
          userAquoInsertionAdapter.k(aquo);
          database.E();
          return K_2.a;
        } finally {
          database.i();
        }
      }
    }, $completion);
  }

  @Override
  public h_2<LocalUserAquos> observeUserAquo() {
    final String _sql = "SELECT * FROM userAquos LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, 0);
    return CoroutinesRoom.a(database, false, new String[] {"userAquos"}, new Callable<LocalUserAquos>() {
      @Override
      @NonNull
      public LocalUserAquos call() throws Exception {
        final Cursor _cursor = DBUtil.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.d(_cursor, "id");
          final int _cursorIndexOfSptvid = CursorUtil.d(_cursor, "sptvid");
          final int _cursorIndexOfTermAgree = CursorUtil.d(_cursor, "isTermAgreed");
          final LocalUserAquos _result;
          // An empty table produces null here.
          if (_cursor.moveToFirst()) {
            final long _tmpLocalId;
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            final String _tmpSptvid;
            _tmpSptvid = _cursor.getString(_cursorIndexOfSptvid);
            final boolean _tmpTermAgree;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTermAgree);
            // Any nonzero stored value reads back as agreed.
            _tmpTermAgree = _tmp != 0;
            _result = new LocalUserAquos(_tmpLocalId,_tmpSptvid,_tmpTermAgree);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
