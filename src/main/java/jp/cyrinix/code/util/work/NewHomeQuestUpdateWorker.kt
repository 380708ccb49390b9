/*
 * Worker that clears quests through the injected QuestRepository.
 */
package jp.cyrinix.code.util.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.repository.QuestRepository

class NewHomeQuestUpdateWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    private val service: QuestRepository by inject()

    /**
     * Any exception from clearQuests, cancellation included, becomes a permanent failure with no
     * retry. Otherwise the work succeeds.
     */
    override suspend fun doWork(): Result = runCatching { service.clearQuests() }
        .map { Result.success() }
        .getOrElse { Result.failure() }
}
