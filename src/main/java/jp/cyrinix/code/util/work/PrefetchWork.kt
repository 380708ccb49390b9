/*
 * Worker that fetches shop channel data, passing the flag true and the current time, and then
 * reports success.
 */
package jp.cyrinix.code.util.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.repository.ShopChannelRepository

class PrefetchWork(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    private val service: ShopChannelRepository by inject()

    override suspend fun doWork(): Result = coroutineScope {
        // Errors from fetch are caught and dropped, so a failed fetch is neither retried nor
        // marked as failed.
        runCatching {
            service.fetch(true, java.util.Date())
        }
        Result.success()
    }

}
