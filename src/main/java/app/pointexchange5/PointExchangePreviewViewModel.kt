/*
 * Preview view model. It serves a fixed PointExchangeState, an effect flow that emits nothing and
 * one error holder, and it ignores every UiEvent, so the screen can render without a backend.
 */
package app.pointexchange5

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.error.ApiErrorState
import app.viewmodel.error.ApiErrorStateHolder
import kotlinx.coroutines.flow.Flow
import pointexchange3.UiEffect as ExchangeEffect
import pointexchange3.PointExchangeState
import pointexchange3.BaseViewModel as PointExchangeViewModel
import pointexchange3.UiEvent

class PointExchangePreviewViewModel(private val previewState: PointExchangeState,
                                    errorState: ApiErrorState = ApiErrorState())
    : PointExchangeViewModel() {

    /**
     * Built once per instance, so errorHelper returns the same holder on every read.
     */
    private val errorStateHolder = ApiErrorStateHolder(errorState)

    override fun getEffectFlow(): Flow<ExchangeEffect> {
        return PointExchangePreviewEffect.effect()
    }

    override val state: LiveData<PointExchangeState>
        get() = MutableLiveData(previewState)

    override fun createInitialState(): PointExchangeState {
        return previewState
    }
    override fun event(event: UiEvent) {
        // プレビューなので、何もしない
    }

    override val errorHelper: ApiErrorStateHolder
        get() {
            return errorStateHolder
    }
}
