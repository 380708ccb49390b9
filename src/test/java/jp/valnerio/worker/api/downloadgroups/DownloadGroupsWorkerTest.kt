/*
 * Checks that DownloadGroupsWorker stores the user's groups, contents and beacons from the test
 * server, and then refuses to download again until the stored expiry passes. Authorization is set
 * straight in UserStatusDao, so no key-check worker is run first.
 */
package jp.valnerio.worker.api.downloadgroups

import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import apikey.ApiKeyStatus
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import dao.BbSettingsDao
import dao.GeoDao
import dao.UserStatusDao
import jp.valnerio.manager.database.SQLiteManager
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.Sdk

@RunWith(RobolectricTestRunner::class)
class DownloadGroupsWorkerTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Each call enqueues a new request; with the synchronous executor it runs during enqueue, and
     * its final state is returned.
     */
    private fun run(): WorkInfo.State {
        val app = RuntimeEnvironment.getApplication()
        val request = OneTimeWorkRequestBuilder<DownloadGroupsWorker>().build()
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request).result.get()
        return workManager.getWorkInfoById(request.id).get()!!.state
    }

    @Test
    fun groupsOfTheUserAreStoredAndNotAskedAgainBeforeTheyExpire() {
        val app = RuntimeEnvironment.getApplication()
        ServerApp.start()
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        SQLiteManager.init(app)
        // User 9 is the user the group is added to on the server below.
        BbSettingsDao.getInstance().updateBbSettings(apiKey = "sdk-key", userId = 9L)
        UserStatusDao.getInstance().updateUserStatus(apiKeyStatus = ApiKeyStatus.AUTHORIZED)
        val group = JsonObject().apply {
            addProperty("group_id", 30L); addProperty("name", "Shop"); addProperty("group_type", 2)
            addProperty("content_ids", "500"); addProperty("conditional_content_ids", ""); addProperty("usergroup_ids", "")
            // The second beacon entry is malformed; a count of one stored beacon after a
            // successful run shows the worker skips it without failing the download.
            add("beacons", JsonArray().apply { add("41/B9407F30F5F8466EAFF925556B57FE6D/1/2"); add("bad/uuid/1/2") })
        }
        val content = JsonObject().apply {
            addProperty("content_id", 500L); addProperty("content_title", "Welcome"); addProperty("content_msg", "10% off")
            addProperty("content_img_url_android", "https://img.example/500.png")
        }
        Sdk.addToGroup(9L, group, content)

        assertEquals(WorkInfo.State.SUCCEEDED, run())

        val dao = GeoDao.getInstance()
        assertEquals(listOf("Welcome"), dao.getAllContents().map { it!!.contentTitle })
        val beacon = dao.findTargetBeacon(41L)!!
        assertEquals(1, beacon.major)
        assertTrue(beacon.isDownloadGroupBeacon)
        // Only beacon 41 is counted, because the malformed entry was not stored.
        assertEquals(1, dao.countTargetBeacons())
        // The expiry is stored in seconds, so it is compared with the current time in seconds.
        assertTrue(UserStatusDao.getInstance().getUserStatus().downloadgroupsExpires > System.currentTimeMillis() / 1000)
        // Within the expiry the worker does not ask the server again.
        assertEquals(WorkInfo.State.FAILED, run())
    }
}
