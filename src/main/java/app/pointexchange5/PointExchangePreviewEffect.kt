/*
 * Supplies an effect flow for previews. The flow completes at once without emitting anything.
 */
package app.pointexchange5

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import pointexchange3.UiEffect as ExchangeEffect

object PointExchangePreviewEffect {
    fun effect(): Flow<ExchangeEffect> = flow { }
}
