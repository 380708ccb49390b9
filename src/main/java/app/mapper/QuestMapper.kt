/*
 * Converts quest data from the server response into stored entities, and from those entities into
 * the NewQuest model. toLocal splits one response into a LocalQuest row, its tasks and the
 * commodities of its purchase tasks. It bundles them in LocalQuestWithTasksEtc together with
 * labels and image URLs, and toQuest rebuilds the model from that bundle. Local ids and several
 * columns are set to 0 or empty here. Both directions throw IllegalArgumentException on unexpected
 * input: a missing open or expiry time, an unknown prize type or an unknown task type.
 */
package app.mapper

import app.db.entity.LocalCommodity
import app.db.entity.LocalQuest
import app.db.entity.LocalTask
import jp.cyrinix.code.api.response.quest.QuestCommodity
import jp.cyrinix.code.api.response.quest.QuestResponse
import jp.cyrinix.code.api.response.quest.QuestResponseTask
import jp.cyrinix.code.model.commodity.MatterCommodity
import jp.cyrinix.code.model.fromDate
import jp.cyrinix.code.model.quest.NewQuest
import jp.cyrinix.code.model.quest.QuestPrize
import jp.cyrinix.code.model.quest.QuestTask
import jp.cyrinix.code.model.quest.QuestTaskTypeEnum
import app.data.local.LocalQuestWithTasksEtc

object QuestMapper {

    fun toLocal(response: QuestResponse): LocalQuestWithTasksEtc {
        // When useScanWarning is off, the text is stored as empty, so later code cannot tell a
        // disabled warning from an empty one.
        val scanWarningText = if (response.useScanWarning) response.scanWarningText else ""
        // Each of the tags "for_you", "user_effect_on_creation", "welcome" and "client" sets one
        // flag. thumbnailUrl takes the first URL or an empty string. finished and cleared become
        // true when closedAt or the player's clearedAt is present. playerId comes from the first
        // task, or 0 when there are no tasks. A null openedAt or expiredAt makes requireNotNull
        // throw IllegalArgumentException.
        val quest = LocalQuest(
            id = 0,
            serverId = response.id,
            sequence = 0,
            forYou = response.tags.contains("for_you"),
            userEffectOnCreation = response.tags.contains("user_effect_on_creation"),
            client = response.client.name,
            title = response.title,
            thumbnailUrl = response.thumbnailUrls.firstOrNull() ?: "",
            prizeType = response.prizeType,
            prizeTitle = response.prizeTitle ?: "",
            tamaruPoint = response.pointsPerPlayer,
            openAt = requireNotNull(response.openedAt),
            expireAt = requireNotNull(response.expiredAt),
            finished = response.closedAt != null,
            read = response.read,
            watched = response.watched,
            condition = response.condition,
            description = response.description ?: "",
            cleared = response.player.clearedAt != null,
            playerId = response.tasks.firstOrNull()?.playerId ?: 0L,
            priority = response.priority,
            recently = response.recently,
            welcomed = response.tags.contains("welcome"),
            taskBeforeEnquete = response.taskBeforeEnquete,
            scanWarningText = scanWarningText,
            restCount = response.restCount,
            acceptCount = response.acceptCount,
            shareable = response.shareable,
            forClient = response.tags.contains("client")
        )
        // Tasks keep the response order.
        val tasks = response.tasks.map { it.toLocalTask() }
        // Only commodities of tasks whose taskType is "purchase" are kept, and a null commodity
        // list counts as empty. distinct relies on QuestCommodity's equals, so two purchase tasks
        // listing an equal commodity yield one LocalCommodity.
        val commodities =
            response.tasks.filter { it.taskType == "purchase" }
                .flatMap { it.commodities ?: listOf() }
                .distinct()
                .map { it.toLocalCommodity() }
        return LocalQuestWithTasksEtc(
            quest = quest,
            tasks = tasks,
            commodities = commodities,
            labels = response.labels,
            images = response.imageUrls
        )
    }

    fun toQuest(localQuest: LocalQuestWithTasksEtc): NewQuest {
        // Only "tamaru" and "gift" are accepted. Any other prizeType passes toLocal unchecked but
        // throws here.
        val prize = when (localQuest.quest.prizeType) {
            "tamaru" -> QuestPrize.Tamaru(localQuest.quest.tamaruPoint)
            "gift" -> QuestPrize.Gift(localQuest.quest.prizeTitle)
            else -> throw IllegalArgumentException("QuestPrizeType ${localQuest.quest.prizeType} is invalid.")
        }
        // start takes openAt's raw time value, while openAt and expireAt are converted with
        // fromDate. showScanButton is true exactly when at least one commodity was stored, which
        // requires a purchase task that listed commodities.
        return NewQuest(
            id = localQuest.quest.serverId,
            forYou = localQuest.quest.forYou,
            userEffectOnCreation = localQuest.quest.userEffectOnCreation,
            client = localQuest.quest.client,
            title = localQuest.quest.title,
            thumbnailUrl = localQuest.quest.thumbnailUrl,
            imageUrls = localQuest.images,
            prize = prize,
            commodities = localQuest.commodities.map { it.toMatterCommodity() },
            openAt = fromDate(localQuest.quest.openAt),
            start = localQuest.quest.openAt.time,
            expireAt = fromDate(localQuest.quest.expireAt),
            finished = localQuest.quest.finished,
            read = localQuest.quest.read,
            watched = localQuest.quest.watched,
            condition = localQuest.quest.condition,
            acceptCount = localQuest.quest.acceptCount,
            restCount = localQuest.quest.restCount,
            description = localQuest.quest.description,
            cleared = localQuest.quest.cleared,
            tasks = localQuest.tasks.map { it.toQuestTask() },
            playerId = localQuest.quest.playerId,
            priority = localQuest.quest.priority,
            recently = localQuest.quest.recently,
            welcomed = localQuest.quest.welcomed,
            labels = localQuest.labels,
            taskBeforeEnquete = localQuest.quest.taskBeforeEnquete,
            showScanButton = localQuest.commodities.isNotEmpty(),
            scanWarningText = localQuest.quest.scanWarningText,
            shareable = localQuest.quest.shareable,
            forClient = localQuest.quest.forClient
        )
    }

    /**
     * The stored serverId becomes the model id, and the local row id is dropped.
     */
    fun LocalCommodity.toMatterCommodity(): MatterCommodity =
        MatterCommodity(
            id = serverId,
            maker = maker,
            name = name,
            barcode = barcode
        )

    /**
     * The stored type string is matched against each QuestTaskTypeEnum entry's compareName. If
     * nothing matches, IllegalArgumentException is thrown, and it propagates out of toQuest.
     */
    fun LocalTask.toQuestTask(): QuestTask =
        QuestTask(
            title = title,
            done = done,
            type = QuestTaskTypeEnum.entries.find { it.compareName == type }
                    ?: throw IllegalArgumentException("LocalTask.type $type is invalid."),
            originId = originId,
            taskId = taskId,
            extLink = extLink
        )

    /**
     * The positional arguments are the local id 0, then commodityId, then an empty string, 0L and
     * 0 for the columns the response does not supply. A null name becomes an empty string.
     */
    fun QuestCommodity.toLocalCommodity(): LocalCommodity =
        LocalCommodity(
            0L,
            commodityId,
            "",
            0L,
            0,
            name ?: "",
            maker,
            barcode
        )

    /**
     * Both ids start at 0 and the third column at 0. done is true when doneAt is present. A null
     * extLinkTaskUrl becomes an empty string. taskType is stored raw and only checked later in
     * toQuestTask.
     */
    fun QuestResponseTask.toLocalTask(): LocalTask =
        LocalTask(
            0L,
            0L,
            0,
            title,
            doneAt != null,
            taskType,
            originId,
            taskId,
            extLinkTaskUrl ?: ""
        )
}
