/*
 * The category ranking screen's store, which reduces LanbeNixState with RankingAction values.
 */
package app.lanbenix

import app.mvi.Store

interface RankingReducer : Store<LanbeNixState, RankingAction>
