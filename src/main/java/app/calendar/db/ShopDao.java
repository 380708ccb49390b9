/*
 * Declares a Room DAO that inserts LocalPurchaseForceSatisfy and
 * LocalPurchaseForceSatisfyCondition rows, deletes from the bottom table either wholesale or by
 * bottomId, and loads LocalPurchaseForceSatisfyWithConditions for one bottomId. Every method
 * suspends through a Kotlin continuation.
 */
package app.calendar.db;

import app.db.entity.LocalPurchaseForceSatisfy;
import app.db.entity.LocalPurchaseForceSatisfyCondition;
import app.db.entity.LocalPurchaseForceSatisfyWithConditions;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface ShopDao {
    /**
     * Each insert resolves to the id of the new row.
     */
    @Insert
    public Object insertShopEntity(
        @NotNull LocalPurchaseForceSatisfy shop,
        @NotNull kotlin.coroutines.Continuation<? super Long> continuation
    );

    @Insert
    public Object insertShopItem(
        @NotNull LocalPurchaseForceSatisfyCondition shopItem,
        @NotNull kotlin.coroutines.Continuation<? super Long> continuation
    );

    /**
     * Removes every row of bottom.
     */
    @Query("DELETE FROM bottom")
    public Object deleteAll(
        @NotNull kotlin.coroutines.Continuation<? super kotlin.Unit> continuation
    );

    @Query("DELETE FROM bottom WHERE bottomId = :shopId")
    public Object deleteShopById(
        @NotNull String shopId,
        @NotNull kotlin.coroutines.Continuation<? super kotlin.Unit> continuation
    );

    @Transaction
    @Query("SELECT * FROM bottom WHERE bottomId = :shopId")
    public Object getShopWithItems(
        @NotNull String shopId,
        @NotNull kotlin.coroutines.Continuation<? super List<LocalPurchaseForceSatisfyWithConditions>> continuation
    );
}
