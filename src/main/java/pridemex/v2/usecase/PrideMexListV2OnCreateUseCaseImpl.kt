/*
 * Supplies the list screen's starting state as one flow: it can first reset repository data, then
 * merges the unread notification count, the ALL and UNREVIEWED purchase lists and the search flag
 * into each emitted result.
 */
package pridemex.v2.usecase

import app.repository.FeatureFlags
import app.repository.NotificationRepository
import app.repository.PrideMexReviewRepository
import app.repository.ReviewRepository2
import jp.cyrinix.code.model.pridemex.PrideMexTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * 一覧初期画面で必要な情報をまとめて取得する。
 */
class PrideMexListV2OnCreateUseCaseImpl(
    private val reviewStatusRepository: NotificationRepository,
    private val prideMexV2Repository: ReviewRepository2,
    private val reviewV2Repository: PrideMexReviewRepository,
    private val featureFlagRepository: FeatureFlags
) : PrideMexListV2OnCreateUseCase {
    /**
     * リポジトリを更新する。
     * @param reload リロードが必要かどうか（再取得が必要かどうか）
     * @return ユースケースの結果
     */
    override suspend operator fun invoke(reload: Boolean): Flow<PrideMexListV2OnCreateUseCaseResult> {
        // These two suspend calls run one after the other and both finish before the flow is
        // built.
        if (reload) {
            // 一旦既存の情報をクリアする。
            prideMexV2Repository.loadMoreReviews()
            reviewV2Repository.clearPastReviews()
        }

        // combine emits only after all three flows have emitted once, then again on any change;
        // the feature flag is read anew each time, and a count of 3 gives hasLikes true while 0
        // gives false.
        return combine(
            // 通知の未読件数を取得する。
            reviewStatusRepository.observeUnreadNotificationCount(),
            // 一覧を取得する。
            prideMexV2Repository.observePastPurchases(PrideMexTab.ALL),
            prideMexV2Repository.observePastPurchases(PrideMexTab.UNREVIEWED),
        ) { unreadNotificationCount, purchaseAllList, purchaseUnreviewedList ->
            PrideMexListV2OnCreateUseCaseResult(
                hasLikes = unreadNotificationCount > 0,
                allTabPurchaseList = purchaseAllList,
                unreviewedTabPurchaseList = purchaseUnreviewedList,
                isSearchEnabled = featureFlagRepository.isVisible(),
            )
        }
    }
}
