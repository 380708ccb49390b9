/*
 * Runs each SDK worker through a test WorkManager with a synchronous executor against the test
 * server, then checks what the worker stored in the SDK's DAOs or sent to the server. setUp starts
 * the server, resets WorkManager and the database, and restores a known account row. Most tests
 * first run ApiKeyWorker so the device has a user id, then prepare the server through the Sdk
 * helpers before running the worker under test. A few tests call SdkConfigDao directly with a
 * parsed response body and run no worker.
 */
package jp.valnerio.worker.api.apikey

import android.location.Location
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import app.beacon.ContentLogType
import com.google.gson.JsonObject
import dao.BbSettingsDao
import dao.GeoDao
import dao.LogDatabase
import dao.SdkConfigDao
import dao.UserStatusDao
import jp.cyrinix.code.model.CODE
import jp.valnerio.manager.database.SQLiteManager
import jp.valnerio.worker.api.Content
import jp.valnerio.worker.api.beacon.BeaconInputKeys
import jp.valnerio.worker.api.beacon.BeaconWorker
import jp.valnerio.worker.api.contentinfo.ContentInfoInputKeys
import jp.valnerio.worker.api.contentinfo.ContentInfoWorker
import jp.valnerio.worker.api.contentsendlimit.ContentSendLimitWorker
import jp.valnerio.worker.api.devicetoken.DeviceTokenInputKeys
import jp.valnerio.worker.api.devicetoken.DeviceTokenWorker
import jp.valnerio.worker.api.log.SendLogWorker
import jp.valnerio.worker.api.userstatus.UserStatusWorker
import network.ServerApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.Sdk
import stubs.server.Server

/** The SDK's API-key check, user status, device token, content info, send limits, log upload and beacon list, run by WorkManager against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SdkWorkersTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ServerApp.start()
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        SQLiteManager.init(app)
        // The DAOs keep their row in memory across tests, so the account is reset here.
        BbSettingsDao.getInstance().updateBbSettings(apiKey = "sdk-key", userId = 0L, agreementTimeStamp = 0L)
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * With the synchronous executor the worker runs during enqueue, so once result.get() returns
     * the WorkInfo holds its outcome: SUCCEEDED or FAILED, or ENQUEUED for a worker that is to run
     * again.
     */
    private fun run(request: OneTimeWorkRequest): WorkInfo {
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request).result.get()
        return workManager.getWorkInfoById(request.id).get()!!
    }

    /**
     * Builds a request with no input data.
     */
    private inline fun <reified W : ListenableWorker> request() = OneTimeWorkRequestBuilder<W>().build()

    @Test
    fun apiKeyCheckGivesTheDeviceAnIdAndTakesTheServersSettings() {
        assertEquals(WorkInfo.State.SUCCEEDED, run(request<ApiKeyWorker>()).state)

        assertTrue(BbSettingsDao.getInstance().getBbSettings().userId > 0)
        assertEquals(1, UserStatusDao.getInstance().getUserStatus().apikeyAuthorized)
        // The authorization flag and the scan interval of 60 both come from the server's answer to
        // the key check.
        assertEquals(60, SdkConfigDao.getInstance().getSdkConfig().scanInterval)
    }

    @Test
    fun apiKeyCheckGivesUpOnAServerThatAcceptsButNeverAnswers() {
        // Port 0 lets the system pick a free port; the socket accepts the connection but never
        // writes, so only the client's own timeout can end the call.
        val silent = java.net.ServerSocket(0)
        // Holds the request unanswered for a minute, then lets go of it.
        Thread { silent.accept().use { Thread.sleep(60_000); silent.close() } }.start()
        // Points the SDK's requests at the silent socket.
        CODE.setEndpoints("http://127.0.0.1:${silent.localPort}/")
        val started = System.currentTimeMillis()

        assertEquals(WorkInfo.State.FAILED, run(request<ApiKeyWorker>()).state)
        // Failing well within the minute that the socket holds the request shows the worker gave
        // up on its own and did not wait for the socket to close.
        assertTrue(System.currentTimeMillis() - started < 50_000)
    }

    @Test
    fun userStatusSetByTheOperatorIsStored() {
        run(request<ApiKeyWorker>())
        // This user status is set on the server for the API key given in setUp.
        Sdk.setUserStatus("sdk-key", 3)

        assertEquals(WorkInfo.State.SUCCEEDED, run(request<UserStatusWorker>()).state)
        assertEquals(3, UserStatusDao.getInstance().getUserStatus().userStatus)
    }

    @Test
    fun deviceTokenWaitsForTheTermsAndIsThenRegistered() {
        run(request<ApiKeyWorker>())
        val userId = BbSettingsDao.getInstance().getBbSettings().userId
        fun token() = OneTimeWorkRequestBuilder<DeviceTokenWorker>()
            .setInputData(workDataOf(DeviceTokenInputKeys.TOKEN.key to "push-token")).build()

        // With the agreement time of 0 from setUp the worker does not finish, and the server holds
        // no token for the user.
        assertEquals(WorkInfo.State.ENQUEUED, run(token()).state)
        assertEquals(null, Sdk.deviceToken(userId))

        // Only the agreement time is changed; the key and user id stay as they are.
        BbSettingsDao.getInstance().updateBbSettings(agreementTimeStamp = System.currentTimeMillis())
        assertEquals(WorkInfo.State.SUCCEEDED, run(token()).state)
        assertEquals("push-token", Sdk.deviceToken(userId))
    }

    @Test
    fun contentInfoStoresTheContentAsTheOperatorChangedIt() {
        run(request<ApiKeyWorker>())
        val userId = BbSettingsDao.getInstance().getBbSettings().userId
        BbSettingsDao.getInstance().updateBbSettings(agreementTimeStamp = System.currentTimeMillis())
        fun content(title: String) = JsonObject().apply {
            addProperty("content_id", 700L); addProperty("content_title", title); addProperty("content_msg", "msg")
        }
        Sdk.addToGroup(userId, JsonObject().apply { addProperty("group_id", 31L); addProperty("content_ids", "700") }, content("Old"))
        // Content 700 is first added as "Old" and then changed on the server, so the stored title
        // shows that the worker read the server's current version.
        Sdk.updateContent(userId, content("Spring sale"))

        val info = run(OneTimeWorkRequestBuilder<ContentInfoWorker>()
            .setInputData(workDataOf(ContentInfoInputKeys.CONTENTIDS.key to longArrayOf(700L))).build())

        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        assertEquals("Spring sale", GeoDao.getInstance().findContentById(700L)!!.contentTitle)
    }

    @Test
    fun logsAreUploadedOnceAndThenRemoved() {
        run(request<ApiKeyWorker>())
        val userId = BbSettingsDao.getInstance().getBbSettings().userId
        // The detection time is in seconds since the epoch, 10 seconds in the past.
        val detected = System.currentTimeMillis() / 1000 - 10
        // The same content log twice within a minute is kept once.
        repeat(2) {
            LogDatabase.getInstance().insertContentsLog(ContentLogType.PUSH, 700L, 0L, 31L, 0L, detected,
                null, null, null, null, null, 0L, 0.5f)
        }

        assertEquals(WorkInfo.State.SUCCEEDED, run(request<SendLogWorker>()).state)

        // single() fails on zero or two uploads, so the two inserted logs were kept as one and
        // uploaded once.
        val upload = Sdk.logs(userId).single()
        assertEquals(700L, upload.getAsJsonArray("contents").single().asJsonObject.get("content_id").asLong)
        assertTrue(LogDatabase.getInstance().getContentsLogs(System.currentTimeMillis() / 1000, 100).isEmpty())
    }

    @Test
    fun contentsThatReachedTheirSendLimitAreMarked() {
        run(request<ApiKeyWorker>())
        val userId = BbSettingsDao.getInstance().getBbSettings().userId
        // Both contents are stored locally with only an id and a title, and the server marks only
        // 802 as past its limit.
        GeoDao.getInstance().saveContents(listOf(801L, 802L).map {
            Content.fromJson(JSONObject().put("content_id", it).put("content_title", "c$it"))!!
        })
        Sdk.limitReached(userId, 802L)

        assertEquals(WorkInfo.State.SUCCEEDED, run(request<ContentSendLimitWorker>()).state)
        // The pair lets one assertion show both results: 801 unmarked, 802 marked.
        assertEquals(false to true, GeoDao.getInstance().isExceededLimit(801L) to GeoDao.getInstance().isExceededLimit(802L))
    }

    @Test
    fun sendLimitMarksStayWhenTheServerCannotBeReached() {
        run(request<ApiKeyWorker>())
        val userId = BbSettingsDao.getInstance().getBbSettings().userId
        GeoDao.getInstance().saveContents(listOf(Content.fromJson(JSONObject().put("content_id", 803L).put("content_title", "c803"))!!))
        Sdk.limitReached(userId, 803L)
        // This first run stores the mark for 803 while the server is still up.
        run(request<ContentSendLimitWorker>())
        Server.stop()

        // The run fails without a server, and the mark it would otherwise refresh stays in place.
        assertEquals(WorkInfo.State.FAILED, run(request<ContentSendLimitWorker>()).state)
        assertTrue(GeoDao.getInstance().isExceededLimit(803L))
    }

    @Test
    fun zeroIntervalsFromTheServerFallBackToTheSdkDefaults() {
        // Worked case from the assertion: 0 for get_status_interval falls back to 600 and -1 for
        // geofence_interval to 5, while 120 is kept and max_number_of_logs keeps its 0, so not
        // every zero is replaced.
        val data = JSONObject().put("userdevice_id", 5L).put("get_status_interval", 0)
            .put("geofence_interval", -1).put("locationlog_interval", 120).put("max_number_of_logs", 0)
        SdkConfigDao.getInstance().updateFromResponse(ResponseBody.fromJson(JSONObject().put("status", "ok").put("data", data))!!.data)

        val config = SdkConfigDao.getInstance().getSdkConfig()
        assertEquals(listOf(600, 5, 120, 0), listOf(config.getStatusInterval, config.geofenceInterval, config.locationLogInterval, config.maxNumberOfLogs))
    }

    @Test
    fun stayLogSettingFromTheServerIsReadBackOnTheNextStart() {
        val data = JSONObject().put("userdevice_id", 5L).put("record_location_stay_log", 0)
        // A new SdkConfigDao writes the setting, so the value is read back through the database
        // and not from another instance's memory.
        SdkConfigDao().updateFromResponse(ResponseBody.fromJson(JSONObject().put("status", "ok").put("data", data))!!.data)

        // A new DAO has no cached row, as after a restart.
        assertEquals(0, SdkConfigDao().getSdkConfig().recordLocationStayLog)
    }

    @Test
    fun beaconListIsTakenOnceUnlessForced() {
        run(request<ApiKeyWorker>())
        fun beacon(id: Long) = JsonObject().apply {
            addProperty("beacon_id", id); addProperty("uuid", "B9407F30-F5F8-466E-AFF9-25556B57FE6D")
            addProperty("major", 1); addProperty("minor", id); addProperty("latitude", 35.0); addProperty("longitude", 139.0)
            addProperty("is_targetbeacon", 1)
        }
        fun list(force: Int) = OneTimeWorkRequestBuilder<BeaconWorker>()
            .setInputData(workDataOf(BeaconInputKeys.FORCE_UPDATE.key to force)).build()
        // The device is where the beacons are: the list asks for those within its range.
        UserStatusDao.getInstance().updateUserStatus(location = Location("gps").apply { latitude = 35.0; longitude = 139.0 })
        Sdk.registerBeacon(beacon(61L))

        // With force 1 the list is fetched, and beacon 61 is stored with major 1.
        assertEquals(WorkInfo.State.SUCCEEDED, run(list(1)).state)
        assertEquals(1, GeoDao.getInstance().findTargetBeacon(61L)!!.major)

        Sdk.registerBeacon(beacon(62L))
        // Force 0 after the list was already taken fetches nothing, so beacon 62 stays unknown
        // until the forced run that follows.
        run(list(0))
        assertEquals(null, GeoDao.getInstance().findTargetBeacon(62L))
        run(list(1))
        assertEquals(62, GeoDao.getInstance().findTargetBeacon(62L)!!.minor)
    }
}
