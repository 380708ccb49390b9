/*
 * Runs a suspend block on a new coroutine scope from a broadcast receiver and keeps the broadcast
 * open until the block ends, even if it throws.
 */
package app.util2

import android.content.BroadcastReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

// block の完了後に PendingResult を終了する
fun BroadcastReceiver.goAsync(
    coroutineContext: CoroutineContext = Dispatchers.Default,
    block: suspend () -> Unit
) {
    val scope = CoroutineScope(coroutineContext + SupervisorJob())

    // Must run inside onReceive, and it calls the platform goAsync, not this overload.
    val pendingResult = goAsync()
    scope.launch {
        try {
            block()
        } finally {
            pendingResult.finish()
        }
    }
}
