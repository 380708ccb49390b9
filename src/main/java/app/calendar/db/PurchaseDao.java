/*
 * Declares the Room DAO for the purchase table: suspending reads of the first row or its id,
 * insert and update of one LocalPurchase, a bulk update of the appendable flag, and a Flow that
 * tracks the first row. Suspend methods take a Kotlin continuation and return Object.
 */
package app.calendar.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.db.entity.LocalPurchase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface PurchaseDao {

    @Query("SELECT id FROM purchase LIMIT 1")
    Object getFirstId(@NotNull kotlin.coroutines.Continuation<? super Long> continuation);

    @Update
    Object updatePurchase(@NotNull LocalPurchase purchase, @NotNull kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    @Insert
    Object insertPurchase(@NotNull LocalPurchase purchase, @NotNull kotlin.coroutines.Continuation<? super Long> continuation);

    /**
     * Sets appendable on every row at once, because the statement has no WHERE clause.
     */
    @Query("UPDATE purchase SET appendable=:appendable")
    Object setAllAppendable(boolean appendable, @NotNull kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    @Query("SELECT * FROM purchase LIMIT 1")
    Object get(@NotNull kotlin.coroutines.Continuation<? super LocalPurchase> continuation);

    @Query("SELECT * FROM purchase LIMIT 1")
    @NotNull
    kotlinx.coroutines.flow.Flow<LocalPurchase> observeFirstPurchase();
}
