/*
 * Turns shop screen calls into dispatched actions: a request to load an interstitial ad, a reset,
 * and a prepare step. The prepare step runs the use case and dispatches either a success action or
 * an action built from its error.
 */
package actioncreator.shop

import analytics.ActionDispatcher
import analytics.CrashReporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action.LanleDorLoadInterstitialAdAction
import app.action.LanleDorPrepareSuccessAction
import app.action.LanleDorResetAction
import app.errors.ExceptionMapper
import jp.cyrinix.code.view.purchase.LanleDorCallParam
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lanledor.PrepareUseCase

class LanleDorViewModel(
    private val dispatcher: ActionDispatcher,
    private val prepareUseCase: PrepareUseCase,
    private val fc: CrashReporter
) : ViewModel() ,ExceptionMapper {

    /**
     * プレ事前登録のインタースティシャル広告読み込みアクション発火
     */
    fun loadInterstitialAd(): Job {
        // The dispatch runs inside the view-model scope, so the returned Job is cancelled if the
        // ViewModel is cleared first.
        return viewModelScope.launch {
            dispatcher.dispatch(LanleDorLoadInterstitialAdAction)
        }
    }

    fun reset() {
        dispatcher.dispatch(LanleDorResetAction)
    }

    fun prepare(errorTag: String, param: LanleDorCallParam?): Job {
        return viewModelScope.launch {
            val result = prepareUseCase.execute(param)
            // A non-null error decides the outcome; mapException builds the action from the crash
            // reporter, the caller's tag and that error.
            if (result.error != null) {
                dispatcher.dispatch(mapException(fc, errorTag, result.error))
            } else {
                dispatcher.dispatch(LanleDorPrepareSuccessAction)
            }
        }
    }
}
