/*
 * Runs a home-list refresh in viewModelScope as a fixed chain: dispatch HomeReloadAction, clear
 * stored quests, then dispatch HomeRetryAction and HomeScrollTopAction. If any step throws, the
 * rest are skipped and the action built by mapException from fc, errorTag and the error is
 * dispatched instead.
 */
package actioncreator.home

import analytics.ActionDispatcher
import analytics.CrashReporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action3.HomeReloadAction
import app.action3.HomeRetryAction
import app.action3.HomeScrollTopAction
import app.action3.HomeSkipAction
import app.errors.ExceptionMapper
import app.repository.QuestRepository
import kotlinx.coroutines.launch

class QuestListViewModel(
    private val dispatcher: ActionDispatcher,
    private val questRepository: QuestRepository,
    private val fc: CrashReporter
) : ViewModel(), ExceptionMapper {

    fun refresh(errorTag: String) = viewModelScope.launch {
        try {
            dispatcher.dispatch(HomeReloadAction.INSTANCE)
            questRepository.clearQuests()
            dispatcher.dispatch(HomeRetryAction.INSTANCE)
            dispatcher.dispatch(HomeScrollTopAction.INSTANCE)
        } catch (e: Throwable) {
            dispatcher.dispatch(mapException(fc, errorTag, e))
        } finally {
            // Runs whether or not a step threw.
            dispatcher.dispatch(HomeSkipAction.INSTANCE)
        }
    }
}
