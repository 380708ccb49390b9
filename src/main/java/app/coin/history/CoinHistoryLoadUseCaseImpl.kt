/*
 * Loads coin-type point logs from the repository and wraps them in the result type for the caller.
 */
package app.coin.history

import app.repository.PointLogRepository2
import jp.cyrinix.code.model.pointlog.PointLogTypeEnum

class CoinHistoryLoadUseCaseImpl(
    private val coinHistoryRepository: PointLogRepository2,
) : CoinHistoryLoadUseCase {
    override suspend fun execute(key: String?): CoinHistoryLoadUseCaseResult {
        // Passes the caller's key through unchanged, with null as the second argument and a fixed
        // 40 as the last.
        val data = coinHistoryRepository.fetchPointLogs(PointLogTypeEnum.CODE_COIN, null, key, 40)
        return CoinHistoryLoadUseCaseResult(
            coinHistoryListResult = data,
        )
    }
}
