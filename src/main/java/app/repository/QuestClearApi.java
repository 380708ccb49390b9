/*
 * Single suspend-style call that reports a quest clear by its id and may throw IOException.
 */
package app.repository;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface QuestClearApi {
    Object submitQuestClear(long questId, @NotNull Continuation<? super Unit> continuation) throws IOException;
}
