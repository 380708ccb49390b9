package app.home

import jp.cyrinix.code.model.announcement.Popup
import jp.cyrinix.code.model.quest.QuestEffect
import jp.cyrinix.code.model.term.TermOfServiceAgreement

/**
 * Effects the home screen can emit. Data objects carry no payload; data classes carry the term,
 * quest effect or popup to act on.
 */
sealed class HomeEffect {
    data object ShowShardGuide : HomeEffect()
    data object OpenTeltaRoOfService : HomeEffect()
    data class OpenTerm(val agreement: TermOfServiceAgreement) : HomeEffect()
    data object OpenTopics: HomeEffect()
    data object ShowNotificationDescription : HomeEffect()
    data object ShowPurchaseTutorialPopup : HomeEffect()
    data class PrepareQuestArrivalPopup(
        val effect: QuestEffect
    ) : HomeEffect()

    data class PrepareAnnouncementPopup(val popup: Popup) : HomeEffect()
    data object AppUpdateRequired : HomeEffect()
    data object AppUpdateSuggested : HomeEffect()
    data object None: HomeEffect()
    data object LikeEffect: HomeEffect()
}
