/*
 * Declares notice storage over Message2: saveNotices takes the list with a non-null Date,
 * removeNotice works by long id, and two Flows stream the list and an Integer unread count.
 */
package app.data.local;

import app.db.entity.Message2;

import kotlin.Unit;

import java.util.Date;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NoticeStore {
    Object removeNotice(long id, @NotNull Continuation<? super Unit> continuation);
    Object saveNotices(@NotNull List<Message2> messageList, @NotNull Date deadline,
                         @NotNull Continuation<? super Unit> continuation);

    @NotNull
    Flow<List<Message2>> observeNotices();

    @NotNull
    Flow<Integer> observeUnreadCount();
}
