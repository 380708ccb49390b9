package homecover

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action3.NavigationDestination
import app.evsabex.presenter.NewHomeState
import app.evsabex.presenter.NewHomeState.HomeCover
import app.evsabex.presenter.OfferwallRecommendAction
import app.repository.NotificationSettings
import jp.cyrinix.code.model.home.TabHelpPopupTypeEnum
import kotlinx.coroutines.launch
import mainhome.LiveEvent

/**
 * Holds home's state: which cover (purchase tutorial, a tab's help) lies over the screen, one at a
 * time, and asks for the offerwall recommendation.
 */
class HomeStateController(
    private val tutorialStatusRepository: NotificationSettings,
) : ViewModel() {
    private val _state = MutableLiveData<NewHomeState>()
    val state: LiveData<NewHomeState> = _state

    val event = LiveEvent<OfferwallRecommendAction>()

    fun load() {
        if (_state.value == null) _state.value = NewHomeState()
    }

    private fun setCover(cover: HomeCover) {
        _state.value = (_state.value ?: NewHomeState()).copy(cover = cover)
    }

    fun navigate(destination: NavigationDestination) {
        when (destination) {
            NavigationDestination.PurchaseTutorial -> setCover(HomeCover.PurchaseTutorial)
        }
    }

    /** Closes the given cover if it is the one showing. */
    fun close(cover: HomeCover?) {
        if (cover != null && _state.value?.cover == cover) setCover(HomeCover.Nothing)
    }

    fun showTabHelp(type: TabHelpPopupTypeEnum) = setCover(HomeCover.TabHelp(type))

    /** The shard panel's help is the lucky-egg tab's help. */
    fun showShardHelp() = showTabHelp(TabHelpPopupTypeEnum.LUCKY_EGG)

    fun onTabHelpDismissed() = setCover(HomeCover.Nothing)

    /**
     * The purchase tutorial closes; skipped tells whether it was cancelled. A cancel is stored as the
     * tutorial's cancelled flag, which keeps the popup away until the next start clears it.
     */
    fun closeTutorial(skipped: Boolean) {
        setCover(HomeCover.Nothing)
        if (skipped) viewModelScope.launch { tutorialStatusRepository.disableNotifications() }
    }

    /** After a gacha the offerwall recommendation opens, unless a cover is showing. */
    fun showOfferwallRecommendIfPossible() {
        if ((_state.value?.cover ?: HomeCover.Nothing) == HomeCover.Nothing) {
            event.publish(OfferwallRecommendAction.CallOfferwallRecommendFromGarapon)
        }
    }
}
