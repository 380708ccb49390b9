/*
 * Background worker that reads a quest log id from its input data and submits a quest clear
 * through QuestClearApi, which Koin injects. It finishes with success, or asks WorkManager to
 * retry if the submit throws.
 */
package jp.cyrinix.code.util.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.repository.QuestClearApi
import kotlin.coroutines.cancellation.CancellationException

/**
 * アイテム獲得処理用のワーカー
 */
class CommodityDecideWork(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    /**
     * Resolved lazily from Koin on first access inside doWork.
     */
    private val service: QuestClearApi by inject()

    override suspend fun doWork(): Result {
        // The id is stored under the key "commodityId". If that key is missing, the id is 0, and 0
        // is still submitted.
        val questLogId = inputData.getLong(
            "commodityId",
            0L
        )
        // An error from the submit makes WorkManager retry this work; cancellation is passed on.
        try {
            service.submitQuestClear(questLogId)
        } catch (e: CancellationException) {
            // Rethrown so that stopping the work ends the coroutine instead of being turned into a
            // retry.
            throw e
        } catch (e: Throwable) {
            return Result.retry()
        }
        // Worker自体は失敗させずに終了する。
        return Result.success()
    }

    companion object
}
