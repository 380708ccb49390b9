/*
 * execute takes a wait in seconds and returns a flow of ServerBusyV2State values.
 */
package app.coin.loader

import kotlinx.coroutines.flow.Flow

interface ServerBusyV2StartFlowUseCase {
    fun execute(waitSeconds: Int): Flow<ServerBusyV2State>
}
