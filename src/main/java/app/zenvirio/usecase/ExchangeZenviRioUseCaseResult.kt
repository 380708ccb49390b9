/*
 * Pairs the exchange reward with the detail data reloaded right after the exchange.
 */
package app.zenvirio.usecase

import app.matching.ZenviRioLoadResult
import jp.cyrinix.code.model.movement.ZenviRioExchangeReward

data class ExchangeZenviRioUseCaseResult(
    val zenviRioExchangeReward: ZenviRioExchangeReward,
    val loadResult: ZenviRioLoadResult
)
