/*
 * Runs RegisterExtraInfoWorker through a test WorkManager against the test server that ServerApp
 * starts and a settings store opened by SQLiteManager. setUp runs in order: first the server, then
 * WorkManager, then SQLiteManager.init before either DAO is used, and last an API key plus an
 * authorized status with changedExtra set. Each test sets the user id, enqueues one request
 * carrying the extras "a" and "b", and checks both the final WorkInfo and what the DAOs hold
 * afterwards.
 */
package jp.valnerio.worker.api.registerextrainfo

import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import apikey.ApiKeyStatus
import dao.BbSettingsDao
import dao.UserStatusDao
import jp.valnerio.manager.database.SQLiteManager
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RegisterExtraInfoWorkerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ServerApp.start()
        // SynchronousExecutor runs the work on the calling thread, so the work has already reached
        // its final state when enqueue's result future completes.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        SQLiteManager.init(app)
        BbSettingsDao.getInstance().updateBbSettings(apiKey = "sdk-key")
        // changedExtra = true marks the extras as not yet sent; the success test expects the
        // worker to clear it.
        UserStatusDao.getInstance().updateUserStatus(apiKeyStatus = ApiKeyStatus.AUTHORIZED, changedExtra = true)
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Enqueues one request with extras "a" and "b" and returns its WorkInfo; the !! relies on the
     * request that was just enqueued being found by its id.
     */
    private fun run(): WorkInfo {
        val request = OneTimeWorkRequestBuilder<RegisterExtraInfoWorker>()
            .setInputData(workDataOf(RegisterExtraInfoInputKeys.EXTRA1.key to "a", RegisterExtraInfoInputKeys.EXTRA2.key to "b"))
            .build()
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request).result.get()
        return workManager.getWorkInfoById(request.id).get()!!
    }

    @Test
    fun extrasAreSentAndStoredOnceTheServerAccepts() {
        // A nonzero user id lets the worker send the extras.
        BbSettingsDao.getInstance().updateBbSettings(userId = 42L)

        // On success both extras are stored in the settings and changedExtra goes back to false.
        assertEquals(WorkInfo.State.SUCCEEDED, run().state)
        val settings = BbSettingsDao.getInstance().getBbSettings()
        assertEquals("a" to "b", settings.extra1 to settings.extra2)
        assertEquals(false, UserStatusDao.getInstance().getUserStatus().changedExtra)
    }

    @Test
    fun withoutUserIdNothingIsSent() {
        // The DAOs keep their row in memory across tests, so the id is reset here.
        BbSettingsDao.getInstance().updateBbSettings(userId = 0L)
        val info = run()

        // With user id 0 the work fails, and its output data gives NO_USER_ID's key as the reason.
        assertEquals(WorkInfo.State.FAILED, info.state)
        assertEquals(RegisterExtraInfoFailureReason.NO_USER_ID.key,
            info.outputData.getString(RegisterExtraInfoOutputKeys.FAILURE_REASON.key))
    }
}
