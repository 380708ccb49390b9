/*
 * Runs the tutorial-completion sequence in the view model's coroutine scope and reports each stage
 * as an action through the dispatcher. complete() dispatches TutorialStartedAction, then calls the
 * three repositories in order, then dispatches TutorialCompletedAction. Any throwable from these
 * steps skips the rest and is turned into an action by mapException.
 */
package app.tutorial3

import analytics.ActionDispatcher
import analytics.CrashReporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.CompleteEvent as TutorialCompletedAction
import event.SuccessResetEvent as TutorialFinishedAction
import event.SuccessEvent as TutorialStartedAction
import app.errors.ExceptionMapper
import app.repository.BadgeCountRepository
import app.repository.NotificationSettings
import app.repository.ShardRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BarcodeChanceTutorialActionCreator(
    private val dispatcher: ActionDispatcher,
    private val tutorialStatusRepository: NotificationSettings,
    private val pointRepository: BadgeCountRepository,
    private val shardRepository: ShardRepository,
    private val fc: CrashReporter
) : ViewModel(), ExceptionMapper {

    /**
     * The returned Job lets a caller wait on or cancel the sequence. errorTag is used only by
     * mapException, together with fc.
     */
    fun complete(errorTag: String): Job {
        return viewModelScope.launch {
            try {
                dispatcher.dispatch(TutorialStartedAction)
                tutorialStatusRepository.disableMail()
                pointRepository.refreshBadgeCounts()
                shardRepository.clearShards()
                dispatcher.dispatch(TutorialCompletedAction)
            } catch (t: Throwable) {
                // Uses the default implementation from ExceptionMapper
                val errorAction = mapException(fc, errorTag, t)
                dispatcher.dispatch(errorAction)
            } finally {
                // This runs after both the success path and the error path, so observers always
                // receive a closing action.
                dispatcher.dispatch(TutorialFinishedAction)
            }
        }
    }
}
