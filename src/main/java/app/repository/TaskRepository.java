/*
 * Tasks through suspend calls: fetchCurrentTask yields a Task and takes no arguments, and
 * completeTask takes a long id and may throw IOException.
 */
package app.repository;

import java.io.IOException;

import jp.cyrinix.code.model.task.Task;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TaskRepository {
    Object completeTask(long taskId, @NotNull Continuation<? super Unit> continuation) throws IOException;

    Object fetchCurrentTask(@NotNull Continuation<? super Task> continuation);
}
