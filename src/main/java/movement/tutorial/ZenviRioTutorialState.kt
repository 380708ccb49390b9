package movement.tutorial

import jp.cyrinix.code.model.movement.BottleValue

/**
 * The movement bottle tutorial: the slide shown, the bottles drawn behind it and whether the
 * error dialog after the reward request is open.
 */
data class ZenviRioTutorialState(
    val slide: Slide = Slide.Starter(false),
    val bottles: List<BottleValue> = emptyList(),
    val showPostErrorDialog: Boolean = false,
) {
    sealed class Slide {
        /** The opening slide; gone once its intro animation has finished. */
        data class Starter(val gone: Boolean) : Slide()
        data object Hello : Slide()
        data object HowToCollect : Slide()
        data object Intermission : Slide()
        data object Permission : Slide()
        data class PleaseGrant(val option: Option) : Slide() {
            enum class Option {
                ENABLE_TO_ACCUMULATE_AT_BACKGROUND,
                TURN_ON_ALWAYS_AND_FINE,
            }
        }
        data object Bonus : Slide()
        data object Reward : Slide()
        data object Shard : Slide()
        /** The stand-in ad; its close button shows once the ad animation has ended. */
        data class FakeAd(val showCloseButton: Boolean) : Slide()
    }
}
