/*
 * Suspend-style calls that delete one task by long id and fetch the whole ProgressTasksResponse.
 */
package data.remote;

import java.io.IOException;

import jp.cyrinix.code.api.response.task.ProgressTasksResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** 進行中タスクAPIの公開インターフェース。 */
public interface ProgressTaskApi {
    Object deleteTask(long id, @NotNull Continuation<? super Unit> continuation) throws IOException;

    /**
     * Declares no checked exception, unlike deleteTask.
     */
    Object getProgressTasks(@NotNull Continuation<? super ProgressTasksResponse> continuation);
}
