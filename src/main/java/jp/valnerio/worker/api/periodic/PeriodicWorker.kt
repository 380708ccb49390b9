/*
 * Runs as a WorkManager worker that calls BbManager's infrequentlyExecutedTask once per run. It
 * returns success when that call completes, and failure when it throws. SQLiteManager is
 * initialised in the constructor, so the database is ready before doWork starts.
 */
package jp.valnerio.worker.api.periodic

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.res.ids.AppConfig
import app.util2.LogUtil
import jp.valnerio.manager.BbManager
import jp.valnerio.manager.database.SQLiteManager
import jp.valnerio.worker.api.log.SendLogOutputKeys

class PeriodicWorker(private val context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {
    companion object {
        private const val TAG = "PeriodicWorker"
        const val NAME = "jp.valnerio.lib.PeriodicWorker"
    }

    init {
        SQLiteManager.init(context)
    }

    override fun doWork(): Result {
        LogUtil.logDebug(TAG, "定期処理実行")

        try {
            BbManager.getInstance(context).infrequentlyExecutedTask()
        } catch (e: Exception) {
            LogUtil.logThrowable(e)
            // The failure output uses the SendLogOutputKeys reason key and carries
            // AppConfig.errorMessage() rather than the exception text, which is only logged.
            return Result.failure(workDataOf(SendLogOutputKeys.FAILURE_REASON.key to AppConfig.errorMessage()))
        }

        return Result.success()
    }
}
