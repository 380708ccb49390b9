/*
 * Tests WorkManager scheduling through the WorkScheduler taken from Koin. Each test first starts
 * WorkManager's test instance on a synchronous executor. One test schedules the quest refresh
 * twice under one unique name and then cancels it. The other enqueues the push token work, marks
 * its constraints as met, and polls until the work ends, then checks that the token was saved in
 * the preferences.
 */
package work

import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.preference.PreferenceStore
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.Server

@RunWith(RobolectricTestRunner::class)
class WorkSchedulerTest {

    // The application starts Koin for every test; each test ends it again.
    @After
    fun stopApp() {
        stopKoin()
        // Koin and the server are global, so both are stopped to keep one test's state out of the
        // next.
        Server.stop()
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

        // Two calls under the same unique name leave a single entry, and it is still ENQUEUED.
        scheduler.scheduleQuestUpdate(wasQueued = true)
        scheduler.scheduleQuestUpdate(wasQueued = false)
        // get() blocks on the returned future until WorkManager answers.
        val queued = workManager.getWorkInfosForUniqueWork(QUEST_UPDATE).get()
        assertEquals(1, queued.size)
        assertEquals(WorkInfo.State.ENQUEUED, queued.single().state)

        // Cancelling keeps the entry but moves it to CANCELLED.
        scheduler.cancelQuestUpdate()
        assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfosForUniqueWork(QUEST_UPDATE).get().single().state)
    }

    @Test
    fun pushTokenIsRegisteredOnTheServer() {
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        ServerApp.start()
        ServerApp.signIn("push1")
        // As home's success listener hands the device's token on.
        GlobalContext.get().get<WorkScheduler>().enqueue("device-token-1")
        val workManager = WorkManager.getInstance(app)
        val id = workManager.getWorkInfosForUniqueWork(TOKEN).get().single().id
        // The test driver marks the work's constraints as met; until then it stays ENQUEUED and
        // never runs.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(id)
        var state: WorkInfo.State? = null
        // Polls up to 500 times, 10 ms apart (about five seconds), until the state is a finished
        // one: succeeded, failed or cancelled.
        for (i in 0 until 500) {
            state = workManager.getWorkInfoById(id).get()!!.state
            if (state.isFinished) break
            Thread.sleep(10)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state)
        // The token is stored once the stand-in has taken it.
        assertEquals("device-token-1", GlobalContext.get().get<PreferenceStore>().getFirebaseDeviceToken())
    }

    /**
     * The unique work names under which the scheduler's entries are looked up.
     */
    private companion object {
        const val QUEST_UPDATE = "questUpdate"
        const val TOKEN = "firebaseCloudMessagingToken"
    }
}
