/*
 * Turns each Effect collected from a flow into a call to the matching callback given at
 * construction. This lets a flow's collect drive navigation without knowing its targets.
 */
package app.externalservices2

import kotlinx.coroutines.flow.FlowCollector
import externalservices.Effect

class EventCollector(
    private val onCallDPointExchange: () -> Unit,
    private val onCallWaonExchange: () -> Unit,
    private val onCallPexExchange: () -> Unit,
    private val onCallAquosInfo: () -> Unit,
    private val onCallSmsAuthentication: () -> Unit,
) : FlowCollector<Effect> {
    override suspend fun emit(value: Effect) {
        // Each of the five effect cases shown calls exactly one callback. It runs inside emit, so
        // it runs on the collecting coroutine.
        when (value) {
            Effect.CallDPointExchange -> onCallDPointExchange.invoke()
            Effect.CallWaonExchange -> onCallWaonExchange.invoke()
            Effect.CallPexExchange -> onCallPexExchange.invoke()
            Effect.CallAquosInfo -> onCallAquosInfo.invoke()
            Effect.CallSmsAuthentication -> onCallSmsAuthentication.invoke()
        }
    }
}
