package state

import app.mvi.Store
import app.state.RewardEvent
import app.state.ZenviRioResultState

/** The movement bottle result screen's store: its state and the reward events that change it. */
interface MovementBottomReducer : Store<ZenviRioResultState, RewardEvent>
