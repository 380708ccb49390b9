/*
 * Enqueues and cancels background work with WorkManager. Quest update and messaging-token upload
 * run as unique named work that needs a network connection, while prefetch and commodity-decide
 * requests are enqueued plainly with no constraints. Only the quest update has its own cancel;
 * cancelAll cancels all unfinished work.
 */
package work

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.util.concurrent.TimeUnit
import jp.cyrinix.code.util.work.CommodityDecideWork
import jp.cyrinix.code.util.work.FirebaseCloudMessagingTokenWork
import jp.cyrinix.code.util.work.NewHomeQuestUpdateWorker
import jp.cyrinix.code.util.work.PrefetchWork

class WorkSchedulerImpl(
    private val workManager: WorkManager
) : WorkScheduler {
    override fun scheduleQuestUpdate(wasQueued: Boolean) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val builder = OneTimeWorkRequestBuilder<NewHomeQuestUpdateWorker>()
            .setConstraints(constraints)

        // A queued caller gets a two-minute start delay; otherwise the work may run as soon as a
        // network is available.
        if (wasQueued) {
            builder.setInitialDelay(2, TimeUnit.MINUTES)
        }

        val request = builder.build()

        // KEEP drops the new request while an unfinished questUpdate exists, so a later call's
        // delay has no effect until the earlier work ends.
        workManager
            .beginUniqueWork(
                WORK_QUEST_UPDATE,
                ExistingWorkPolicy.KEEP,
                request
            )
            .enqueue()
    }

    override fun schedulePrefetch() {
        val request = OneTimeWorkRequestBuilder<PrefetchWork>().build()
        workManager.enqueue(request)
    }

    override fun cancelQuestUpdate() {
        workManager.cancelUniqueWork(WORK_QUEST_UPDATE)
    }

    override fun cancelAll() {
        workManager.cancelAllWork()
    }

    override fun scheduleCommodityDecide(commodityId: Long) {
        val request = OneTimeWorkRequestBuilder<CommodityDecideWork>()
            .setInputData(
                workDataOf("commodityId" to commodityId)
            )
            .build()
        // Not unique, so two calls with the same id enqueue two separate requests.
        workManager.enqueue(request)
    }

    override fun scheduleCloudMessagingToken(token: String) {
        val data = Data.Builder()
            .putString("token", token)
            .build()
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // Retries wait exponentially from 10 seconds, roughly 10s, then 20s, then 40s.
        val workRequest = OneTimeWorkRequestBuilder<FirebaseCloudMessagingTokenWork>()
            .setConstraints(constraints)
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                10000, TimeUnit.MILLISECONDS)
            .setInputData(data)
            .build()
        // REPLACE cancels any pending token request, so only the newest token is sent.
        workManager
            .beginUniqueWork("firebaseCloudMessagingToken", ExistingWorkPolicy.REPLACE, workRequest)
            .enqueue()
    }

    companion object {
        private const val WORK_QUEST_UPDATE = "questUpdate"
    }
}
