/*
 * Loads a picked image through the use case in the view model's coroutine scope, exposing a
 * loading flag as state and the resulting bitmap as a one-shot effect.
 */
package app.image.select

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import enquete.ImageLoadUseCase
import kotlinx.coroutines.launch
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class ImageAnswerViewModel(
    private val enqueteLoadImageUseCase: ImageLoadUseCase
) : ImageSelectViewModel() {
    override fun getState(): LiveData<EnqueteImageAnswerState> = stateData
    private val stateData = MutableLiveData(EnqueteImageAnswerState())

    override fun getEffects(): EventSource<ImageResult> = events
    private val events = OneShotLiveData<ImageResult>()

    /**
     * Sets loading true, loads the bitmap, publishes it once, then clears loading, so observers
     * get the effect before loading turns false.
     */
    override fun onImageSelected(uri: Uri) {
        viewModelScope.launch {
            stateData.value = stateData.value?.withLoading(true)
            val bitmap = enqueteLoadImageUseCase.loadImage(uri)
            events.publish(ImageResult.ScaledBitmapCreated(bitmap))
            stateData.value = stateData.value?.withLoading(false)
        }
    }
}
