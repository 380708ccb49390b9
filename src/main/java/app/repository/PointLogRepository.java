/*
 * Point history per user: refresh and load both take a userId, with refresh able to throw
 * IOException and load ParseException. Flows give messages and the point balance, and
 * clearPointLogs completes with Unit.
 */
package app.repository;

import java.io.IOException;
import java.text.ParseException;
import java.util.List;

import jp.cyrinix.code.model.message.Message;
import jp.cyrinix.code.model.pointlog.PointLog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PointLogRepository {
    Object refreshPointLogs(long userId, @NotNull Continuation<? super Unit> continuation) throws IOException;

    @NotNull
    Flow<List<Message>> observeMessages();

    /**
     * The result is typed List<? extends PointLog>, so it may hold subtypes of PointLog.
     */
    Object loadPointLogs(long userId, @NotNull Continuation<? super List<? extends PointLog>> continuation) throws ParseException;

    @NotNull
    Flow<Integer> observePointBalance();
    Object clearPointLogs(@NotNull Continuation<? super Unit> continuation);
}
