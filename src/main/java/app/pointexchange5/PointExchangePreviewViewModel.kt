package app.pointexchange5

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.error.ApiErrorState
import app.viewmodel.error.ApiErrorStateHolder
import kotlinx.coroutines.flow.Flow
import viewmodel.ExchangeEffect
import viewmodel.PointExchangeState
import viewmodel.PointExchangeViewModel
import pointexchange3.UiEvent

class PointExchangePreviewViewModel(private val previewState: PointExchangeState,
                                    errorState: ApiErrorState = ApiErrorState())
    : PointExchangeViewModel() {

    /**
     * Created once per instance, so every call returns the same holder.
     */
    private val errorStateHolder = ApiErrorStateHolder(errorState)

    override fun effect(): Flow<ExchangeEffect> {
        return PointExchangePreviewEffect.effect()
    }

    /**
     * Each read returns a LiveData holding previewState, which never changes.
     */
    override val state: LiveData<PointExchangeState>
        get() = MutableLiveData(previewState)

    override fun currentState(): PointExchangeState {
        return previewState
    }
    override fun onEvent(event: UiEvent) {
        // プレビューなので、何もしない
    }

    override fun apiErrorStateHolder(): ApiErrorStateHolder {
        return errorStateHolder
    }
}
