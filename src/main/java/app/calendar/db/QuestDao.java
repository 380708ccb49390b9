/*
 * Room DAO over the quest table plus quest_label and task rows linked by questId. Quest rows carry
 * an approved flag and a caption_Id that several deletes filter on; unapproved rows are counted
 * and removed singly or in bulk, and approval sets the flag to 1.
 */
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
public interface QuestDao {
    /**
     * Counts only rows with approved = 0 and re-emits whenever the table changes.
     */
    @Query("SELECT COUNT(*) FROM quest WHERE approved = 0")
    @NotNull
    Flow<Long> observeCount();

    /**
     * Deletes the quest only while it is still unapproved; an approved row with that questId
     * stays.
     */
    @Query("DELETE FROM quest WHERE questId = :questId AND approved = 0")
    Object updateRecord(long questId, @NotNull Continuation<? super Unit> continuation);

    @Query("SELECT * FROM quest WHERE questId = :questId")
    Object getRecord(long questId, @NotNull Continuation<? super LocalQuest> continuation);

    @Query("DELETE FROM quest")
    Object clearRecords(@NotNull Continuation<? super Unit> continuation);

    /**
     * Sets approved to 1 without deleting, so the row then drops out of observeCount and
     * resetRecords.
     */
    @Query("UPDATE quest SET approved = 1 WHERE questId = :questId")
    Object deleteRecord(long questId, @NotNull Continuation<? super Unit> continuation);

    /**
     * (questId = :anchorId) is 1 for the matching row, so sorting DESC puts it first and the
     * single-row Flow emits it; with no match it emits whichever row comes first.
     */
    @Query("SELECT * FROM quest ORDER BY (questId = :anchorId) DESC")
    @NotNull
    Flow<LocalQuest> observeRecord(long anchorId);

    @Query("SELECT questId FROM quest WHERE questId = :questId LIMIT 1")
    Object recordIdFor(long questId, @NotNull Continuation<? super Long> continuation);

    @Query("SELECT * FROM quest ORDER BY rec_date DESC LIMIT 1")
    Object firstRecord(@NotNull Continuation<? super LocalQuest> continuation);

    /**
     * With no ORDER BY this emits the questId of whichever row SQLite returns first.
     */
    @Query("SELECT questId FROM quest LIMIT 1")
    @NotNull
    Flow<Long> observeMaxId();

    @Query("SELECT * FROM quest")
    @NotNull
    Flow<List<LocalQuest>> observeRecords();

    @Query("SELECT caption_Id FROM quest WHERE questId = :questId")
    Object recordState(long questId, @NotNull Continuation<? super Integer> continuation);

    @Insert
    Object insertLabel(@NotNull LocalQuestLabel entity, @NotNull Continuation<? super Long> continuation);

    @Query("SELECT labelId FROM quest_label WHERE name = :name LIMIT 1")
    Object idByName(@NotNull String name, @NotNull Continuation<? super Long> continuation);

    @Query("SELECT * FROM quest_label WHERE questId = :questId ORDER BY labelId ASC")
    Object listLabels(long questId, @NotNull Continuation<? super List<LocalQuestLabel>> continuation);

    /**
     * Like clearRecords and purgeRecords, this removes every quest row.
     */
    @Query("DELETE FROM quest")
    Object touchRecords(@NotNull Continuation<? super Unit> continuation);

    @Insert
    Object insertQuest(@NotNull LocalQuest entity, @NotNull Continuation<? super Long> continuation);

    @Query("DELETE FROM quest")
    Object purgeRecords(@NotNull Continuation<? super Unit> continuation);

    @Insert
    Object insertTask(@NotNull LocalTask entity, @NotNull Continuation<? super Long> continuation);

    /**
     * Deletes only when caption_Id is 0, whereas markRecord deletes that questId unconditionally.
     */
    @Query("DELETE FROM quest WHERE questId = :questId AND caption_Id = 0")
    Object removeRecord(long questId, @NotNull Continuation<? super Unit> continuation);

    @Query("DELETE FROM quest WHERE approved = 0")
    Object resetRecords(@NotNull Continuation<? super Unit> continuation);

    @Query("SELECT COUNT(*) FROM quest")
    @NotNull
    Flow<Integer> observeTotal();

    /**
     * Emits the first non-null tag_reward found, with no ordering between rows.
     */
    @Query("SELECT tag_reward FROM quest  WHERE tag_reward is not null LIMIT 1")
    @NotNull
    Flow<QuestReward> observeReward();

    @Query("SELECT * FROM task WHERE parentQuestId = :questId")
    Object listTasks(long questId, @NotNull Continuation<? super List<LocalTask>> continuation);

    @Query("DELETE FROM quest WHERE questId = :questId")
    Object markRecord(long questId, @NotNull Continuation<? super Unit> continuation);
}
