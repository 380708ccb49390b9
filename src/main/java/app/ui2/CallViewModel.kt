/*
 * Turns incoming actions and events into a loading flag and one-shot event streams for the UI.
 * Each onEvent overload handles one input type. Most copy its fields into a small data class and
 * publish it. Loading turns on only at the first clear action and off at every loading-finished
 * event.
 */
package app.ui2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.questdetail.ImageReceivedEvent
import app.questdetail.LoadingFinishedEvent
import app.questdetail.NewQuestDetailCallCommodityInfoAction
import app.questdetail.NewQuestDetailClearAction
import app.questdetail.PreCameraReceivedEvent
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

internal class CallViewModel(actionReceiver: ActionReceiver) : ActionViewModel(actionReceiver) {
    // The loading indicator is only turned on by the first clear action.
    private var shownOnce = false

    /**
     * Starts false, so no indicator shows before a clear action. It is assigned through value, so
     * these handlers must run on the main thread.
     */
    private val loadingState = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingState

    private val imageSubject = OneShotLiveData<CallSybeTra>()
    val images: EventSource<CallSybeTra> = imageSubject

    private val answerSubject = OneShotLiveData<CallCommodityInfo>()
    val answers: EventSource<CallCommodityInfo> = answerSubject

    private val preCameraSubject = OneShotLiveData<CallPreCamera>()
    val preCamera: EventSource<CallPreCamera> = preCameraSubject

    private val enqueteSubject = OneShotLiveData<LoadingFinishedEvent>()
    val enquetes: EventSource<LoadingFinishedEvent> = enqueteSubject

    fun onEvent(e: NewQuestDetailClearAction) {
        // Later clear actions leave loading as it is, even if a loading-finished event has turned
        // it off since.
        if (!shownOnce) {
            shownOnce = true
            loadingState.value = true
        }
    }

    /**
     * Clears loading regardless of state, even if no clear action came first, and hands the
     * survey task on to be opened.
     */
    fun onEvent(e: LoadingFinishedEvent) {
        loadingState.value = false
        enqueteSubject.publish(e)
    }

    fun onEvent(e: ImageReceivedEvent) {
        imageSubject.publish(CallSybeTra(e.imageList, e.index))
    }

    fun onEvent(e: NewQuestDetailCallCommodityInfoAction) {
        answerSubject.publish(CallCommodityInfo(e.commodityId))
    }

    fun onEvent(e: PreCameraReceivedEvent) {
        preCameraSubject.publish(CallPreCamera(e.commodities, e.scanWarningText))
    }
}
