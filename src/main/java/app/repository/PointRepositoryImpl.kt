/*
 * Copies four balances from one remote points fetch into integer preferences. Three of them are
 * exposed as flows that emit 0 until a refresh has stored a value.
 */
package app.repository

import app.data.local.PreferenceStore
import data.remote.PointsService
import kotlinx.coroutines.flow.Flow

class PointRepositoryImpl(
    private val preferenceLocalDataStore: PreferenceStore,
    private val pointRemoteDataStore: PointsService,
) : BadgeCountRepository {
    /**
     * The fetch completes before any write, so a fetch that throws leaves all four stored values
     * unchanged.
     */
    override suspend fun refreshBadgeCounts() {
        val points = pointRemoteDataStore.fetchPoints()
        preferenceLocalDataStore.putInt(TAMARU_POINT, points.code_money)
        preferenceLocalDataStore.putInt(CODE_COIN, points.code_point)
        preferenceLocalDataStore.putInt(UNAPPROVED_TAMARU_POINT, points.unapproved_code_money)
        preferenceLocalDataStore.putInt(WILL_EXPIRE_TAMARU_POINT, points.will_expire_code_money)
    }

    /**
     * The favorite, cart and history counts read the code_money, code_point and
     * unapproved_code_money balances, in that order.
     */
    override fun observeFavoriteCount(): Flow<Int> = preferenceLocalDataStore.observeInt(TAMARU_POINT, 0)

    override fun observeCartCount(): Flow<Int> = preferenceLocalDataStore.observeInt(CODE_COIN, 0)

    override fun observeHistoryCount(): Flow<Int> = preferenceLocalDataStore.observeInt(UNAPPROVED_TAMARU_POINT, 0)

    companion object {
        private const val TAMARU_POINT = "tamaruPoint"
        private const val CODE_COIN = "codeCoin"
        private const val UNAPPROVED_TAMARU_POINT = "unapprovedTamaruPoint"
        private const val WILL_EXPIRE_TAMARU_POINT = "willExpireTamaruPoint"
    }
}
