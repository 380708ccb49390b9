package app.repository;

import java.io.IOException;
import java.util.List;

import jp.cyrinix.code.model.quest.NewQuest;
import jp.cyrinix.code.model.quest.QuestEffect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import Mh.h_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspending members follow Kotlin's calling convention: the value arrives through the
 * continuation, and the returned Object is either that value or the suspension marker.
 */
public interface QuestRepository {
    @NotNull
    h_2<List<NewQuest>> observeActiveQuests();
    Object hasActiveQuest(@NotNull Continuation<? super Boolean> continuation);
    Object getCurrentQuest(@NotNull Continuation<? super NewQuest> continuation);

    @NotNull
    h_2<Integer> observeQuestCount();

    @NotNull
    h_2<NewQuest> observeQuest(long questId);
    Object isQuestAvailable(@NotNull String key, @NotNull Continuation<? super Boolean> continuation);
    Object isQuestCompleted(@NotNull Continuation<? super Boolean> continuation);
    Object clearQuests(@NotNull Continuation<? super Unit> continuation);
    Object fetchQuest(long questId, @NotNull Continuation<? super NewQuest> continuation);

    /**
     * Only abandonQuest and completeQuest declare IOException here, so Java callers must handle it
     * for those two calls.
     */
    Object abandonQuest(long questId, @NotNull Continuation<? super Unit> continuation) throws IOException;
    Object refreshQuests(@NotNull Continuation<? super Unit> continuation);

    @NotNull
    h_2<QuestEffect> observeQuestEffect();

    @NotNull
    h_2<List<NewQuest>> observeQuests();
    Object completeQuest(long questId, @NotNull Continuation<? super Unit> continuation) throws IOException;

    @NotNull
    h_2<Boolean> observeQuestEnabled();
}
