/*
 * execute takes no arguments and returns a flow of CoinHistoryOnCreateUseCaseResult values.
 */
package app.coin.history

import kotlinx.coroutines.flow.Flow

interface CoinHistoryOnCreateUseCase {
    fun execute(): Flow<CoinHistoryOnCreateUseCaseResult>
}
