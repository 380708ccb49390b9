/*
 * One suspending call takes a nullable key and returns CoinHistoryLoadUseCaseResult.
 */
package app.coin.history

interface CoinHistoryLoadUseCase {
    suspend fun execute(key: String?): CoinHistoryLoadUseCaseResult
}
