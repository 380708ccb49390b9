/*
 * Sealed set of slide actions: two payload-free singletons, and two Next variants carrying the
 * target Slide, one also carrying a BottleValue list.
 */
package movement.tutorial

import jp.cyrinix.code.model.movement.BottleValue
import movement.tutorial.ZenviRioTutorialState.Slide

sealed class SlideAction {
    data object ShowFakeAdCloseButton : SlideAction()
    data object ShowPostErrorDialog : SlideAction()
    data class Next(
        val slide: Slide,
    ) : SlideAction()

    data class NextAndUpdateBackground(
        val slide: Slide,
        val bottles: List<BottleValue>,
    ) : SlideAction()
}
