/*
 * Reads the stored review target once from a proto DataStore and maps it into a ReviewTarget.
 */
package app.data.local

import android.content.Context
import app.storage.protoReviewTargetDataStore
import jp.cyrinix.code.model.pridemex.ReviewTarget
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * レビュー対象保存ストア
 */
class ReviewTargetStore(
    private val context: Context
) : ReviewTargetSource {
    /**
     * レビュー対象を読み込みます。
     *
     * @return レビュー対象
     */
    override suspend fun fetchReviewTarget(): ReviewTarget {
        return context.protoReviewTargetDataStore.data
            .map {
                // targetId becomes itemId and targetName becomes commodityId, so keep this pairing
                // when either side changes.
                ReviewTarget(
                    itemId = it.targetId,
                    commodityId = it.targetName
                )
            }
            .first()
    }
}
