package work

import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WorkSchedulerTest {

    // The application starts Koin for every test; each test ends it again.
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun questRefreshIsKeptOnceUntilCancelled() {
        // The app's manifest starts WorkManager through androidx.startup, which Robolectric does
        // not run; here WorkManager's test helper starts it on a synchronous executor.
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        val scheduler = GlobalContext.get().get<WorkScheduler>()
        val workManager = WorkManager.getInstance(app)

        scheduler.scheduleQuestUpdate(wasQueued = true)
        scheduler.scheduleQuestUpdate(wasQueued = false)
        val queued = workManager.getWorkInfosForUniqueWork(QUEST_UPDATE).get()
        assertEquals(1, queued.size)
        assertEquals(WorkInfo.State.ENQUEUED, queued.single().state)

        scheduler.cancelQuestUpdate()
        assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfosForUniqueWork(QUEST_UPDATE).get().single().state)
    }

    private companion object {
        const val QUEST_UPDATE = "questUpdate"
    }
}
