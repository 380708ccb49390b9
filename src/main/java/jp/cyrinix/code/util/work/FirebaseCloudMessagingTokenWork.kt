/*
 * Worker that registers a push messaging token from its input data through FirebaseTokenUseCase.
 * If registration returns false, WorkManager is asked to retry.
 */
package jp.cyrinix.code.util.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.evsabex.presenter.FirebaseTokenUseCase

class FirebaseCloudMessagingTokenWork(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    private val service: FirebaseTokenUseCase by inject()

    override suspend fun doWork(): Result = coroutineScope {
        // With no token in the input there is nothing to register, so the work succeeds instead of
        // retrying.
        val token = inputData.getString("token") ?: return@coroutineScope Result.success()
        if (service.registerToken(token)) Result.success() else Result.retry()
    }

    companion object
}
