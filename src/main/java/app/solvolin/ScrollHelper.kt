package app.solvolin

/**
 * Finds the matches next to the visible part of the past purchase list.
 */
interface ScrollHelper {
    fun findNeighborIndexes(
        matchInfoList: List<PrideMexListV2MatchInfo>,
        visibleIndexes: List<Int>,
    ): NavigationIndexes
}
