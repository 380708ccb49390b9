/*
 * Sorts a shard, quests, a reward and campaigns into EvsaBexItem values holding three lists:
 * for-you-or-in-progress, task-completion-required and with-code-coin. Each from* method fills
 * only some of the lists. combine concatenates results list by list, and fromLists drops entries
 * with priority 1000 or above and orders the rest. labelFor sets a quest's label, which also
 * decides which list the quest lands in.
 */
package app.mapper

import jp.cyrinix.code.model.all.EvsaBexItem
import jp.cyrinix.code.model.all.EvsaBexListItem
import jp.cyrinix.code.model.all.EvsaBexListItemLabelEnum
import jp.cyrinix.code.model.campaign.NewCampaign
import jp.cyrinix.code.model.campaign.isConsumeCodeCoin
import jp.cyrinix.code.model.quest.NewQuest
import jp.cyrinix.code.model.quest.QuestTaskTypeEnum
import jp.cyrinix.code.model.reward.Reward
import jp.cyrinix.code.model.shard.Shard

class EvsaBexMapper : EvsaBexFactory {

    /**
     * A shard that has reached its daily limit yields an empty item; otherwise it goes alone into
     * the with-code-coin list.
     */
    override fun fromShard(shard: Shard): EvsaBexItem =
        if (shard.hasReachedDailyLimit())
            EvsaBexItem(emptyList(), emptyList(), emptyList())
        else
            EvsaBexItem(emptyList(), emptyList(), listOf(EvsaBexListItem.Shard(shard)))

    override fun fromQuests(quests: List<NewQuest>): EvsaBexItem {
        val forYouOrInProgressItems = mutableListOf<EvsaBexListItem>()
        val taskCompletionRequiredItems = mutableListOf<EvsaBexListItem>()

        // The mapped results are discarded; each quest is appended to exactly one of the two
        // lists, in input order.
        quests.map { quest ->
            val item = EvsaBexListItem.Quest(
                priority = quest.priority,
                start = quest.start,
                targetId = quest.id,
                title = quest.title,
                label = quest.labelFor,
                thumbnailUrl = quest.thumbnailUrl,
                prize = quest.prize
            )
            // アンケート・外部リンク以外のタスクを持つ未ウェルカムのクエストはタスク完了が必要
            if (!quest.welcomed &&
                quest.tasks.any { it.type != QuestTaskTypeEnum.ENQUETE && it.type != QuestTaskTypeEnum.EXT_LINK } &&
                item.label != EvsaBexListItemLabelEnum.PROGRESS && item.label != EvsaBexListItemLabelEnum.FOR_YOU
            )
                // A quest lands here only if it is not welcomed, has a task outside ENQUETE and
                // EXT_LINK, and has neither the PROGRESS nor the FOR_YOU label. A quest with any
                // done task therefore always goes to the first list.
                taskCompletionRequiredItems.add(item)
            else
                forYouOrInProgressItems.add(item)
        }

        return EvsaBexItem(forYouOrInProgressItems, taskCompletionRequiredItems, emptyList())
    }

    override fun fromLists(
        forYouOrInProgressItems: List<EvsaBexListItem>,
        taskCompletionRequiredItems: List<EvsaBexListItem>,
        withCodeCoinItems: List<EvsaBexListItem>,
    ): EvsaBexItem {
        // Each list is filtered and sorted on its own; no entry moves between lists.
        return EvsaBexItem(
            forYouOrInProgressItems = forYouOrInProgressItems.filterAndSort(),
            taskCompletionRequiredItems = taskCompletionRequiredItems.filterAndSort(),
            withCodeCoinItems = withCodeCoinItems.filterAndSort(),
        )
    }

    /**
     * Lists are concatenated in argument order with no sorting or duplicate removal; ordering
     * comes only from filterAndSort.
     */
    override fun combine(vararg items: EvsaBexItem) =
        EvsaBexItem(
            forYouOrInProgressItems = items.map { it.forYouOrInProgressItems }.flatten(),
            taskCompletionRequiredItems = items.map { it.taskCompletionRequiredItems }.flatten(),
            withCodeCoinItems = items.map { it.withCodeCoinItems }.flatten(),
        )

    /**
     * Only a challengeable reward produces an entry, placed in the task-completion list and
     * carrying just its priority and image URL.
     */
    override fun fromReward(reward: Reward) =
        if (reward.challengeable)
            EvsaBexItem(
                forYouOrInProgressItems = emptyList(),
                taskCompletionRequiredItems = listOf(
                    EvsaBexListItem.Reward(
                        priority = reward.priority,
                        thumbnailUrl = reward.imageUrl
                    )
                ),
                withCodeCoinItems = emptyList(),
            )
        else
            EvsaBexItem(emptyList(), emptyList(), emptyList())

    override fun fromCampaigns(campaigns: List<NewCampaign>): EvsaBexItem {
        val others = mutableListOf<EvsaBexListItem.Other>()
        val withCodeCoins = mutableListOf<EvsaBexListItem.Other>()

        // Each campaign becomes an Other entry of kind "campaign", labelled "new" when recently is
        // set, with prizePoint 0 when none is given. Code-coin-consuming campaigns go to the
        // with-code-coin list and the rest to the task-completion list.
        campaigns
            .map { campaign ->
                val item = EvsaBexListItem.Other(
                    priority = campaign.priority,
                    start = campaign.start.time,
                    targetId = campaign.id,
                    title = campaign.title,
                    kind = "campaign",
                    label = if (campaign.recently) "new" else "",
                    thumbnailUrl = campaign.thumbnailUrl,
                    prizeType = campaign.prizeType,
                    prizePoint = campaign.prizePoint ?: 0,
                    prizeName = campaign.giftTitle,
                    codeCoin = campaign.codeCoin,
                    null,
                )
                // コードコインを消費するキャンペーンは withCodeCoins に表示
                if (campaign.isConsumeCodeCoin())
                    withCodeCoins.add(item)
                else
                    others.add(item)
            }

        return EvsaBexItem(
            forYouOrInProgressItems = emptyList(),
            taskCompletionRequiredItems = others,
            withCodeCoinItems = withCodeCoins
        )
    }

    /**
     * Example: with priorities 5, 5 and 1200, the 1200 entry is dropped. The two 5s are then
     * ordered larger start first, and equal starts fall back to the larger targetId first.
     */
    fun List<EvsaBexListItem>.filterAndSort() =
        this
            .filter { it.priority < 1000 }
            .sortedWith(ThenByTargetIdComparator(ThenByStartComparator(PriorityComparator())))

    /**
     * Ascending, so a lower priority number sorts earlier.
     */
    private class PriorityComparator : Comparator<EvsaBexListItem> {
        override fun compare(a: EvsaBexListItem, b: EvsaBexListItem): Int =
            a.priority.compareTo(b.priority)
    }

    private class ThenByStartComparator(val comparator: Comparator<EvsaBexListItem>) : Comparator<EvsaBexListItem> {
        /**
         * Breaks priority ties by start in descending order.
         */
        override fun compare(a: EvsaBexListItem, b: EvsaBexListItem): Int {
            val comp = comparator.compare(a, b)

            return if (comp != 0)
                comp
            else
                b.start.compareTo(a.start)
        }
    }

    private class ThenByTargetIdComparator(val comparator: Comparator<EvsaBexListItem>) : Comparator<EvsaBexListItem> {
        /**
         * Breaks remaining ties by targetId in descending order.
         */
        override fun compare(a: EvsaBexListItem, b: EvsaBexListItem): Int {
            val comp = comparator.compare(a, b)

            return if (comp != 0)
                comp
            else
                b.targetId.compareTo(a.targetId)
        }
    }

    /**
     * Any done task makes a quest PROGRESS, even when it is also forYou or recently. Otherwise the
     * label is FOR_YOU, then NEW, else null.
     */
    val NewQuest.labelFor: EvsaBexListItemLabelEnum?
        get() =
            if (tasks.firstOrNull { it.done } != null)
                EvsaBexListItemLabelEnum.PROGRESS
            else if (forYou)
                EvsaBexListItemLabelEnum.FOR_YOU
            else if (recently)
                EvsaBexListItemLabelEnum.NEW
            else
                null
}
