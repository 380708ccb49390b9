package app.pointlog.store

import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.pointlog.PointLog

/**
 * The point logs a message granted, by date, and the detail step the screen is in.
 */
data class PointLogState(
    val status: LoadStatus = LoadStatus.EMPTY,
    val approvedTamaruPoint: Int = 0,
    val pointLogs: Map<YMD, List<PointLog>> = emptyMap(),
    val detail: PointDetail = PointDetail.None,
)

enum class LoadStatus { EMPTY, PROGRESS, ERROR, LOADED }

/**
 * Loading while a log is re-read after its detail closed; Open asks to retry a failed re-read;
 * Closed shows the notice about the balance.
 */
sealed class PointDetail {
    data object None : PointDetail()
    data object Loading : PointDetail()
    data object Closed : PointDetail()
    data class Open(val pointLogId: Long) : PointDetail()
}
