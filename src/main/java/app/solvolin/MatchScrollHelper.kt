/*
 * Works out, from the visible range of a match list, the nearest match after that range and the
 * nearest one before it.
 */
package app.solvolin

class MatchScrollHelper : ScrollHelper {

    override fun findNeighborIndexes(
        matchInfoList: List<PrideMexListV2MatchInfo>,
        visibleIndexes: List<Int>,
    ): NavigationIndexes {
        // visibleIndexes holds the first and last visible positions. With fewer than two entries,
        // both neighbors are null.
        val firstVisibleIndex = visibleIndexes.getOrNull(0)
        val lastVisibleIndex = visibleIndexes.getOrNull(1)

        if (firstVisibleIndex != null && lastVisibleIndex != null) {
            val nextIndex = matchInfoList.indices.drop(lastVisibleIndex + 1).find {
                matchInfoList[it].isMatch
            }
            var previousIndex = (lastVisibleIndex - 1).downTo(0).find {
                matchInfoList[it].isMatch
            }
            // 前のマッチが先頭の表示インデックスと一致し、先頭と末尾が隣接している場合は
            // 先頭より前のマッチを探す
            if (previousIndex == firstVisibleIndex) {
                // Example: with visible 5..6 and matches at 2 and 5, the search first finds 5,
                // then restarts at 4 and gives 2. With visible 5..8, the match at 5 is kept.
                if (firstVisibleIndex + 1 == lastVisibleIndex) {
                    previousIndex =
                        (firstVisibleIndex - 1).downTo(0).find { matchInfoList[it].isMatch }
                }
            }
            return NavigationIndexes(nextIndex = nextIndex, previousIndex = previousIndex)
        } else {
            // 表示中のインデックスが取得できない場合
            return NavigationIndexes(nextIndex = null, previousIndex = null)
        }
    }
}
