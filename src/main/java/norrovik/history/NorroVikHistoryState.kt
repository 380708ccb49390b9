/*
 * Immutable snapshot of the history screen, holding two counts, two rows of five flags each and
 * the cover currently shown.
 */
package norrovik.history

data class NorroVikHistoryState(
    val currentNorroVik: Int = 0,
    val totalNorroVik: Int = 0,
    val currentNorroVikIconsAtUpperRow: List<Boolean> = List(5) { false },
    val currentNorroVikIconsAtLowerRow: List<Boolean> = List(5) { false },
    val cover: NorroVikHistoryCover = NorroVikHistoryCover.Nothing
) {
    // Only the about dialog cover carries this marker; Nothing does not.
    sealed interface CoverMarker
    sealed class NorroVikHistoryCover {
        data object Nothing : NorroVikHistoryCover()
        data object AboutNorroVikDialog : NorroVikHistoryCover(),
            CoverMarker
    }
}
