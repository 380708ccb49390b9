/*
 * Two action variants, each carrying the Long id of one point log.
 */
package app.pointhistory

sealed class PointLogDetailAction {
        data class CallElraTorDetail(val pointLogId: Long) : PointLogDetailAction()
        data class CallIxvoTra(val pointLogId: Long) : PointLogDetailAction()
    }
