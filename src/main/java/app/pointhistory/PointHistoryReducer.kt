/*
 * Binds the point history store to PointHistoryState and PointLogListAction.
 */
package app.pointhistory

import app.mvi.Store

interface PointHistoryReducer : Store<PointHistoryState, PointLogListAction>
