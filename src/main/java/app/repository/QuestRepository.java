/*
 * Quest data: Flows of active quests, all quests, one quest by id, the quest count, a QuestEffect
 * and an enabled flag, plus suspend-style queries and actions. The queries answer whether a quest
 * is active, available for a key or completed, and fetch the current quest or one by id; the
 * actions refresh, clear, abandon and complete. Only abandonQuest and completeQuest declare
 * IOException.
 */
package app.repository;

import java.io.IOException;
import java.util.List;

import jp.cyrinix.code.model.quest.NewQuest;
import jp.cyrinix.code.model.quest.QuestEffect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface QuestRepository {
    @NotNull
    Flow<List<NewQuest>> observeActiveQuests();

    /**
     * The Boolean answer arrives through the Continuation when the call suspends.
     */
    @Nullable
    Object hasActiveQuest(@NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object getCurrentQuest(@NotNull Continuation<? super NewQuest> continuation);

    @NotNull
    Flow<Integer> observeQuestCount();

    @NotNull
    Flow<NewQuest> observeQuest(long questId);

    @Nullable
    Object isQuestAvailable(@NotNull String key, @NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object isQuestCompleted(@NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object clearQuests(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object fetchQuest(long questId, @NotNull Continuation<? super NewQuest> continuation);

    @Nullable
    Object abandonQuest(long questId, @NotNull Continuation<? super Unit> continuation) throws IOException;

    @Nullable
    Object refreshQuests(@NotNull Continuation<? super Unit> continuation);

    @NotNull
    Flow<QuestEffect> observeQuestEffect();

    @NotNull
    Flow<List<NewQuest>> observeQuests();

    @Nullable
    Object completeQuest(long questId, @NotNull Continuation<? super Unit> continuation) throws IOException;

    @NotNull
    Flow<Boolean> observeQuestEnabled();
}
