package presenter

import analytics.ActionDispatcher
import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gacha.GachaAnimationStartAction
import app.gacha.GachaHideAction
import app.gacha.GachaOpenMessageAction
import app.gacha.GachaRetryAction
import app.gacha.GachaShowPopupAction
import app.gacha.GachaSkipAction
import app.repository.RewardRepository
import jp.cyrinix.code.model.reward.RewardPrize
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The gacha screen's presenter: starts the drawn prize's animation with the draws left, and turns
 * the screen's buttons into the actions its reward view model hears.
 */
class GachaPresenter(
    private val dispatcher: ActionDispatcher,
    private val rewardRepository: RewardRepository,
    private val analytics: Analytics,
) : ViewModel() {

    /** Logs the screen and starts the prize's animation once the draws left are known. */
    fun trackScreen(screenName: String, prize: RewardPrize) {
        analytics.trackEvent("screenView", screenName)
        viewModelScope.launch {
            // The draw has used one chance; the stored entry is refreshed from the server first.
            runCatching { rewardRepository.clearRewards() }
            val entry = rewardRepository.observeReward().first()
            dispatcher.dispatch(GachaSkipAction.INSTANCE)
            dispatcher.dispatch(GachaAnimationStartAction(prize, entry))
        }
    }

    fun onAnimationFinished() = dispatcher.dispatch(GachaShowPopupAction(false))

    fun onSkip() = dispatcher.dispatch(GachaShowPopupAction(true))

    /** Draws again: the caller retries the gacha. */
    fun onGachaStart() = dispatcher.dispatch(GachaHideAction.INSTANCE)

    /** Closes the result: the caller shows the offerwall recommendation if it can. */
    fun onResultClosed() = dispatcher.dispatch(GachaRetryAction.INSTANCE)

    fun openLink(url: String) = dispatcher.dispatch(GachaOpenMessageAction(url))

    fun onConfigChanged(diff: Int, changes: String) = analytics.logKindStringEvent("gachaConfigChanged", diff.toString(), changes)
}
