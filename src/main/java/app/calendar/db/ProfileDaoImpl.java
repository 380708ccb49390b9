/*
 * Maps LocalProfile objects to and from the profile table through Room's helpers. The constructor
 * builds an insertion adapter whose bind step copies the entity's 23 getters into the numbered
 * placeholders of an INSERT OR REPLACE statement, plus a shared statement that clears the table.
 * observeAll turns a fixed query for the row with id 0 into a Flow that re-runs and rebuilds the
 * entity from a cursor each time the profile table changes. insert writes one entity inside a
 * transaction on Room's coroutine executor. Both paths use the one RoomDatabase held in __db.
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

import app.db.entity.LocalProfile;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements LocalProfileDao rather than the empty ProfileDao interface in this package, so its
 * two instance methods override that interface's declarations.
 */
@SuppressWarnings("unchecked")
public final class ProfileDaoImpl implements LocalProfileDao {

    /**
     * Database that every query, flow and transaction in this class runs against; the adapters
     * built in the constructor are bound to the same instance.
     */
    public final RoomDatabase __db;

    /**
     * Reusable insert helper that caches the statement from createQuery and calls bind once per
     * entity, so the column list and the bind indexes must stay in the same order.
     */
    public final EntityInsertionAdapter<LocalProfile> insertProfile;

    /**
     * Shared statement that removes every row of profile when executed.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Needs the database Room opened for this DAO; the anonymous adapter classes capture _db, and
     * their SQL is compiled only when a statement is first acquired.
     */
    public ProfileDaoImpl(@NonNull final RoomDatabase _db) {
        super();
       this.__db = _db;

        // The anonymous subclass supplies the SQL and the per-entity binding, while
        // EntityInsertionAdapter acquires and releases the compiled statement around each insert
        // call.
        this.insertProfile = new EntityInsertionAdapter<LocalProfile>(_db) {
            @NonNull
            @Override
            public String createQuery() {
                // OR REPLACE: if the new row collides with an existing row on a key or unique
                // column, SQLite removes the old row first, so writing the profile again replaces
                // it rather than raising a constraint error.
                return "INSERT OR REPLACE INTO `profile` (`id`,`sexId`,`age`,`address1Id`,`targetingAdSlot1`,`targetingAdSlot2`,`targetingAdSlot3`,`targetingAdSlot4`,`email`,`bornAt`,`marriageStatusId`,`employmentTypeId`,`jobKindId`,`sizeOfFamily`,`sizeOfChildren`,`zipCode`,`address2`,`address3`,`surname`,`firstName`,`smsAuthenticationStatus`,`pexAccountNumber`,`waonCardNo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull LocalProfile value) {
                // Placeholders are 1-based and follow the column list above, so id is ?1 and
                // waonCardNo is ?23; moving one bind here without changing the query shifts every
                // later value into the wrong column.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getSexId());
                // Nullable Integer and String fields all follow this pattern: a null getter
                // becomes SQL NULL via bindNull, otherwise the unboxed value is bound. For
                // example, an age of null binds NULL at ?3, and an age of 34 binds 34.
                if (value.getAge() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.getAge());
                }

                statement.bindLong(4, value.getAddress1Id());
                if (value.getTargetingAdSlot1() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getTargetingAdSlot1());
                }

                if (value.getTargetingAdSlot2() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getTargetingAdSlot2());
                }

                if (value.getTargetingAdSlot3() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getTargetingAdSlot3());
                }

                if (value.getTargetingAdSlot4() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getTargetingAdSlot4());
                }

                // email is bound without a null branch, so the entity has to supply a non-null
                // string here; address2 at ?17 follows the same rule.
                statement.bindString(9, value.getEmail());
                if (value.getBornAt() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getBornAt());
                }

                if (value.getMarriageStatusId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, value.getMarriageStatusId());
                }

                if (value.getEmploymentTypeId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, value.getEmploymentTypeId());
                }

                if (value.getJobKindId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, value.getJobKindId());
                }

                if (value.getSizeOfFamily() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, value.getSizeOfFamily());
                }

                if (value.getSizeOfChildren() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, value.getSizeOfChildren());
                }

                if (value.getZipCode() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getZipCode());
                }

                statement.bindString(17, value.getAddress2());
                if (value.getAddress3() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getAddress3());
                }

                if (value.getSurname() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getSurname());
                }

                if (value.getFirstName() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getFirstName());
                }

                // SQLite has no boolean type, so the flag is stored as an integer: true binds 1
                // and false binds 0, and observeAll reads any non-zero value back as true.
                long _tmp = (value.getSmsAuthenticationStatus() ? 1 : 0);
                statement.bindLong(21, _tmp);
                // pexAccountNumber and waonCardNo are optional strings bound as NULL when absent,
                // so the last two placeholders are filled on either branch.
                if (value.getPexAccountNumber() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getPexAccountNumber());
                }

                if (value.getWaonCardNo() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getWaonCardNo());
                }

            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(_db) {
            @NonNull
            public String createQuery() {
                return "DELETE FROM profile";
            }
        };
    }

    /**
     * Reports that this DAO needs no type converter classes by returning an empty, immutable list.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Returns a Flow whose callable runs when collected and again after each invalidation of the
     * profile table. It emits the row whose id is 0, or null when no such row exists.
     */
    @Override
    public kotlinx.coroutines.flow.Flow<LocalProfile> observeAll() {
        // Acquired once per observeAll call and reused by every re-run of the callable, which is
        // why it is released in finalize rather than after each query; the 0 is the number of bind
        // arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM profile WHERE id=0", 0);
        // false means the read is not wrapped in a transaction; the table array names what Room's
        // invalidation tracker watches to trigger a re-run.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"profile"}, new Callable<LocalProfile>() {
            @Nullable
            public LocalProfile call() throws Exception {
                // Queries the database directly; the finally block closes the cursor whether
                // mapping succeeds or throws.
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                LocalProfile _result;
                try {
                    // Column positions are resolved by name before the cursor moves, so a schema
                    // lacking any of these 23 columns throws IllegalArgumentException even when
                    // the table is empty.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfSexId = CursorUtil.getColumnIndexOrThrow(_cursor, "sexId");
                    int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
                    int _cursorIndexOfAddress1Id = CursorUtil.getColumnIndexOrThrow(_cursor, "address1Id");
                    int _cursorIndexOfTargetingAdSlot1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetingAdSlot1");
                    int _cursorIndexOfTargetingAdSlot2 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetingAdSlot2");
                    int _cursorIndexOfTargetingAdSlot3 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetingAdSlot3");
                    int _cursorIndexOfTargetingAdSlot4 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetingAdSlot4");
                    int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    int _cursorIndexOfBornAt = CursorUtil.getColumnIndexOrThrow(_cursor, "bornAt");
                    int _cursorIndexOfMarriageStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "marriageStatusId");
                    int _cursorIndexOfEmploymentTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employmentTypeId");
                    int _cursorIndexOfJobKindId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobKindId");
                    int _cursorIndexOfSizeOfFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeOfFamily");
                    int _cursorIndexOfSizeOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeOfChildren");
                    int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
                    int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
                    int _cursorIndexOfAddress3 = CursorUtil.getColumnIndexOrThrow(_cursor, "address3");
                    int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
                    int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                    int _cursorIndexOfSmsAuthenticationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "smsAuthenticationStatus");
                    int _cursorIndexOfPexAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pexAccountNumber");
                    int _cursorIndexOfWaonCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "waonCardNo");
                    // Only the first row is mapped; with no row for id 0, the else branch sets the
                    // result to null.
                    if (_cursor.moveToFirst()) {
                        // id, sexId and address1Id are primitive ints read with no isNull check,
                        // matching how insert binds them without a null branch.
                        int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        int _tmpSexId = _cursor.getInt(_cursorIndexOfSexId);
                        Integer _tmpAge;
                        // Nullable columns are checked with isNull first because a plain getInt
                        // cannot express a missing value; the boxed Integer keeps NULL distinct
                        // from 0.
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
                        // email is read without an isNull check, mirroring its non-null bind in
                        // insert; address2 is handled the same way further down.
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

                        // Reverses the 1/0 encoding used in bind: any non-zero integer, such as 1
                        // or 2, yields true, and only 0 yields false.
                        boolean _tmpSmsAuthenticationStatus;
                        int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfSmsAuthenticationStatus);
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

                        // Constructor arguments follow the same 23-column order as the INSERT, so
                        // a reorder of LocalProfile's constructor parameters must be matched here.
                        _result = new LocalProfile(_tmpId, _tmpSexId, _tmpAge, _tmpAddress1Id, _tmpTargetingAdSlot1, _tmpTargetingAdSlot2, _tmpTargetingAdSlot3, _tmpTargetingAdSlot4, _tmpEmail, _tmpBornAt, _tmpMarriageStatusId, _tmpEmploymentTypeId, _tmpJobKindId, _tmpSizeOfFamily, _tmpSizeOfChildren, _tmpZipCode, _tmpAddress2, _tmpAddress3, _tmpSurname, _tmpFirstName, _tmpSmsAuthenticationStatus, _tmpPexAccountNumber, _tmpWaonCardNo);
                    } else {
                        _result = null;
                    }
                } finally {
                    _cursor.close();
                }

                // _result is assigned on both branches of moveToFirst, and it is null only when no
                // row matched.
                return _result;
            }

            // Releases the pooled query when the callable is garbage-collected, because the Flow
            // may re-run it many times and no single run can tell that it is the last.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Suspending insert that resumes the continuation once the write commits; the true flag marks
     * it as a transactional write, so Room runs it on its transaction executor.
     */
    @Nullable
    @Override
    public Object insert(LocalProfile profile, kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
            @NonNull
            public kotlin.Unit call() throws Exception {
                // The explicit transaction makes the write all-or-nothing: if insert throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back.
                __db.beginTransaction();
                try {
                    insertProfile.insert(profile);
                    __db.setTransactionSuccessful();
                    // Returns Unit because the interface's suspend function has no result, so the
                    // row id from the insert is discarded.
                    return kotlin.Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }
}
