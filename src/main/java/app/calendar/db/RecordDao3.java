package app.calendar.db;

import app.db.entity.LocalQuest;
import app.db.entity.LocalQuestLabel;
import app.db.entity.LocalTask;
import app.db.entity.QuestReward;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface RecordDao3 {
    /**
     * Re-emits whenever the quest table changes.
     */
    @Query("SELECT COUNT(*) FROM quest WHERE approved = 0")
    @NotNull
    Flow<Long> flowQuestCount();

    /**
     * An approved quest with this id is left in place.
     */
    @Query("DELETE FROM quest WHERE questId = :questId AND approved = 0")
    @Nullable
    Object dismissDreamInternal(long questId, @NotNull Continuation<? super Unit> continuation);

    @Query("SELECT * FROM quest WHERE questId = :questId")
    @Nullable
    Object fetchDreamCardInternal(long questId, @NotNull Continuation<? super LocalQuest> continuation);

    @Query("DELETE FROM quest")
    @Nullable
    Object clearRecords(@NotNull Continuation<? super Unit> continuation);

    @Query("UPDATE quest SET approved = 1 WHERE questId = :questId")
    @Nullable
    Object markDreamAccepted(long questId, @NotNull Continuation<? super Unit> continuation);

    /**
     * The comparison is 1 for the anchor row and 0 for the rest, so the anchor sorts first. If
     * there is no anchor row, some other row is emitted. An empty table emits null.
     */
    @Query("SELECT * FROM quest ORDER BY (questId = :anchorId) DESC")
    @NotNull
    Flow<LocalQuest> watchDream(long anchorId);

    /**
     * Yields the id when the row exists and null otherwise.
     */
    @Query("SELECT questId FROM quest WHERE questId = :questId LIMIT 1")
    @Nullable
    Object dreamExists(long questId, @NotNull Continuation<? super Long> continuation);

    @Query("SELECT * FROM quest ORDER BY rec_date DESC LIMIT 1")
    @Nullable
    Object loadLatestQuest(@NotNull Continuation<? super LocalQuest> continuation);

    /**
     * Without ORDER BY, the query does not fix which row's id is emitted.
     */
    @Query("SELECT questId FROM quest LIMIT 1")
    @NotNull
    Flow<Long> observeFirstQuestId();

    @Query("SELECT * FROM quest")
    @NotNull
    Flow<List<LocalQuest>> watchDreams();

    @Query("SELECT caption_Id FROM quest WHERE questId = :questId")
    @Nullable
    Object lookupQuestState(long questId, @NotNull Continuation<? super Integer> continuation);

    @Insert
    @Nullable
    Object storeDreamTag(@NotNull LocalQuestLabel entity, @NotNull Continuation<? super Long> continuation);

    /**
     * If several labels share the name, the query does not define which id is returned.
     */
    @Query("SELECT labelId FROM quest_label WHERE name = :name LIMIT 1")
    @Nullable
    Object findDreamTagId(@NotNull String name, @NotNull Continuation<? super Long> continuation);

    @Query("SELECT * FROM quest_label WHERE questId = :questId ORDER BY labelId ASC")
    @Nullable
    Object loadDreamTags(long questId, @NotNull Continuation<? super List<LocalQuestLabel>> continuation);

    @Query("DELETE FROM quest")
    @Nullable
    Object resetAll(@NotNull Continuation<? super Unit> continuation);

    @Insert
    @Nullable
    Object insertQuest(@NotNull LocalQuest entity, @NotNull Continuation<? super Long> continuation);

    @Query("DELETE FROM quest")
    @Nullable
    Object reset(@NotNull Continuation<? super Unit> continuation);

    @Insert
    @Nullable
    Object storePlenty(@NotNull LocalTask entity, @NotNull Continuation<? super Long> continuation);

    /**
     * Only a quest whose caption_Id is 0 is deleted.
     */
    @Query("DELETE FROM quest WHERE questId = :questId AND caption_Id = 0")
    @Nullable
    Object discardDraft(long questId, @NotNull Continuation<? super Unit> continuation);

    @Query("DELETE FROM quest WHERE approved = 0")
    @Nullable
    Object clearUnapproved(@NotNull Continuation<? super Unit> continuation);

    @Query("SELECT COUNT(*) FROM quest")
    @NotNull
    Flow<Integer> quantityDreams();

    /**
     * Emits the tag_reward of some row where it is set. Without ORDER BY, which row is
     * unspecified.
     */
    @Query("SELECT tag_reward FROM quest  WHERE tag_reward is not null LIMIT 1")
    @NotNull
    Flow<QuestReward> observeReward();

    @Query("SELECT * FROM task WHERE parentQuestId = :questId")
    @Nullable
    Object loadTasks(long questId, @NotNull Continuation<? super List<LocalTask>> continuation);

    @Query("DELETE FROM quest WHERE questId = :questId")
    @Nullable
    Object eraseQuest(long questId, @NotNull Continuation<? super Unit> continuation);
}
