/*
 * State transitions for the my page screen. reduce copies the current MyPageV3State and changes
 * only one part of it: the dialog field for dialog actions, or the five count fields for OnCreate.
 */
package mypage2

import app.mvi.BaseStore

internal class MyPageV3Reducer: BaseStore<MyPageV3State, MyPageV3Action>(), MyPageV3Store {

    /**
     * Returns a default-constructed state; the view model's getInitialState delegates here.
     */
    override fun getInitialState(): MyPageV3State {
        return MyPageV3State()
    }

    /**
     * The when is an expression over a sealed class, so a new action without a branch fails to
     * compile.
     */
    override fun reduce(currentState: MyPageV3State, action: MyPageV3Action): MyPageV3State {
        return when (action) {
            is MyPageV3Action.AboutUnapprovedPointAction -> {
                currentState.copy(
                    dialog = MyPageV3State.Dialog.ABOUT_UNAPPROVED_POINT
                )
            }
            is MyPageV3Action.AboutCoinAction -> {
                currentState.copy(
                    dialog = MyPageV3State.Dialog.ABOUT_COIN
                )
            }
            is MyPageV3Action.AboutPointAction -> {
                currentState.copy(
                    dialog = MyPageV3State.Dialog.ABOUT_POINT
                )
            }
            is MyPageV3Action.OnCreate -> {
                // The dialog is left as it is, so an open dialog stays open while counts refresh.
                // For example, OnCreate(10, 2, 3, 4, 5) with dialog ABOUT_COIN gives tamaruPoint
                // 10 and codeCoin 4, and dialog stays ABOUT_COIN.
                currentState.copy(
                    tamaruPoint = action.tamaruPoint,
                    unapprovedTamaruPoint = action.unapprovedTamaruPoint,
                    shard = action.shard,
                    codeCoin = action.codeCoin,
                    unreadAnnouncementAndMessage = action.unreadAnnouncementAndMessage
                )
            }
            is MyPageV3Action.NothingAction -> {
                // Only the dialog is reset; the counts set by OnCreate are kept.
                currentState.copy(dialog = MyPageV3State.Dialog.NOTHING)
            }
            is MyPageV3Action.AboutShardAction -> {
                currentState.copy(
                    dialog = MyPageV3State.Dialog.ABOUT_SHARD
                )
            }
            is MyPageV3Action.EncourageVelsaNixAction -> {
                // This action maps to the ENCOURAGE_TRANSFER_PURCHASE dialog value.
                currentState.copy(
                    dialog = MyPageV3State.Dialog.ENCOURAGE_TRANSFER_PURCHASE
                )
            }
        }
    }
}
