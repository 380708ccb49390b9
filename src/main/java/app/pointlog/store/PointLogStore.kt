/*
 * The point log store, typed by PointLogState and PointLogAction.
 */
package app.pointlog.store

import app.mvi.Store

interface PointLogStore : Store<PointLogState, PointLogAction>
