/*
 * Wraps a plain action in a suspend invoke for previews. The CoroutineScope argument plays no part
 * in the call.
 */
package app.pointexchange5

import kotlinx.coroutines.CoroutineScope

class PointExchangePreviewInvoke(
    private val action: () -> Unit
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        action()
    }
}
