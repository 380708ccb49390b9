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
    /** What the screen draws for the slide: the balloon after each Next, the sheet, the ad guide. */
    val step: TutorialStep = when (slide) {
        is Slide.Starter -> TutorialStep.Hello
        Slide.Hello -> TutorialStep.HowToCollect
        Slide.HowToCollect, Slide.Intermission -> TutorialStep.Intermission
        Slide.Permission -> TutorialStep.PleaseGrantPermission
        is Slide.PleaseGrant -> TutorialStep.Permission(slide.option)
        Slide.Bonus -> TutorialStep.Bonus
        Slide.Reward -> TutorialStep.WatchAdForShard
        Slide.Shard, is Slide.FakeAd -> TutorialStep.Advertising
    }

    /** A step during which the content behind takes no taps. */
    interface Blocking

    sealed class TutorialStep {
        data object Advertising : TutorialStep()
        data class Permission(val requestType: Slide.PleaseGrant.Option) : TutorialStep(), Blocking
        data class LocationPermission(val isRetry: Boolean) : TutorialStep(), Blocking
        data object Hello : TutorialSlide()
        data object HowToCollect : TutorialSlide()
        data object PleaseGrantPermission : TutorialSlide()
        data object Intermission : TutorialSlide()
        data object WatchAdForShard : TutorialSlide()
        data object Bonus : TutorialSlide()
    }

    /** A step with a balloon and the Next button. */
    sealed class TutorialSlide : TutorialStep() {
        val isNextEnabled: Boolean get() = true
    }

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
