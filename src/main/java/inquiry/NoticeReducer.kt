/*
 * A store built on BaseStore in which reduce returns NoticeState whatever the action is.
 */
package inquiry

import app.mvi.BaseStore

/**
 * Reducer: 状態の更新ロジックのみを持つ
 */
class NoticeReducer : BaseStore<NoticeState, NoticeAction>(), NoticeStore {

    override fun getCurrentState(): NoticeState = NoticeState

    override fun reduce(state: NoticeState, action: NoticeAction): NoticeState {
        return NoticeState
    }
}
