package app.actioncreator

import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.pointlog.PointLog

/**
 * The coin history screen: the coin balance, the loaded coin logs and the next page's cursor.
 */
data class CoinHistoryState(
    val coin: Int = 0,
    val dialog: DialogType = DialogType.NOTHING,
    /** Cursor of the next page; null once the last page has been loaded. */
    val endCursor: String? = null,
    val pointLogs: List<PointLog> = emptyList(),
    val pagingState: CodePagingState = CodePagingState.START,
) {
    enum class DialogType { NOTHING, ABOUT_COIN }

    /** The header shows the coin balance. */
    val assetIndex: Int get() = coin

    val startCursor: String? get() = endCursor

    /** Before the first load, or after a page that has a next one. */
    val hasNext: Boolean
        get() = when (pagingState) {
            CodePagingState.START -> true
            CodePagingState.SUCCESS -> endCursor != null
            else -> false
        }

    /** Lazy-list index of the last log row: the header, one row per date, then the logs. */
    val loadTriggerIndex: Int get() = pointLogs.size + pointLogs.distinctBy { it.date }.size
}
