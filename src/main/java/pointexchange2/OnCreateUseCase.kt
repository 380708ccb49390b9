/*
 * Declares a suspending call that returns a flow of on-create results.
 */
package pointexchange2

import kotlinx.coroutines.flow.Flow

interface OnCreateUseCase {
    suspend fun execute(): Flow<PointExchangePexV2OnCreateUseCaseResult>
}
