/*
 * Turns home, shard popup and gacha dialog actions into signals the screen observes. Each onEvent
 * overload is chosen by the action's type and publishes true on one private OneShotLiveData, which
 * is exposed as an EventSource. Five of the six handlers request a refresh, and only
 * ShardPopupClosed requests a close.
 */
package app.zenvirio.ui2

import app.action3.GachaDialogClosed
import app.action3.GachaDialogOpened
import app.action3.HomeBackAction
import app.action3.HomeDismissAction
import app.action3.ShardPopupClosed
import app.action3.ShardPopupOpened
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class ZenviRioViewModel(
    actionReceiver: ActionReceiver
) : ActionViewModel(actionReceiver) {

    /** 最新データへの更新期待. */
    private val _refreshSignal: OneShotLiveData<Boolean> = OneShotLiveData()
    /**
     * Observers get the EventSource type, while publishing goes through the private _refreshSignal
     * field.
     */
    val refreshSignal: EventSource<Boolean> = _refreshSignal

    /** 完了通知. */
    private val _doneSignal: OneShotLiveData<Boolean> = OneShotLiveData()
    val doneSignal: EventSource<Boolean> = _doneSignal

    /** クローズリクエスト. */
    private val _closeSignal: OneShotLiveData<Boolean> = OneShotLiveData()
    val closeSignal: EventSource<Boolean> = _closeSignal

    fun onEvent(action: HomeDismissAction) {
        _refreshSignal.publish(true)
    }

    fun onEvent(action: HomeBackAction) {
        _refreshSignal.publish(true)
    }

    fun onEvent(action: ShardPopupOpened) {
        _refreshSignal.publish(true)
    }

    fun onEvent(action: ShardPopupClosed) {
        _closeSignal.publish(true)
    }

    fun onEvent(action: GachaDialogOpened) {
        _refreshSignal.publish(true)
    }

    fun onEvent(action: GachaDialogClosed) {
        _refreshSignal.publish(true)
    }
}
