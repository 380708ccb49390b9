/*
 * Implements SettingsRepository by turning each settings change into a list of suspend lambdas
 * over the injected repositories. That list and the Session verification flag are passed to
 * callRepositoryAll. Each method builds its list, reads isVerified, then throws any non-null
 * result, so callers see either a normal return or that exception. The methods share no mutable
 * state, only the injected dependencies, and need no particular call order.
 */
package app.repository

import analytics.callRepositoryAll
import app.data.local.Session

/**
 * Constructor parameter names do not match their types, so rely on the declared types when tracing
 * which repository a lambda calls.
 */
internal class NewHomeFetchRepositoryImpl(
    private val pointRepository: BadgeCountRepository,
    private val questRepository: QuestRepository,
    private val announcementRepository: AnnouncementRepository,
    private val campaignRepository: CampaignRepository,
    private val dAccountConnectionV2Repository: SubscriptionRepository,
    private val messageRepository: PointLogRepository,
    private val tutorialStatusRepository: NotificationSettings,
    private val topicsRepository: SyncStateRepository,
    private val profileRepository: ProfileRepository2,
    private val reviewStatusRepository: NotificationRepository,
    private val termOfServiceRepository: TermsRepository,
    private val appVersionRepository: VersionRepository,
    private val rewardRepository: RewardRepository,
    private val popupRepository: PopupRepository,
    private val velsaNixRepository: VerificationRepository,
    private val spendingCategoryRepository: SpendingCategoryRepository,
    private val shardRepository: ShardRepository,
    private val apiConnectionLocalDataStore: Session,
    private val questRecommendRepository: QuestRecommendationRepository,
    private val seltaNoRepository: AquosRepository
) : SettingsRepository {
    override suspend fun setNotificationEnabled(enabled: Boolean) {
        // The list is mutable because one step is appended conditionally. It always starts with
        // these three entries.
        val statuses = mutableListOf(
            suspend { pointRepository.refreshBadgeCounts() },
            suspend { shardRepository.clearShards() },
            suspend { questRepository.clearQuests() }
        )

        if (enabled) {
            // With enabled = true the list holds four lambdas; with false it holds three.
            statuses.add(suspend { campaignRepository.refreshCampaigns() })
        }

        // The flag can be read after the list is built because building the list only creates
        // lambdas and runs none of them.
        val isVerified = apiConnectionLocalDataStore.isVerified()

        // A non-null result from callRepositoryAll is rethrown here; null lets the method return
        // normally.
        callRepositoryAll(isVerified, statuses)?.let { throw it }
    }


    override suspend fun resetSettings() {
        val isVerified = apiConnectionLocalDataStore.isVerified()

        // A fixed list of five steps is used, with no branch on any input.
        val statuses = listOf(
            suspend { pointRepository.refreshBadgeCounts() },
            suspend { questRepository.clearQuests() },
            suspend { campaignRepository.refreshCampaigns() },
            suspend { shardRepository.clearShards() },
            suspend { questRecommendRepository.refreshQuests() },
        )

        callRepositoryAll(isVerified, statuses)?.let { throw it }
    }


    override suspend fun setVibrationEnabled(enabled: Boolean) {
        // There is one lambda for each injected repository except Session, 19 in all, in this
        // order.
        val statuses = listOf(
            suspend { pointRepository.refreshBadgeCounts() },
            suspend { questRepository.clearQuests() },
            suspend { announcementRepository.refreshAnnouncements() },
            suspend { campaignRepository.refreshCampaigns() },
            suspend { dAccountConnectionV2Repository.clearSubscription() },
            suspend { messageRepository.clearPointLogs() },
            suspend { tutorialStatusRepository.enableNotifications() },
            suspend { topicsRepository.resetSyncState() },
            suspend { profileRepository.clearProfile() },
            suspend { reviewStatusRepository.clearNotifications() },
            suspend { termOfServiceRepository.loadAgreementStatusIfNeeded() },
            suspend { appVersionRepository.refreshVersion() },
            suspend { rewardRepository.clearRewards() },
            suspend { popupRepository.clearPopup() },
            suspend { velsaNixRepository.resendCode() },
            suspend { spendingCategoryRepository.resetCategories() },
            suspend { shardRepository.clearShards() },
            suspend { questRecommendRepository.refreshQuests() },
            suspend { seltaNoRepository.registerAquos() },
        )

        val isVerified = apiConnectionLocalDataStore.isVerified()

        // This uses the same contract as the other methods: any non-null result is thrown.
        callRepositoryAll(isVerified, statuses)?.let { throw it }
    }
}
