package tutorialmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.error.ApiErrorState
import app.viewmodel.error.ApiErrorStateHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/** What the receipt capture tutorial shows: its one screen, played through by the screen itself. */
sealed class GartaNiaTutorialState {
    data object Default : GartaNiaTutorialState()
}

/** What the receipt capture tutorial's screen reports to its view model. */
sealed class GartaNiaTutorialEvent

/** The receipt capture tutorial's view model: its state, API errors, effects and events. */
abstract class GartaNiaTutorialViewModel : ViewModel() {
    abstract val state: LiveData<GartaNiaTutorialState>
    abstract val errorState: ApiErrorStateHolder
    abstract val currentState: GartaNiaTutorialState
    abstract val effect: Flow<Any?>
    abstract fun send(event: GartaNiaTutorialEvent)
}

/** The tutorial's view model in the app: it stays on the one state; the screen sends no events. */
class GartaNiaTutorialViewModelImpl : GartaNiaTutorialViewModel() {
    override val state: LiveData<GartaNiaTutorialState> = MutableLiveData(GartaNiaTutorialState.Default)
    override val errorState = ApiErrorStateHolder(ApiErrorState())
    override val currentState: GartaNiaTutorialState get() = state.value ?: GartaNiaTutorialState.Default
    override val effect: Flow<Any?> = emptyFlow()
    override fun send(event: GartaNiaTutorialEvent) {}
}
