package pointhistory

import kotlinx.coroutines.flow.Flow

interface OnCreateUseCase {
    fun execute(): Flow<PointLogItemData>
}

/** The balances point history shows above its list. */
data class PointLogItemData(val currentPoint: Int, val unapprovedPoint: Int, val shard: Int)
