/*
 * Holds the global menu state, whose like counter follows the repository's unread notification
 * count, and exposes an effect channel as well. The state LiveData is built lazily on first
 * access. startCollecting then rewrites it by copying the current state for each emitted count.
 */
package app.evsabex.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.mvi.EffectSource
import app.evsabex.presenter.GlobalMenuState.LikeCounter
import app.repository.NotificationRepository as ReviewStatusRepository
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class GlobalMenuViewModel(
    private val reviewStatusRepository: ReviewStatusRepository,
) : ViewModel(), EffectSource<GlobalMenuState, Any> {

    /**
     * Runs createState only once, on first access, so every read of mutableState and getState
     * returns the same LiveData, which starts with the default GlobalMenuState.
     */
    private val stateLazy = lazy { createState() }
    override fun getState(): LiveData<GlobalMenuState> = mutableState
    private val mutableState: MutableLiveData<GlobalMenuState> get() = stateLazy.value

    private val events = OneShotLiveData<Any>()
    override fun getEffects(): EventSource<Any> = events

    private fun createState(): MutableLiveData<GlobalMenuState> {
        return MutableLiveData(GlobalMenuState())
    }

    /**
     * The collector lives until viewModelScope is cancelled; each call launches another collector
     * writing the same state.
     */
    fun startCollecting() = viewModelScope.launch {
        reviewStatusRepository.observeUnreadNotificationCount().collect { unreadCount ->
            mutableState.value = mutableState.value?.copy(
                // counts outside 0..99 are shown as "99"
                likeCounter = when {
                    // Zero hides the badge; for example 42 shows "42", while 150 falls to the else
                    // branch and shows "99".
                    unreadCount == 0 -> LikeCounter.Hide
                    unreadCount in 1..99 -> LikeCounter.Show("$unreadCount")
                    else -> LikeCounter.Show("99")
                }
            )
        }
    }
}
