/*
 * Turns close effects into the screen's exit: each CloseAction.Close first sends OnPreClose
 * through onEvent, then passes a ReviewEditUpdatedData built from the action's comment and score
 * to onUpdated.
 */
package app.reviewedit

import jp.cyrinix.code.model.reviewedit.ReviewEditUpdatedData
import kotlinx.coroutines.flow.FlowCollector
import reviewedit.CloseAction
import reviewedit.ReviewEditEvent

/**
 * CloseAction.Close を受け取ったとき、完了前イベントを送ってからレビューデータを返します。
 */
class ActionCollector<T>(
    private val onEvent: (ReviewEditEvent) -> Unit,
    private val onUpdated: (ReviewEditUpdatedData) -> Unit,
) : FlowCollector<CloseAction> {
    override suspend fun emit(value: CloseAction) = handleEvent(value)

    /** CloseAction の本体を処理します。 */
    fun handleEvent(action: CloseAction) {
        when (action) {
            is CloseAction.Close -> {
                // The pre-close event is always sent before the updated data is handed on.
                onEvent(ReviewEditEvent.OnPreClose)
                onUpdated(ReviewEditUpdatedData(action.comment, action.score))
            }
        }
    }
}
