/*
 * Declares the Room queries for the message table: a batch insert, a full clear, a mark-read
 * update keyed on serverId, and two flows, one of all rows in sequence order and one of the unread
 * count.
 */
package app.calendar.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.db.entity.Message2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface MessageDao {
    @Insert
    Object insertAll(@NotNull List<Message2> messages, @NotNull Continuation<? super Unit> $completion);

    @Query("SELECT * FROM message ORDER BY sequence ASC")
    @NotNull
    Flow<List<Message2>> observeAll();

    @Query("DELETE FROM message")
    Object deleteAll(@NotNull Continuation<? super Unit> $completion);

    /**
     * Rows whose title starts with the bracketed prefix in the pattern are left out of the count
     * even when unread.
     */
    @Query("SELECT COUNT(id) FROM message WHERE read=0 AND title NOT LIKE '【デイリーガラポン当選】%'")
    @NotNull
    Flow<Integer> observeUnreadCount();

    @Query("UPDATE message SET read=1 WHERE serverId=:serverId")
    Object markRead(long serverId, @NotNull Continuation<? super Unit> $completion);
}
