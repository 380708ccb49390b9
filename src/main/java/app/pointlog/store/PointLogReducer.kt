/*
 * Reduces point log actions into new PointLogState values. List actions set the load status and
 * the logs grouped by date. Detail actions set the detail field to Loading, Open, Closed or None.
 * Each branch builds its result with copy.
 */
package app.pointlog.store

import app.mvi.BaseStore

class PointLogReducer : BaseStore<PointLogState, PointLogAction>(), PointLogStore {
    /**
     * Returns a fresh default state on every call.
     */
    override fun getCurrentState(): PointLogState {
        return PointLogState()
    }

    override fun reduce(state: PointLogState, action: PointLogAction): PointLogState {
        return when (action) {
            is PointLogAction.Progress -> {
                if (action.showAsListItem) {
                    state.copy(status = LoadStatus.PROGRESS)
                } else {
                    state.copy(detail = PointDetail.Loading)
                }
            }

            is PointLogAction.Load -> {
                // Replaces the whole map; logs that share a date end up in one list, in input
                // order.
                val pointLogs = action.pointLogs.groupBy { it.date }
                state.copy(
                    status = LoadStatus.LOADED,
                    approvedTamaruPoint = action.approvedTamaruPoint,
                    pointLogs = pointLogs,
                )
            }

            is PointLogAction.LoadError -> {
                if (action.showAsListItem) {
                    state.copy(status = LoadStatus.ERROR)
                } else {
                    state.copy(status = LoadStatus.EMPTY)
                }
            }

            is PointLogAction.Update -> {
                var updatedState: PointLogState? = null

                // Works on a copy of the map, so the previous state's map is not changed.
                val pointLogs = state.pointLogs.toMutableMap()
                // Only the group under the updated log's own date is searched. If id 7 moved to
                // another date, neither group changes.
                pointLogs[action.pointLog.date]?.let { pointsForDate ->
                    var updated = false
                    val mapped = pointsForDate.map { pointLog ->
                        if (pointLog.id == action.pointLog.id) {
                            updated = true
                            action.pointLog
                        } else {
                            pointLog
                        }
                    }
                    if (updated) {
                        pointLogs[action.pointLog.date] = mapped
                        updatedState = state.copy(
                            status = LoadStatus.LOADED,
                            pointLogs = pointLogs,
                            detail = PointDetail.None
                        )
                    }
                }

                // No matching id: the logs stay as they were and only the detail is cleared.
                updatedState ?: state.copy(detail = PointDetail.None)
            }

            is PointLogAction.UpdateError -> {
                // A known id reopens that log's detail; a null id clears it.
                state.copy(detail = action.pointLogId?.let { PointDetail.Open(it) }
                    ?: PointDetail.None)
            }

            PointLogAction.Dismiss -> {
                state.copy(detail = PointDetail.Closed)
            }

            PointLogAction.Reset -> {
                state.copy(detail = PointDetail.None)
            }
        }
    }

}
