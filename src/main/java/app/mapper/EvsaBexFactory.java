/*
 * Contract for building EvsaBexItem values from rewards, quest lists, campaign lists, shards or
 * three mixed lists. Results from these methods can then be passed together to combine.
 */
package app.mapper;

import java.util.List;

import jp.cyrinix.code.model.all.EvsaBexItem;
import jp.cyrinix.code.model.all.EvsaBexListItem;
import jp.cyrinix.code.model.campaign.NewCampaign;
import jp.cyrinix.code.model.quest.NewQuest;
import jp.cyrinix.code.model.reward.Reward;
import jp.cyrinix.code.model.shard.Shard;

import org.jetbrains.annotations.NotNull;

/**
 * Builds EvsaBexItem values from each source type and merges them.
 */
public interface EvsaBexFactory {

    /**
     * Each list may hold any EvsaBexListItem subtype.
     */
    @NotNull
    EvsaBexItem fromLists(
            @NotNull List<? extends EvsaBexListItem> first,
            @NotNull List<? extends EvsaBexListItem> second,
            @NotNull List<? extends EvsaBexListItem> third
    );

    @NotNull
    EvsaBexItem fromReward(@NotNull Reward reward);

    @NotNull
    EvsaBexItem fromQuests(@NotNull List<NewQuest> quests);

    @NotNull
    EvsaBexItem fromCampaigns(@NotNull List<NewCampaign> campaigns);

    @NotNull
    EvsaBexItem fromShard(@NotNull Shard shard);

    /**
     * Varargs, so callers may pass zero or more items or an array. How an empty call is handled is
     * up to the implementation.
     */
    @NotNull
    EvsaBexItem combine(@NotNull EvsaBexItem... items);
}
