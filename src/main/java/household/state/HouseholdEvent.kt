/*
 * Defines the two one-shot events the household screen can receive.
 */
package household.state

sealed class HouseholdEvent
{
    data object CallMyPage : HouseholdEvent()

    data object ShowCalendarV2IntroductionPopup : HouseholdEvent()
}
