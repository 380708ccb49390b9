/*
 * Builds the next IxvoTraState from each LoadResult action by copying the previous state. The view
 * model dispatches these actions while a load runs.
 */
package ixvotra

import app.mvi.BaseStore
import jp.cyrinix.code.model.lazylist.CodePagingState

/**
 * Actionが運ばれてきて、当画面のstateを変更する
 */
class DetailReducer: BaseStore<IxvoTraState, LoadResult>(),
    ScreenContract {

    //初期の State
    override fun getCurrentState() = IxvoTraState()

    /**
     * Action から次のStateを算出して返す
     */
    override fun reduce(state: IxvoTraState, action: LoadResult): IxvoTraState =
        when (action){
            is LoadResult.LoadSuccess-> {
                // Only success replaces pointLog. Progress and error copies keep whatever log was
                // loaded before.
                state.copy(
                    pagingState = CodePagingState.SUCCESS,
                    pointLog = action.pointLog
                    )
            }

            // Errors change only pagingState, so a failed reload still leaves any earlier pointLog
            // in state.
            LoadResult.NetworkError -> state.copy(
                pagingState = CodePagingState.NETWORK_ERROR
            )

            LoadResult.OtherError -> state.copy(
                pagingState = CodePagingState.OTHER_ERROR
            )

            is LoadResult.Progress -> state.copy(
                pagingState = CodePagingState.PROGRESS
            )
        }
}
