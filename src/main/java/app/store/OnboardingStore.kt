package app.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * The onboarding pager's store. The pager keeps its page in Compose, so the store holds only its
 * start state, sends no effects and takes no actions.
 */
class OnboardingStore : ViewModel() {
    val initialState: Unit = Unit

    val state: LiveData<Unit> = MutableLiveData(initialState)

    val effect: Flow<Nothing> = emptyFlow()

    fun dispatch(action: Unit) {}
}
