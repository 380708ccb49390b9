/*
 * Checks that the application's start stored the app's API key in the SDK settings, then starts
 * ServerApp and initializes BbManager with a WorkManager that runs work synchronously.
 * Initialization registers a user, shown by a positive stored user id, and enqueues the unique
 * periodic work; the test sets status 3 on the server for the key, marks that work's delay as met
 * so it runs, and finds status 3 in the user-status store.
 */
package jp.valnerio.manager

import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.res.ids.AppConfig
import dao.BbSettingsDao
import dao.UserStatusDao
import jp.valnerio.worker.api.periodic.PeriodicWorker
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubs.server.Sdk

/** The SDK started by the app: its key is stored, checked by the server stand-in, and the SDK user's status follows. */
@RunWith(RobolectricTestRunner::class)
class BbManagerTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun theAppsStartStartsTheSdkAgainstTheServer() {
        // The application's start already gave the SDK the app's key.
        assertEquals(AppConfig.API_KEY, BbSettingsDao.getInstance().getBbSettings().apiKey)

        ServerApp.start()
        // The test WorkManager has to be in place before initialize, so the periodic work enqueued
        // there runs on the synchronous executor and the test driver can control it.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        BbManager.getInstance(app).initialize(AppConfig.API_KEY)
        ShadowLooper.idleMainLooper()
        val userId = BbSettingsDao.getInstance().getBbSettings().userId
        assertTrue(userId > 0)
        Sdk.setUserStatus(AppConfig.API_KEY, 3)
        ShadowLooper.idleMainLooper()

        val workManager = WorkManager.getInstance(app)
        // single() fails unless exactly one work item is registered under the periodic worker's
        // unique name.
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfosForUniqueWork(PeriodicWorker.NAME).get().single().state)
        // Marking the period delay as met runs the periodic work now instead of after its
        // interval, and that run fetches the status set above.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setPeriodDelayMet(workManager.getWorkInfosForUniqueWork(PeriodicWorker.NAME).get().single().id)
        ShadowLooper.idleMainLooper()
        assertEquals(3, UserStatusDao.getInstance().getUserStatus().userStatus)
    }
}
