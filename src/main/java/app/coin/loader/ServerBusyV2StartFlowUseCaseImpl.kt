/*
 * Emits one state per second for waitSeconds seconds: Wait states whose dot count cycles 0, 1, 2,
 * then End on the final second.
 */
package app.coin.loader

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ServerBusyV2StartFlowUseCaseImpl : ServerBusyV2StartFlowUseCase {
    override fun execute(waitSeconds: Int): Flow<ServerBusyV2State> {
        return flow {
            for (i in 0 until waitSeconds) {
                val delay: Long = 1000
                delay(delay)
                // With waitSeconds 4, the flow emits Wait(0), Wait(1), Wait(2), then End; with
                // zero or negative, it emits nothing, not even End.
                if (i != waitSeconds - 1) {
                    val message = when (i % 3) {
                        1 -> ServerBusyV2State.Wait(1)
                        2 -> ServerBusyV2State.Wait(2)
                        else -> ServerBusyV2State.Wait(0)
                    }
                    emit(message)
                } else {
                    emit(ServerBusyV2State.End)
                }
            }
        }
    }
}
