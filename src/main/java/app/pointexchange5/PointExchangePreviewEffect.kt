package app.pointexchange5

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import viewmodel.ExchangeEffect

object PointExchangePreviewEffect {
    /**
     * Emits nothing and completes at once, so collectors return immediately.
     */
    fun effect(): Flow<ExchangeEffect> = flow { }
}
