/*
 * Adapts onClick to a suspend (CoroutineScope) -> Unit. Invoking it ignores the scope and just
 * calls onClick.
 */
package app.pointexchange4

import kotlinx.coroutines.CoroutineScope

/**
 * コルーチン内でコールバックを1回呼び出す
 */
class ContentLinkClickEffect(
   val onClick: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        onClick()
    }
}
