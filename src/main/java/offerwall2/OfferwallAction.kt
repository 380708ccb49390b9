/*
 * Reducer inputs for the offerwall: a loaded url or a new progress.
 */
package offerwall2

sealed class OfferwallAction {

    data class OnCreate(val url: String) : OfferwallAction()

    data class UpdateProgress(val progress: OfferwallState.Progress) : OfferwallAction()
}
