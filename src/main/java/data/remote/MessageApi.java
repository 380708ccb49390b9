/*
 * Suspend-style calls that list, delete and read messages. Each returns its result or the
 * suspension marker and resumes the continuation later.
 */
package data.remote;

import java.io.IOException;
import java.util.List;

import app.apollo.MessageQuery;

import jp.cyrinix.code.api.response.message.MessageResponseItem;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** メッセージAPIの公開インターフェース。 */
public interface MessageApi {
    Object getMessages(@NotNull Continuation<? super List<MessageResponseItem>> continuation);

    /**
     * Only this method declares IOException. Completion with Unit carries no data.
     */
    Object deleteMessage(long id, @NotNull Continuation<? super Unit> continuation) throws IOException;

    /**
     * Unlike getMessages, it completes with a nested type from MessageQuery rather than
     * MessageResponseItem.
     */
    Object getMessage(long id, @NotNull Continuation<? super MessageQuery.PointLogs> continuation);
}
