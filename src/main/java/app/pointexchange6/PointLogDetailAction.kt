/*
 * Holds the single action, carrying the id of a point log.
 */
package app.pointexchange6

sealed class PointLogDetailAction {
    data class CallIxvoTra(val pointLogId: Long) : PointLogDetailAction()
}
