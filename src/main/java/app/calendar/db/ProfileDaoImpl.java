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

import app.db.entity.LocalProfile;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the profile table. Statements are built once in the constructor and reused for
 * every call. Reads only ever look at the row whose id is 0.
 */
@SuppressWarnings("unchecked")
public final class ProfileDaoImpl implements RecordDao {

    /**
     * Every adapter, statement and query in this class runs against this one database.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<LocalProfile> insertProfile;

    public final SharedSQLiteStatement deleteAllStatement;

    public ProfileDaoImpl(@NonNull final RoomDatabase _db) {
        super();
       this.__db = _db;

        // INSERT OR REPLACE: if the new row collides with an existing one on a uniqueness
        // constraint, SQLite deletes the old row and writes the new one. Saving the profile again
        // therefore overwrites it instead of failing.
        this.insertProfile = new EntityInsertionAdapter<LocalProfile>(_db) {
            @NonNull
            @Override
            public String e() {
                // 23 columns and 23 placeholders. The binder below fills positions 1 to 23 in
                // exactly this column order, so adding or moving a column means changing both.
                return "INSERT OR REPLACE INTO `profile` (`id`,`sexId`,`age`,`address1Id`,`targetingAdSlot1`,`targetingAdSlot2`,`targetingAdSlot3`,`targetingAdSlot4`,`email`,`bornAt`,`marriageStatusId`,`employmentTypeId`,`jobKindId`,`sizeOfFamily`,`sizeOfChildren`,`zipCode`,`address2`,`address3`,`surname`,`firstName`,`smsAuthenticationStatus`,`pexAccountNumber`,`waonCardNo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Each nullable getter is checked first and routed to a separate call for its
            // position. Positions 1, 2, 4, 9 and 17 are bound without any null check.
            @Override
            public void i(@NonNull SupportSQLiteStatement statement, @NonNull LocalProfile value) {
                statement.r(1, value.i());
                statement.r(2, value.m());
                if (value.d() == null) {
                    statement.v(3);
                } else {
                    statement.r(3, value.d());
                }

                statement.r(4, value.a());
                if (value.r() == null) {
                    statement.v(5);
                } else {
                    statement.o(5, value.r());
                }

                if (value.s() == null) {
                    statement.v(6);
                } else {
                    statement.o(6, value.s());
                }

                if (value.t() == null) {
                    statement.v(7);
                } else {
                    statement.o(7, value.t());
                }

                if (value.u() == null) {
                    statement.v(8);
                } else {
                    statement.o(8, value.u());
                }

                statement.o(9, value.f());
                if (value.e() == null) {
                    statement.v(10);
                } else {
                    statement.o(10, value.e());
                }

                if (value.k() == null) {
                    statement.v(11);
                } else {
                    statement.r(11, value.k());
                }

                if (value.g() == null) {
                    statement.v(12);
                } else {
                    statement.r(12, value.g());
                }

                if (value.j() == null) {
                    statement.v(13);
                } else {
                    statement.r(13, value.j());
                }

                if (value.o() == null) {
                    statement.v(14);
                } else {
                    statement.r(14, value.o());
                }

                if (value.n() == null) {
                    statement.v(15);
                } else {
                    statement.r(15, value.n());
                }

                if (value.w() == null) {
                    statement.v(16);
                } else {
                    statement.o(16, value.w());
                }

                statement.o(17, value.b());
                if (value.c() == null) {
                    statement.v(18);
                } else {
                    statement.o(18, value.c());
                }

                if (value.q() == null) {
                    statement.v(19);
                } else {
                    statement.o(19, value.q());
                }

                if (value.h() == null) {
                    statement.v(20);
                } else {
                    statement.o(20, value.h());
                }

                // The boolean is stored as an integer: true becomes 1 and false becomes 0. The
                // reader maps any nonzero value back to true.
                long _tmp = (value.p() ? 1 : 0);
                statement.r(21, _tmp);
                if (value.l() == null) {
                    statement.v(22);
                } else {
                    statement.o(22, value.l());
                }

                if (value.v() == null) {
                    statement.v(23);
                } else {
                    statement.o(23, value.v());
                }

            }
        };
        // DELETE without a WHERE clause clears every row, including the id 0 row that observeAll
        // reads.
        this.deleteAllStatement = new SharedSQLiteStatement(_db) {
            @NonNull
            public String e() {
                return "DELETE FROM profile";
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Emits the profile row with id 0, or null while that row does not exist. Rows with other ids
     * are never read.
     */
    @Override
    public Mh.h_2<LocalProfile> observeAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.a("SELECT * FROM profile WHERE id=0", 0);
        // The same Callable serves every emission, so call() must not release the query itself.
        return CoroutinesRoom.a(this.__db, false, new String[]{"profile"}, new Callable<LocalProfile>() {
            @Nullable
            public LocalProfile call() throws Exception {
                // The cursor is closed in finally, so it is closed even when a column read or the
                // constructor throws.
                Cursor _cursor = DBUtil.c(__db, _statement, false, null);
                LocalProfile _result;
                try {
                    int _cursorIndexOfId = CursorUtil.d(_cursor, "id");
                    int _cursorIndexOfSexId = CursorUtil.d(_cursor, "sexId");
                    int _cursorIndexOfAge = CursorUtil.d(_cursor, "age");
                    int _cursorIndexOfAddress1Id = CursorUtil.d(_cursor, "address1Id");
                    int _cursorIndexOfTargetingAdSlot1 = CursorUtil.d(_cursor, "targetingAdSlot1");
                    int _cursorIndexOfTargetingAdSlot2 = CursorUtil.d(_cursor, "targetingAdSlot2");
                    int _cursorIndexOfTargetingAdSlot3 = CursorUtil.d(_cursor, "targetingAdSlot3");
                    int _cursorIndexOfTargetingAdSlot4 = CursorUtil.d(_cursor, "targetingAdSlot4");
                    int _cursorIndexOfEmail = CursorUtil.d(_cursor, "email");
                    int _cursorIndexOfBornAt = CursorUtil.d(_cursor, "bornAt");
                    int _cursorIndexOfMarriageStatusId = CursorUtil.d(_cursor, "marriageStatusId");
                    int _cursorIndexOfEmploymentTypeId = CursorUtil.d(_cursor, "employmentTypeId");
                    int _cursorIndexOfJobKindId = CursorUtil.d(_cursor, "jobKindId");
                    int _cursorIndexOfSizeOfFamily = CursorUtil.d(_cursor, "sizeOfFamily");
                    int _cursorIndexOfSizeOfChildren = CursorUtil.d(_cursor, "sizeOfChildren");
                    int _cursorIndexOfZipCode = CursorUtil.d(_cursor, "zipCode");
                    int _cursorIndexOfAddress2 = CursorUtil.d(_cursor, "address2");
                    int _cursorIndexOfAddress3 = CursorUtil.d(_cursor, "address3");
                    int _cursorIndexOfSurname = CursorUtil.d(_cursor, "surname");
                    int _cursorIndexOfFirstName = CursorUtil.d(_cursor, "firstName");
                    int _cursorIndexOfSmsAuthenticationStatus = CursorUtil.d(_cursor, "smsAuthenticationStatus");
                    int _cursorIndexOfPexAccountNumber = CursorUtil.d(_cursor, "pexAccountNumber");
                    int _cursorIndexOfWaonCardNo = CursorUtil.d(_cursor, "waonCardNo");
                    // An empty result, meaning no row with id 0, yields null rather than an
                    // exception.
                    if (_cursor.moveToFirst()) {
                        // id, sexId, address1Id, email, address2 and smsAuthenticationStatus are
                        // read without an isNull check. Every other column may come back null.
                        int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        int _tmpSexId = _cursor.getInt(_cursorIndexOfSexId);
                        Integer _tmpAge;
                        if (_cursor.isNull(_cursorIndexOfAge)) {
                            _tmpAge = null;
                        } else {
                            _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                        }

                        int _tmpAddress1Id = _cursor.getInt(_cursorIndexOfAddress1Id);
                        String _tmpTargetingAdSlot1;
                        if (_cursor.isNull(_cursorIndexOfTargetingAdSlot1)) {
                            _tmpTargetingAdSlot1 = null;
                        } else {
                            _tmpTargetingAdSlot1 = _cursor.getString(_cursorIndexOfTargetingAdSlot1);
                        }

                        String _tmpTargetingAdSlot2;
                        if (_cursor.isNull(_cursorIndexOfTargetingAdSlot2)) {
                            _tmpTargetingAdSlot2 = null;
                        } else {
                            _tmpTargetingAdSlot2 = _cursor.getString(_cursorIndexOfTargetingAdSlot2);
                        }

                        String _tmpTargetingAdSlot3;
                        if (_cursor.isNull(_cursorIndexOfTargetingAdSlot3)) {
                            _tmpTargetingAdSlot3 = null;
                        } else {
                            _tmpTargetingAdSlot3 = _cursor.getString(_cursorIndexOfTargetingAdSlot3);
                        }

                        String _tmpTargetingAdSlot4;
                        if (_cursor.isNull(_cursorIndexOfTargetingAdSlot4)) {
                            _tmpTargetingAdSlot4 = null;
                        } else {
                            _tmpTargetingAdSlot4 = _cursor.getString(_cursorIndexOfTargetingAdSlot4);
                        }

                        String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        String _tmpBornAt;
                        if (_cursor.isNull(_cursorIndexOfBornAt)) {
                            _tmpBornAt = null;
                        } else {
                            _tmpBornAt = _cursor.getString(_cursorIndexOfBornAt);
                        }

                        Integer _tmpMarriageStatusId;
                        if (_cursor.isNull(_cursorIndexOfMarriageStatusId)) {
                            _tmpMarriageStatusId = null;
                        } else {
                            _tmpMarriageStatusId = _cursor.getInt(_cursorIndexOfMarriageStatusId);
                        }

                        Integer _tmpEmploymentTypeId;
                        if (_cursor.isNull(_cursorIndexOfEmploymentTypeId)) {
                            _tmpEmploymentTypeId = null;
                        } else {
                            _tmpEmploymentTypeId = _cursor.getInt(_cursorIndexOfEmploymentTypeId);
                        }

                        Integer _tmpJobKindId;
                        if (_cursor.isNull(_cursorIndexOfJobKindId)) {
                            _tmpJobKindId = null;
                        } else {
                            _tmpJobKindId = _cursor.getInt(_cursorIndexOfJobKindId);
                        }

                        Integer _tmpSizeOfFamily;
                        if (_cursor.isNull(_cursorIndexOfSizeOfFamily)) {
                            _tmpSizeOfFamily = null;
                        } else {
                            _tmpSizeOfFamily = _cursor.getInt(_cursorIndexOfSizeOfFamily);
                        }

                        Integer _tmpSizeOfChildren;
                        if (_cursor.isNull(_cursorIndexOfSizeOfChildren)) {
                            _tmpSizeOfChildren = null;
                        } else {
                            _tmpSizeOfChildren = _cursor.getInt(_cursorIndexOfSizeOfChildren);
                        }

                        String _tmpZipCode;
                        if (_cursor.isNull(_cursorIndexOfZipCode)) {
                            _tmpZipCode = null;
                        } else {
                            _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
                        }

                        String _tmpAddress2;
                        _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
                        String _tmpAddress3;
                        if (_cursor.isNull(_cursorIndexOfAddress3)) {
                            _tmpAddress3 = null;
                        } else {
                            _tmpAddress3 = _cursor.getString(_cursorIndexOfAddress3);
                        }

                        String _tmpSurname;
                        if (_cursor.isNull(_cursorIndexOfSurname)) {
                            _tmpSurname = null;
                        } else {
                            _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
                        }

                        String _tmpFirstName;
                        if (_cursor.isNull(_cursorIndexOfFirstName)) {
                            _tmpFirstName = null;
                        } else {
                            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        }

                        boolean _tmpSmsAuthenticationStatus;
                        int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfSmsAuthenticationStatus);
                        // Any nonzero stored value reads as true: 0 gives false, and 1 or 2 both
                        // give true.
                        _tmpSmsAuthenticationStatus = (_tmp != 0);
                        String _tmpPexAccountNumber;
                        if (_cursor.isNull(_cursorIndexOfPexAccountNumber)) {
                            _tmpPexAccountNumber = null;
                        } else {
                            _tmpPexAccountNumber = _cursor.getString(_cursorIndexOfPexAccountNumber);
                        }

                        String _tmpWaonCardNo;
                        if (_cursor.isNull(_cursorIndexOfWaonCardNo)) {
                            _tmpWaonCardNo = null;
                        } else {
                            _tmpWaonCardNo = _cursor.getString(_cursorIndexOfWaonCardNo);
                        }

                        // Arguments follow the column order of the INSERT list, 23 in all. The
                        // constructor takes them by position, so a reorder there must be mirrored
                        // here.
                        _result = new LocalProfile(_tmpId, _tmpSexId, _tmpAge, _tmpAddress1Id, _tmpTargetingAdSlot1, _tmpTargetingAdSlot2, _tmpTargetingAdSlot3, _tmpTargetingAdSlot4, _tmpEmail, _tmpBornAt, _tmpMarriageStatusId, _tmpEmploymentTypeId, _tmpJobKindId, _tmpSizeOfFamily, _tmpSizeOfChildren, _tmpZipCode, _tmpAddress2, _tmpAddress3, _tmpSurname, _tmpFirstName, _tmpSmsAuthenticationStatus, _tmpPexAccountNumber, _tmpWaonCardNo);
                    } else {
                        _result = null;
                    }
                } finally {
                    _cursor.close();
                }

                return _result;
            }

            // The query is released only when this Callable is finalized, not after each call().
            // call() runs again on the same query whenever the observation re-runs.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Nullable
    @Override
    public Object insert(LocalProfile profile, ph.f<? super kh.K_2> $completion) {
        return CoroutinesRoom.c(__db, true, new Callable<kh.K_2>() {
            @NonNull
            public kh.K_2 call() throws Exception {
                // The call after the write is reached only if the write does not throw. The call
                // in finally runs on every path, so a failed write skips the step after it.
                __db.e();
                try {
                    insertProfile.k(profile);
                    __db.E();
                    return kh.K_2.a;
                } finally {
                    __db.i();
                }
            }
        }, $completion);
    }
}
