/*
 * A sealed set of list entries that all expose priority, start and targetId, so code handling the
 * list can treat every variant through the same three values. Variants with no natural values for
 * these pin them to constants inside the class body. The companion object gathers shared string
 * constants for kinds, labels and prize types.
 */
package jp.cyrinix.code.model.all

import jp.cyrinix.code.model.quest.QuestPrize

sealed class EvsaBexListItem {
    abstract val priority: Int
    abstract val start: Long
    abstract val targetId: Long

    /**
     * Other holds kind, label and prizeType as raw strings, not enums.
     */
    companion object {
        const val KIND_QUEST = "quest"
        const val KIND_CAMPAIGN = "campaign"

        const val LABEL_NEW = "new"
        const val LABEL_PROGRESS = "progress"
        const val LABEL_FOR_YOU = "forYou"

        const val PRIZE_TYPE_AQUOS = "aquos"
        const val PRIZE_TYPE_TAMARU = "tamaru"
        const val PRIZE_TYPE_D_POINT = "d_point"
        const val PRIZE_TYPE_GOODS = "goods"
    }

    data class Quest(
        override val priority: Int,
        override val start: Long,
        override val targetId: Long,
        val title: String,
        val label: EvsaBexListItemLabelEnum?,
        val thumbnailUrl: String,
        val prize: QuestPrize,
    ) : EvsaBexListItem()

    /**
     * Only priority comes from the caller here, and start and targetId stay 0.
     */
    data class Reward(
        override val priority: Int,
        val thumbnailUrl: String,
    ) : EvsaBexListItem() {
        override val start: Long = 0
        override val targetId: Long = 0
    }

    /**
     * As a data object, every reference is the same instance, with all three values fixed at 0.
     */
    data object Offerwall : EvsaBexListItem() {
        override val priority: Int = 0
        override val start: Long = 0
        override val targetId: Long = 0
    }

    /**
     * The parameter type is written in full because, inside this sealed class, the bare name Shard
     * resolves to this nested class.
     */
    data class Shard(
        val shard: jp.cyrinix.code.model.shard.Shard,
    ) : EvsaBexListItem() {
        /**
         * Fixed at 1, unlike the 0 that Offerwall and Movement use.
         */
        override val priority: Int = 1
        override val start: Long = 0
        override val targetId: Long = 0
    }

    data object Movement : EvsaBexListItem() {
        override val priority: Int = 0
        override val start: Long = 0
        override val targetId: Long = 0
    }

    /**
     * The shard field uses the bare name, so its type is the nested EvsaBexListItem.Shard wrapper,
     * not the model Shard.
     */
    data class Other(
        override val priority: Int,
        override val start: Long,
        override val targetId: Long,
        val title: String,
        val kind: String,
        val label: String,
        val thumbnailUrl: String,
        val prizeType: String,
        val prizePoint: Int,
        val prizeName: String,
        val codeCoin: Int,
        val shard: Shard?,
    ) : EvsaBexListItem()

}
