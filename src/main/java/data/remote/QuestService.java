/*
 * Suspend calls for quests list them, fetch or complete one by a long id, and reset them; single
 * and listed results use QuestResponse.
 */
package data.remote;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import jp.cyrinix.code.api.response.quest.QuestResponse;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface QuestService {
    Object listQuests(@NotNull Continuation<? super List<QuestResponse>> continuation);

    /**
     * completeQuest and fetchQuest each take one long and declare IOException, while listQuests
     * and resetQuests declare no checked exceptions.
     */
    Object completeQuest(long items, @NotNull Continuation<? super Unit> continuation) throws IOException;
    Object fetchQuest(long reviews, @NotNull Continuation<? super QuestResponse> continuation) throws IOException;

    Object resetQuests(@NotNull Continuation<? super Unit> continuation);
}
