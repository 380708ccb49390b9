package app.pointlog.store

sealed class PointLogEvent {
    object OnAppear : PointLogEvent()
    object OnDisappear : PointLogEvent()
    /**
     * OnCreate and OnReload carry a message id. Item-level events carry a point log id instead.
     */
    data class OnCreate(
        val messageId: Long,
    ) : PointLogEvent()

    data class OnReload(
        val messageId: Long,
    ) : PointLogEvent()

    data class OnPointLogItemClick(
        val pointLogId: Long,
    ) : PointLogEvent()

    data class OnElraTorDetailClosed(
        val pointLogId: Long,
    ) : PointLogEvent()

    data class OnRetryUpdate(
        val pointLogId: Long,
    ) : PointLogEvent()
}
