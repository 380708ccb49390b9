/*
 * Defines a closed set of effect values. Most carry no data, and three carry a payload: a terms
 * agreement, a quest effect or a popup. Because the class is sealed, every subclass is listed
 * here, so any exhaustive when over HomeEffect must be updated when one is added.
 */
package app.home

import jp.cyrinix.code.model.announcement.Popup
import jp.cyrinix.code.model.quest.QuestEffect
import jp.cyrinix.code.model.term.TermOfServiceAgreement

sealed class HomeEffect {
    data object ShowShardGuideEffect : HomeEffect()
    data object OpenTeltaRoOfServiceEffect : HomeEffect()
    data class OpenTermEffect(val agreement: TermOfServiceAgreement) : HomeEffect()
    data object OpenTopicsEffect: HomeEffect()
    data object ShowNotificationDescriptionEffect : HomeEffect()
    data object ShowPurchaseTutorialPopupEffect : HomeEffect()
    data class PrepareQuestArrivalPopupEffect(
        val effect: QuestEffect
    ) : HomeEffect()

    data class PrepareAnnouncementPopupEffect(val popup: Popup) : HomeEffect()
    data object AppUpdateRequiredEffect : HomeEffect()
    data object AppUpdateSuggestedEffect : HomeEffect()
    data object NoEffect: HomeEffect()
    data object LikeEffect: HomeEffect()
}
