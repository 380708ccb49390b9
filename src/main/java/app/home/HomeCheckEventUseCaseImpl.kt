/*
 * Merges thirteen repository streams into one snapshot and turns each distinct snapshot into a
 * single HomeEffect for the home screen. The snapshot is an array built by combine, cast position
 * by position into a private tuple, then deduplicated. A fixed-priority when picks the first
 * matching effect, so at most one effect is emitted per snapshot.
 */
package app.home

import actioncreator.home.ShardPredicate
import jp.cyrinix.code.model.announcement.Popup
import jp.cyrinix.code.model.seltano.UserAquos
import jp.cyrinix.code.model.quest.QuestEffect
import jp.cyrinix.code.model.shard.ShardGuide
import jp.cyrinix.code.model.term.TermOfServiceAgreement
import jp.cyrinix.code.model.version.PublishedVersion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.repository.AquosRepository
import app.repository.BadgeCountRepository
import app.repository.FlagRepository
import app.repository.NotificationRepository
import app.repository.NotificationSettings
import app.repository.PopupRepository
import app.repository.QuestRepository
import app.repository.ShardRepository
import app.repository.SyncStateRepository
import app.repository.TermsRepository
import app.repository.VersionRepository

internal class HomeCheckEventUseCaseImpl(
    private val termOfServiceRepository: TermsRepository,
    private val seltaNoRepository: AquosRepository,
    private val tutorialStatusRepository: NotificationSettings,
    private val questRepository: QuestRepository,
    private val popupRepository: PopupRepository,
    private val topicsRepository: SyncStateRepository,
    private val appVersionRepository: VersionRepository,
    private val reviewStatusRepository: NotificationRepository,
    private val pointRepository: BadgeCountRepository,
    private val notificationRepository: FlagRepository,
    private val shardRepository: ShardRepository,
    private val showShardGuideActionCreatorHelper :ShardPredicate,
) : Fetcher {

    /**
     * Of the two parameters, only the snapshot is reactive: changing appVersion or
     * notificationDescriptionSkipped takes a new fetch call.
     */
    override fun fetch(appVersion: String, notificationDescriptionSkipped: Boolean): Flow<HomeEffect> {
        // The vararg combine emits nothing until every one of the thirteen flows has emitted once,
        // then re-emits on any change. The casts depend purely on argument order, so reordering or
        // inserting a flow without updating the indices throws ClassCastException at runtime.
        val checkEvents = combine(
            termOfServiceRepository.get(),
            seltaNoRepository.observeAquos(),
            tutorialStatusRepository.observeMailEnabled(),
            questRepository.observeQuestEffect(),
            popupRepository.observePopup(),
            topicsRepository.get(),
            appVersionRepository.get(),
            tutorialStatusRepository.observeNotificationEnabled(),
            tutorialStatusRepository.observeSoundEnabled(),
            reviewStatusRepository.observeNotificationsEnabled(),
            pointRepository.observeCartCount(),
            notificationRepository.observeFlag(),
            shardRepository.observeShardGuide(),
        ) { values ->
            CheckEventsTuple(
                values[0] as TermOfServiceAgreement,
                values[1] as UserAquos,
                values[2] as Boolean,
                values[3] as QuestEffect?,
                values[4] as Popup?,
                values[5] as Boolean,
                values[6] as PublishedVersion,
                values[7] as Boolean,
                values[8] as Boolean,
                values[9] as Boolean,
                values[10] as Int,
                values[11] as Boolean,
                values[12] as ShardGuide,
            )
        }

        // distinctUntilChanged compares tuples with data-class equals, so a re-emission that
        // leaves every field equal produces no new effect.
        return checkEvents.distinctUntilChanged().map {
            // Branches are tried top to bottom and only the first match counts. With terms agreed
            // and both questEffect and popup non-null, the quest popup wins; the announcement
            // appears only once questEffect turns null.
            when {
                !it.tos.agreed -> HomeEffect.OpenTermEffect(it.tos)
                // An empty sptvid skips this branch whatever isTermAgreed holds.
                it.userAquos.sptvid.isNotEmpty() && !it.userAquos.isTermAgreed
                    -> HomeEffect.OpenTeltaRoOfServiceEffect

                // purchased is positional index 2, the mail-enabled stream. The tutorial flags are
                // indices 7 and 8, the notification and sound streams.
                it.purchased.not() &&
                        !it.hasPurchaseTutorialFinished &&
                        !it.hasPurchaseTutorialCanceled
                    -> HomeEffect.ShowPurchaseTutorialPopupEffect

                it.questEffect != null -> HomeEffect.PrepareQuestArrivalPopupEffect(it.questEffect)
                it.popup != null -> HomeEffect.PrepareAnnouncementPopupEffect(it.popup)
                it.topics -> HomeEffect.OpenTopicsEffect
                // Required is checked before suggested. When appVersion is below both published
                // versions, only AppUpdateRequiredEffect is produced.
                it.version.isRequiredVersionGreaterThan(appVersion)
                    -> HomeEffect.AppUpdateRequiredEffect
                it.version.isSuggestedVersionGreaterThan(appVersion)
                    -> HomeEffect.AppUpdateSuggestedEffect
                it.like -> HomeEffect.LikeEffect
                // This branch needs purchased true, the opposite of the tutorial branch above, and
                // it also reads the caller's skip flag.
                it.purchased && !it.hasReadNotificationDescription && !notificationDescriptionSkipped
                    -> HomeEffect.ShowNotificationDescriptionEffect
                // The coin count comes from observeCartCount, index 10, and is passed with the
                // shard guide.
                showShardGuideActionCreatorHelper.matches(
                    it.codeCoin,
                    it.shardGuide,
                ) -> HomeEffect.ShowShardGuideEffect

                else -> HomeEffect.NoEffect
            }
        }
    }

    /**
     * Field order must match the index casts in fetch.
     */
    private data class CheckEventsTuple(
        val tos: TermOfServiceAgreement,
        val userAquos: UserAquos,
        val purchased: Boolean,
        val questEffect: QuestEffect?,
        val popup: Popup?,
        val topics: Boolean,
        val version: PublishedVersion,
        val hasPurchaseTutorialFinished: Boolean,
        val hasPurchaseTutorialCanceled: Boolean,
        val like: Boolean,
        val codeCoin: Int,
        val hasReadNotificationDescription: Boolean,
        val shardGuide: ShardGuide,
    )
}
