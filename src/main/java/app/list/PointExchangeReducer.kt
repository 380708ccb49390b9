/*
 * Turns each PointExchangeAction into a new PointExchangeTeldeDorState by copying the previous
 * one, as the reduce step of BaseStore. StartLoading, LoadSucceeded and LoadFailed drive
 * pagingState and build up the point log list and cursor. Cover actions switch the single overlay,
 * and web page actions replace or adjust the current PointExchangeWebPage. Display index actions
 * go through updateDisplayIndex, and successful loads go through concatPointLogs.
 */
package app.list

import app.displaystate.DisplayStates
import app.list.PointExchangeAction.ClearWebPage
import app.list.PointExchangeAction.HideCover
import app.list.PointExchangeAction.LoadFailed
import app.list.PointExchangeAction.LoadSucceeded
import app.list.PointExchangeAction.NextDisplayIndex
import app.list.PointExchangeAction.PreviousDisplayIndex
import app.list.PointExchangeAction.SetApprovedTamaruPoint
import app.list.PointExchangeAction.ShowAboutDialog
import app.list.PointExchangeAction.ShowProgressCover
import app.list.PointExchangeAction.ShowWebPage
import app.list.PointExchangeAction.StartLoading
import app.list.PointExchangeAction.WebPageType.HISTORY
import app.list.PointExchangeAction.WebPageType.LOGIN
import app.list.PointExchangeAction.WebPageType.MOVE_TO
import app.list.PointExchangeAction.WebPageType.REDIRECT
import app.mvi.BaseStore
import app.list.ListContract as PointExchangeStore
import app.list.PointExchangeTeldeDorState.PointExchangeCover
import app.list.PointExchangeTeldeDorState.PointExchangeWebPage
import jp.cyrinix.code.model.lazylist.CodePagingState.NETWORK_ERROR
import jp.cyrinix.code.model.lazylist.CodePagingState.OTHER_ERROR
import jp.cyrinix.code.model.lazylist.CodePagingState.PROGRESS
import jp.cyrinix.code.model.lazylist.CodePagingState.SUCCESS
import jp.cyrinix.code.model.pointlog.PointLog

class PointExchangeReducer : BaseStore<PointExchangeTeldeDorState, PointExchangeAction>(), PointExchangeStore {
    /**
     * Builds a new default state on every call: no logs, START paging, no cursor, an Empty page
     * and no cover.
     */
    override fun getCurrentState(): PointExchangeTeldeDorState {
        return PointExchangeTeldeDorState()
    }

    override fun reduce(
        state: PointExchangeTeldeDorState,
        action: PointExchangeAction
    ): PointExchangeTeldeDorState = when (action) {
        is LoadSucceeded -> if (state.pointLogs.isEmpty() && action.data.pointLogs.isEmpty()) {
            state.copy(pagingState = SUCCESS)
        } else {
            state.copy(
                pointLogs = concatPointLogs(state.pointLogs, action.data.pointLogs),
                pagingState = SUCCESS,
                nextCursor = if (action.data.pageInfo.hasNextPage) {
                    action.data.pageInfo.endCursor
                } else {
                    null
                },
            )
        }

        is LoadFailed -> state.copy(
            pagingState = if (action.isNetworkError) NETWORK_ERROR else OTHER_ERROR,
        )

        is StartLoading -> state.copy(pagingState = PROGRESS)

        is SetApprovedTamaruPoint -> state.copy(
            approvedTamaruPoint = action.approvedTamaruPoint,
        )

        is ShowProgressCover -> state.copy(cover = PointExchangeCover.Progress)

        is HideCover -> state.copy(cover = PointExchangeCover.Nothing)

        is ShowAboutDialog -> state.copy(cover = PointExchangeCover.AboutPointDialog)

        is ShowWebPage -> {
            // The new page's display state is derived from the current page's one
            val displayState = state.webPage.displayState.run(DisplayStates::normalize).run(DisplayStates::forNewPage)
            // Each WebPageType maps to the page subtype of the same role, with the same url and
            // headers; the cover is not touched here.
            val webPage = when (action.type) {
                LOGIN -> PointExchangeWebPage.Login(
                    url = action.url,
                    headers = action.headers,
                    displayState = displayState,
                )
                REDIRECT -> PointExchangeWebPage.Redirect(
                    url = action.url,
                    headers = action.headers,
                    displayState = displayState,
                )
                MOVE_TO -> PointExchangeWebPage.MoveTo(
                    url = action.url,
                    headers = action.headers,
                    displayState = displayState,
                )
                HISTORY -> PointExchangeWebPage.History(
                    url = action.url,
                    headers = action.headers,
                    displayState = displayState,
                )
            }
            state.copy(webPage = webPage)
        }

        is NextDisplayIndex -> state.updateDisplayIndex { DisplayStates.next(it) }

        is PreviousDisplayIndex -> state.updateDisplayIndex { DisplayStates.previous(it) }

        is ClearWebPage -> state.copy(webPage = PointExchangeWebPage.Empty, cover = PointExchangeCover.Nothing)
    }

    /**
     * Applies update to the current page's displayState and rebuilds the same subtype with the
     * result, since each sealed subclass needs its own copy call. Empty is returned unchanged,
     * although update is still evaluated. If the resulting page reports cover, the state's cover
     * is reset to Nothing in the same copy.
     */
    fun PointExchangeTeldeDorState.updateDisplayIndex(
        update: (Int) -> Int
    ): PointExchangeTeldeDorState {
        val userDataState = update(webPage.displayState)
        val newWebPage = when (webPage) {
            is PointExchangeWebPage.Login -> webPage.copy(
                displayState = userDataState,
            )
            is PointExchangeWebPage.MoveTo -> webPage.copy(
                displayState = userDataState,
            )
            is PointExchangeWebPage.Redirect -> webPage.copy(
                displayState = userDataState,
            )
            is PointExchangeWebPage.History -> webPage.copy(
                displayState = userDataState,
            )
            PointExchangeWebPage.Empty -> webPage
        }
        return if (newWebPage.cover) {
            copy(webPage = newWebPage, cover = PointExchangeCover.Nothing)
        } else {
            copy(webPage = newWebPage)
        }
    }

    /**
     * Returns a new list holding current followed by new, leaving both inputs unmodified;
     * duplicates are kept and the order is not changed.
     */
    fun concatPointLogs(
        current: List<PointLog>,
        new: List<PointLog>,
    ): List<PointLog> = current.toMutableList().apply {
        addAll(new)
    }
}
