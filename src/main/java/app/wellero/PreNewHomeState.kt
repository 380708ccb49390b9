/*
 * Holds the pre-home screen state: a load status that starts as Previous and an ad state that
 * starts as null until the view model fills it in with copy.
 */
package app.wellero

import jp.cyrinix.code.model.DeepLink

data class PreNewHomeState(
    val loadStatus: LoadStatus = LoadStatus.Previous,
    val ad: AdState? = null
) {

    sealed class LoadStatus {
        data object Previous : LoadStatus()
        data class Succeed(val deepLink: DeepLink?) : LoadStatus()
        data object Failed : LoadStatus()
    }

    /**
     * Five of these states also implement AdResult, while AlreadyShowing, Showing and NotAvailable
     * do not, so only those five count as results.
     */
    sealed class AdState {
        data object None : AdState(), AdResult
        data object AlreadyShowing : AdState()
        data object Showing : AdState()
        data object ClosedByUser : AdState(), AdResult
        data class DismissedByError(
            val error: String?
        ) : AdState(), AdResult

        data object RefusedToShow : AdState(), AdResult
        data class RefusedToLoad(
            val error: String?
        ) : AdState(), AdResult

        data object NotAvailable : AdState()
    }

    // Marks ad states that end the ad flow.
    interface AdResult
}
