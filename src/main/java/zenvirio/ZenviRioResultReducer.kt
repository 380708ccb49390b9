/*
 * Turns reward events for the bottle result screen into new immutable states, starting from a
 * default state.
 */
package zenvirio

import app.mvi.BaseStore
import state.MovementBottomReducer
import app.state.ZenviRioResultState as MovementBottomState
import app.state.RewardEvent

/**
 * 移動中ボトル結果画面の状態リデューサー
 */
class ZenviRioResultReducer : BaseStore<MovementBottomState, RewardEvent>(), MovementBottomReducer {

    /**
     * Returns a new default state on every call, not the latest reduced one.
     */
    override fun getCurrentState() = MovementBottomState()

    /**
     * Each branch copies the previous state, so any field a branch does not set carries over:
     * after OnAdLoading then RewardShardWithAd, progress is false, the button is enabled and
     * bottomType is still Ad. The tutorial branch alone sets bottomType to Tutorial with its rate.
     */
    override fun reduce(state: MovementBottomState, action: RewardEvent): MovementBottomState {
        return when (action) {
            is RewardEvent.OnAdLoading -> state.copy(
                progress = true,
                bottomType = MovementBottomState.BottomType.Ad
            )

            is RewardEvent.RewardShardWithAd -> state.copy(
                progress = false,
                buttonEnabled = true,
                rewardType = MovementBottomState.RewardType2.Shard(action.shard)
            )

            is RewardEvent.RewardCodeCoinWithAd -> state.copy(
                progress = false,
                buttonEnabled = true,
                rewardType = MovementBottomState.RewardType2.CodeCoin(action.codeCoin)
            )

            is RewardEvent.TutorialRewardShard -> state.copy(
                progress = false,
                buttonEnabled = true,
                rewardType = MovementBottomState.RewardType2.Shard(action.shard),
                bottomType = MovementBottomState.BottomType.Tutorial(action.rate)
            )
        }
    }
}
