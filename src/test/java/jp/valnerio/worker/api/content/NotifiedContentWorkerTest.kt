/*
 * Checks that NotifiedContentWorker, asked for one send category, keeps only the server's contents
 * of that category. The server holds two contents for user 7, the last argument of each send being
 * the category. The worker stores the response JSON in the default SharedPreferences under
 * AppConfig.getResponseKey(), and the test parses it back with ResponseBody.
 */
package jp.valnerio.worker.api.content

import android.preference.PreferenceManager
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import app.res.ids.AppConfig
import dao.BbSettingsDao
import jp.valnerio.manager.database.SQLiteManager
import network.ServerApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.Sdk

@RunWith(RobolectricTestRunner::class)
class NotifiedContentWorkerTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun contentsOfTheAskedCategoryAreFetchedAndKept() {
        val app = RuntimeEnvironment.getApplication()
        ServerApp.start()
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        SQLiteManager.init(app)
        // User 7 is the user the contents below are sent to.
        BbSettingsDao.getInstance().updateBbSettings(apiKey = "sdk-key", userId = 7L)
        Sdk.send(7L, 1L, "Coupon", "20% off", 1)
        Sdk.send(7L, 2L, "Sale", "Today only", 2)

        val request = OneTimeWorkRequestBuilder<NotifiedContentWorker>()
            .setInputData(workDataOf(NotifiedContentInputKeys.SEND_CATEGORY.key to 2))
            .build()
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request).result.get()

        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.id).get()!!.state)
        // If the key is missing, the empty default makes JSONObject throw, so the test fails
        // there.
        val stored = PreferenceManager.getDefaultSharedPreferences(app).getString(AppConfig.getResponseKey(), "")!!
        val contents = ResponseBody.fromJson(JSONObject(stored))!!.data!!.contents
        assertEquals(listOf(2L), contents.map { it.id })
    }
}
