/*
 * Maps each tutorial SlideAction onto a copy of the previous ZenviRioTutorialState, changing only
 * the fields that action carries, so the slide, bottle background and error-dialog flag move
 * forward through the store's dispatch.
 */
package viewmodel.movementbottletutorial

import app.mvi.BaseStore
import movement.tutorial.ZenviRioTutorialState
import movement.tutorial.ZenviRioTutorialState.Slide
import movement.tutorial.ZenviRioTutorialStore
import movement.tutorial.SlideAction

internal class ZenviRioTutorialReducer : BaseStore<ZenviRioTutorialState, SlideAction>(),
    ZenviRioTutorialStore {

    /**
     * Builds a new all-default state on each call.
     */
    override fun getCurrentState(): ZenviRioTutorialState = ZenviRioTutorialState()

    override fun reduce(
        state: ZenviRioTutorialState,
        action: SlideAction
    ) = when (action) {
        is SlideAction.NextAndUpdateBackground -> {
            // Only this action replaces the bottles; Next keeps them.
            state.copy(slide = action.slide, bottles = action.bottles)
        }
        is SlideAction.Next -> {
            state.copy(slide = action.slide)
        }
        SlideAction.ShowFakeAdCloseButton -> {
            // Sets FakeAd(true) whatever slide was showing.
            state.copy(slide = Slide.FakeAd(true))
        }
        SlideAction.ShowPostErrorDialog -> {
            state.copy(
                showPostErrorDialog = true
            )
        }
    }
}
