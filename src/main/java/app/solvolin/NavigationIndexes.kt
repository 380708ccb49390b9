/*
 * Nearest match positions after and before the visible range; null when there is none.
 */
package app.solvolin

data class NavigationIndexes(
    val nextIndex: Int?,
    val previousIndex: Int?,
) {
    override fun toString(): String =
        "PrideMexListV2NextReducerHelperResult(nextIndex=$nextIndex, previousIndex=$previousIndex)"
}
