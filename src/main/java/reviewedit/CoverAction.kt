/*
 * Commands that set the screen's cover: progress, coin popup, network error dialog, or none.
 */
package reviewedit

sealed class CoverAction {
    data object Progress : CoverAction()
    data class ShowCodeCoinGetAnimation(val coin: Int, val score: Int, val comment: String) : CoverAction()
    data object SubmitNetworkError : CoverAction()
    data object DismissCover : CoverAction()
}
