/*
 * Declares the Room access contract for the campaign table. Methods that take a Continuation are
 * suspend-style one-shot operations: insert, lookups by serverId, and deletes. Methods that return
 * a Flow are reads that re-emit as the table changes. findEligibleId joins commodity rows of kind
 * 'campaign' to their campaign to find a barcode that can still be entered on a given date.
 * markAllWatched pairs with countPendingWatch: once it commits, the pending count drops to zero.
 */
package app.calendar.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.Date;
import java.util.List;

import app.db.entity.LocalCampaign;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface CampaignDao {

    @Insert
    Object insert(@NotNull LocalCampaign campaign, @NotNull Continuation<? super Long> $completion);

    /**
     * A campaign is eligible when the date lies inside start..end, with both bounds inclusive, and
     * either entryLimitNumber is 0, meaning no cap, or entryCount is still below it. With a limit
     * of 3, an entry count of 2 passes and a count of 3 does not.
     */
    @Query("SELECT commodity.id FROM commodity INNER JOIN campaign ON campaign.id = commodity.targetId WHERE commodity.kind='campaign' AND commodity.barcode = :barcode AND campaign.start <= :date AND :date <= campaign.`end` AND (campaign.entryLimitNumber = 0 OR campaign.entryCount < campaign.entryLimitNumber) LIMIT 1")
    Object findEligibleId(@NotNull String barcode, @NotNull Date date, @NotNull Continuation<? super Long> $completion);

    @Query("SELECT * FROM campaign WHERE serverId=:sid LIMIT 1")
    @NotNull Flow<LocalCampaign> getByServerId(long sid);

    @Query("SELECT id FROM campaign WHERE serverId=:sid")
    Object getIdByServerId(long sid, @NotNull Continuation<? super Long> $completion);

    @Query("SELECT * FROM campaign ORDER BY sequence ASC")
    @NotNull Flow<List<LocalCampaign>> getAll();

    @Query("SELECT count(id) FROM campaign WHERE readable = 1 ORDER BY sequence LIMIT 1")
    @NotNull Flow<Integer> countReadable();

    @Query("SELECT sequence FROM campaign WHERE serverId=:sid")
    Object getSequenceByServerId(long sid, @NotNull Continuation<? super Integer> $completion);

    @Query("SELECT count(id) FROM campaign WHERE watchedResult = 0 AND readAt IS NOT NULL ORDER BY sequence LIMIT 1")
    @NotNull Flow<Integer> countPendingWatch();

    @Query("UPDATE campaign SET watchedResult=1 WHERE readAt IS NOT NULL")
    Object markAllWatched(@NotNull Continuation<? super Unit> $completion);

    @Query("DELETE FROM campaign WHERE serverId=:sid")
    Object deleteByServerId(long sid, @NotNull Continuation<? super Unit> $completion);

    @Query("DELETE FROM campaign")
    Object deleteAll(@NotNull Continuation<? super Unit> $completion);
}
