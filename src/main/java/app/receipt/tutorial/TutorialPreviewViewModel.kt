/*
 * Supplies a fixed GartaNiaTutorialState to the tutorial screen for previews. state and
 * currentState report the state passed to the constructor, the effect flow emits nothing, and sent
 * events are dropped.
 */
package app.receipt.tutorial

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.error.ApiErrorState
import app.viewmodel.error.ApiErrorStateHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import tutorialmodel.GartaNiaTutorialEvent
import tutorialmodel.GartaNiaTutorialState
import tutorialmodel.GartaNiaTutorialViewModel

internal class TutorialPreviewViewModel(
    private val previewState: GartaNiaTutorialState,
    errorState: ApiErrorState = ApiErrorState(),
) : GartaNiaTutorialViewModel() {
    /**
     * Each read creates a new MutableLiveData holding the same state, so separate reads return
     * separate LiveData instances.
     */
    override val state: LiveData<GartaNiaTutorialState>
        get() = MutableLiveData(previewState)
    override val errorState = ApiErrorStateHolder(errorState)

    override val currentState: GartaNiaTutorialState
        get() = previewState

    override val effect: Flow<Any?>
        get() = flow { }

    override fun send(event: GartaNiaTutorialEvent) {
        // プレビューでは何もしない
    }
}
