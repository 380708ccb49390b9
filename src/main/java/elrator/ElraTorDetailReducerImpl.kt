/*
 * Turns each detail-screen action into the next state by copying the previous one, so any field an
 * action does not name is kept as it was. Loading, error and dialog actions change only the view
 * state. Message actions change only the message. A loaded point log is checked and flattened into
 * a Detail.
 */
package elrator

import jp.cyrinix.code.model.pointlog.PointLog
import jp.cyrinix.code.model.pointlog.PointLogBadgeType
import jp.cyrinix.code.model.pointlog.PointLogSupplementContentType
import app.mvi.BaseStore

class ElraTorDetailReducerImpl :
    BaseStore<ElraTorDetailState, ElraTorDetailAction>(),
    ElraTorDetailReducer {

    override fun initialState(): ElraTorDetailState {
        return ElraTorDetailState()
    }

    override fun reduce(
        state: ElraTorDetailState,
        action: ElraTorDetailAction
    ): ElraTorDetailState {
        return when (action) {
            is ElraTorDetailAction.ShowLoading -> {
                // True gives a full-screen progress, used by the rejudge request; false gives a
                // list-item progress, used when the log is loaded or reloaded.
                val viewState = if (action.isLoading) {
                    ElraTorDetailState.ViewState.PROGRESS_SCREEN
                } else {
                    ElraTorDetailState.ViewState.PROGRESS_LIST_ITEM
                }
                state.copy(viewState = viewState)
            }
            is ElraTorDetailAction.Loaded -> {
                val log = action.pointLog
                // Only purchase and quest-clear logs are accepted, and any other PointLog subtype
                // throws with its class name. A purchase log must have a detail, which is wrapped
                // as a one-item list. A quest-clear log must have at least one detail. Both checks
                // throw IllegalArgumentException.
                val detailList = when (log) {
                    is PointLog.PurchaseItem -> {
                        listOf(requireNotNull(log.detail) { "PointLog.PurchaseItem.detail is null." })
                    }
                    is PointLog.QuestClear -> {
                        log.details.also { require(it.isNotEmpty()) { "PointLog.QuestClear.details is empty." } }
                    }
                    else -> throw IllegalArgumentException(log::class.java.name)
                }
                // rejectedType comes from the action, not from the log; the supplement and badge
                // types are derived from the whole log.
                val detail = ElraTorDetailState.Detail(
                    id = log.id,
                    date = log.date,
                    iconUrl = log.iconUrl,
                    mainText = log.mainText,
                    subText = log.subText,
                    pointValue = log.value,
                    supplementContentType = PointLogSupplementContentType.from(log),
                    badgeType = PointLogBadgeType.from(log),
                    rejectedType = action.type,
                    detailList = detailList
                )
                // The message is left as it was.
                state.copy(
                    viewState = ElraTorDetailState.ViewState.LOADED,
                    detail = detail
                )
            }
            is ElraTorDetailAction.ShowError -> {
                // This when has no else branch, so adding a Kind forces a matching view state
                // here.
                val viewState = when (action.kind) {
                    ElraTorDetailAction.ShowError.Kind.SCREEN_WITH_RETRY -> ElraTorDetailState.ViewState.ERROR_SCREEN_WITH_RETRY
                    ElraTorDetailAction.ShowError.Kind.DIALOG -> ElraTorDetailState.ViewState.ERROR_DIALOG
                }
                state.copy(viewState = viewState)
            }
            is ElraTorDetailAction.ShowMessage -> {
                state.copy(message = action.message)
            }
            ElraTorDetailAction.Dismissed -> {
                // Only the message is cleared; the view state stays as it was.
                state.copy(message = null)
            }
            ElraTorDetailAction.ShowDialog -> {
                // This is reached after a rejudge request succeeds.
                state.copy(viewState = ElraTorDetailState.ViewState.DIALOG)
            }
        }
    }
}
