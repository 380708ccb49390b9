/*
 * Holds the screen's single overlay, which is always exactly one of the CoverState subtypes.
 */
package reviewedit

import app.ui.compose.CoinEvent

data class ReviewEditV2State(
    val cover: CoverState = CoverState.Nothing,
) {
    sealed class CoverState {
        data object Nothing : CoverState()
        data object Progress : CoverState()
        data class CodeCoinPopup(
            val popupState: CoinEvent,
            val score: Int,
            val comment: String,
        ) : CoverState()
        data object NetworkErrorDialog : CoverState()
    }

    /**
     * Copies the state with only the cover replaced; every reduce branch goes through this.
     */
    fun withCover(cover: CoverState): ReviewEditV2State {
        return copy(cover = cover)
    }
}
