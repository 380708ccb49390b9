package app.base

import androidx.lifecycle.MutableLiveData
import app.contentprocess.ImageContentUseCase
import ui.viewmodel2.OneShotLiveData

internal class ReviewImageConfirmViewModel(
    private val reviewImageConfirmOnCreateUseCase: ImageContentUseCase,
): BaseEffectViewModel() {
    /**
     * State starts with loading true, the ReviewImageConfirmState default.
     */
    val state: MutableLiveData<ReviewImageConfirmState> = MutableLiveData(ReviewImageConfirmState())
    val events: OneShotLiveData<Any> = OneShotLiveData()
}
