/*
 * Models one quest as an immutable value with its client, prize, dates, tasks and flags.
 * barcodeCheckTaskFinished is true once any PURCHASE task is done or finished is true; with
 * finished = false and no done PURCHASE task it is false.
 */
package jp.cyrinix.code.model.quest

import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.commodity.MatterCommodity

/**
 * The derived flag sits in the class body, so equals, hashCode and toString ignore it, and copy
 * recomputes it from the new tasks and finished.
 */
data class NewQuest(
    val id: Long,
    val forYou: Boolean,
    val userEffectOnCreation: Boolean,
    val client: String,
    val title: String,
    val thumbnailUrl: String,
    val imageUrls: List<String>,
    val prize: QuestPrize,
    val commodities: List<MatterCommodity>,
    val openAt: YMD,
    val start: Long,
    val expireAt: YMD,
    val finished: Boolean,
    val read: Boolean,
    val watched: Boolean,
    val condition: String,
    val acceptCount: Int,
    val restCount: Int,
    val description: String, // クエストの説明文
    val tasks: List<QuestTask>,
    val cleared: Boolean,
    val playerId: Long,
    val priority: Int,
    val recently: Boolean,
    val welcomed: Boolean,
    // quest tag
    val labels: List<String>,
    // アンケート対応
    val taskBeforeEnquete: String,
    // スキャンまわり
    val showScanButton: Boolean,
    val scanWarningText: String,
    // シェアまわり
    val shareable: Boolean,
    val forClient: Boolean,
) {
    // 進捗
    // 購入タスクが完了済みか、クエストとして終了
    val barcodeCheckTaskFinished =
        tasks.any { it.type == QuestTaskTypeEnum.PURCHASE && it.done } || finished

    companion object {
        const val UNLIMITED = -1
    }
}
