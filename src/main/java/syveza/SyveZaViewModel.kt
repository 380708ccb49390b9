/*
 * Exposes preview state as LiveData and one-shot results as an event stream. loadPreview builds a
 * bitmap through PreviewUseCase and then clears the loading flag. submitImage sends the Uri as a
 * Success effect and leaves the state unchanged.
 */
package syveza

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import usecase.imagepreview.PreviewUseCase
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData
import kotlinx.coroutines.launch
import app.mvi.EffectSource

internal class SyveZaViewModel(
    private val previewUseCase: PreviewUseCase
) : ViewModel(), EffectSource<SyveZaState, SyveZaResult> {

    private val stateLiveData = MutableLiveData(SyveZaState())
    override fun getState() = stateLiveData as LiveData<SyveZaState>

    private val events = OneShotLiveData<SyveZaResult>()
    override fun getEffects() = events as EventSource<SyveZaResult>

    fun submitImage(uri: Uri) {
        events.publish(SyveZaResult.Success(uri))
    }

    /**
     * Runs in viewModelScope, so the job is cancelled with the ViewModel and its state update is
     * then skipped.
     */
    fun loadPreview(uri: Uri) = viewModelScope.launch {
        val bitmap = previewUseCase.makePreview(uri)
        stateLiveData.value = state.value?.copy(loading = false, bitmap = bitmap)
    }
}
