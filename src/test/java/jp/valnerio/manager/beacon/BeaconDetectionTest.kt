package jp.valnerio.manager.beacon

import android.Manifest
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.location.Location
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import dao.BbSettingsDao
import dao.CachedBeaconDao
import dao.GeoDao
import dao.UserStatusDao
import errors.BbErrorCode
import event.BeaconEvent
import jp.valnerio.entities.coordination.ContentInfo
import jp.valnerio.entities.coordination.GroupInfo
import jp.valnerio.entities.coordination.UserGroupInfo
import jp.valnerio.manager.BbManager
import jp.valnerio.manager.IBbManager
import jp.valnerio.manager.database.SQLiteManager
import jp.valnerio.manager.notification.BbNotificationManager
import jp.valnerio.worker.api.contentsendlimit.ContentSendLimitWorker
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.Sdk

/**
 * A beacon of one of the user's groups, handed in by the BLE scan shadow: its content is notified
 * within the send limits, and the region is left once the exit timer finds it gone.
 * The send-limit test runs last: a limit check its detection started could still store its user's
 * limits after a later test cleared them.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class BeaconDetectionTest {
    private val app = RuntimeEnvironment.getApplication()
    private val found = mutableListOf<Pair<Long, List<String>>>()
    private val exited = mutableListOf<Long>()

    @After
    fun stopApp() {
        // A send-limit check still running would store this test's user's limits after the next
        // test cleared them.
        waitFor { !ContentSendLimitWorker.isUpdatingExceededContentIds }
        BbManager.getInstance(app).delegate = null
        stopKoin()
    }

    /** The SDK's singletons keep the Application they were made with; each test has its own. */
    private fun freshSdk() {
        for (c in listOf(BbManager::class.java, BbBeaconManager::class.java, BbNotificationManager::class.java)) {
            c.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }

    private fun waitFor(what: () -> Boolean) {
        for (i in 0 until 300) {
            ShadowLooper.idleMainLooper()
            if (what()) return
            Thread.sleep(20)
        }
    }

    /** The SDK started for a user the operator put in a group with beacon 41 and content 500; scanning. */
    private fun startWithBeaconGroup(limitReached: Boolean): BluetoothLeScanner {
        freshSdk()
        ServerApp.start()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        SQLiteManager.init(app)
        // The SDK's database outlives a test; a beacon still entered would not be entered again.
        CachedBeaconDao.getInstance().getAllBeacons().forEach { CachedBeaconDao.getInstance().deleteBeacon(it.id) }
        // nor would a content that an earlier test's user reached the limit of be sent, should the
        // send-limit check fail and the stored limits be used.
        GeoDao.getInstance().replaceExceededLimitContents(emptyList())
        BbSettingsDao.getInstance().updateBbSettings(apiKey = "sdk-key", userId = 0L, agreementTimeStamp = System.currentTimeMillis())
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        BbManager.getInstance(app).delegate = object : IBbManager {
            override fun didBeaconFound(beaconId: Long, batteryLevel: Int, groupsList: List<GroupInfo>, userGroupsList: List<UserGroupInfo>, contentsList: List<ContentInfo>, extrasMap: Map<String, String>) {
                found += beaconId to contentsList.map { it.title }
            }
            override fun didBeaconExit(beaconId: Long, groupsList: List<GroupInfo>, userGroupsList: List<UserGroupInfo>, contentsList: List<ContentInfo>) { exited += beaconId }
            override fun didUpdateLocations(location: Location) {}
            override fun notification(errorCode: BbErrorCode, errorMessage: String) {}
        }
        BbManager.getInstance(app).startMonitoring()
        BbManager.getInstance(app).initialize("sdk-key")
        ShadowLooper.idleMainLooper()
        val userId = BbSettingsDao.getInstance().getBbSettings().userId
        Sdk.addToGroup(userId, JsonObject().apply {
            addProperty("group_id", 30L); addProperty("name", "Shop"); addProperty("group_type", 2)
            addProperty("content_ids", "500"); addProperty("conditional_content_ids", ""); addProperty("usergroup_ids", "")
            add("beacons", JsonArray().apply { add("41/B9407F30F5F8466EAFF925556B57FE6D/1/2") })
        }, content(500L, "Welcome"))
        if (limitReached) Sdk.limitReached(userId, 500L)
        UserStatusDao.getInstance().updateUserStatus(downloadgroupsExpires = 0L,
            location = Location("fused").apply { latitude = 35.68; longitude = 139.76; time = System.currentTimeMillis() })
        BbManager.getInstance(app).infrequentlyExecutedTask()
        ShadowLooper.idleMainLooper()
        return adapter.bluetoothLeScanner
    }

    private fun content(id: Long, title: String) = JsonObject().apply {
        addProperty("content_id", id); addProperty("content_title", title); addProperty("content_msg", "For you")
    }

    /** The scan shadow hands the SDK's receiver an iBeacon advertisement. */
    private fun handIn(scanner: BluetoothLeScanner, uuid: String = "B9407F30F5F8466EAFF925556B57FE6D", major: Byte = 1, minor: Byte = 2) {
        val ibeacon = byteArrayOf(0x02, 0x15) + uuid.chunked(2).map { it.toInt(16).toByte() } +
            byteArrayOf(0, major, 0, minor, -59)
        val record = ScanRecord.parseFromBytes(byteArrayOf(2, 1, 6, 26, -1, 0x4C, 0) + ibeacon)
        val device = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.getRemoteDevice("00:11:22:33:44:55")
        val pendingIntent = shadowOf(scanner).activeScans.single().pendingIntent()
        val intent = shadowOf(pendingIntent).savedIntent
            .putParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT, arrayListOf(ScanResult(device, record, -60, 0L)))
        app.sendBroadcast(intent)
    }

    private fun notified() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        .map { it.extras.getString("android.title") }

    @Test
    fun aFoundBeaconsContentIsNotifiedAndLeavingIsReportedAfterTheExitTimer() {
        handIn(startWithBeaconGroup(limitReached = false))
        waitFor { found.isNotEmpty() }

        assertEquals(listOf(41L to listOf("Welcome")), found)
        assertEquals(listOf("Welcome"), notified())
        assertEquals(41L, CachedBeaconDao.getInstance().getAllBeacons().single().beaconId)

        // Not seen again for longer than the exit check, the beacon is left when the timer runs.
        SQLiteManager.getInstance().execute { it.execSQL("UPDATE CachedBeacon SET last_detected = 0") }
        // and the last exit check (made as the scan batch came in) is as old.
        BbBeaconManager::class.java.getDeclaredField("lastBeaconExitCheckTimeMillies").apply { isAccessible = true }
            .setLong(BbBeaconManager.getInstance(app), 0L)
        ExitTimerTask(BbBeaconManager.getInstance(app)).run()
        waitFor { exited.isNotEmpty() }
        assertEquals(listOf(41L), exited)
        assertTrue(CachedBeaconDao.getInstance().getAllBeacons().isEmpty())
        // The exit reaches the server with the SDK's log upload.
        val userId = BbSettingsDao.getInstance().getBbSettings().userId
        fun exitLogged() = Sdk.logs(userId).flatMap { it.getAsJsonArray("beacons") }
            .any { it.asJsonObject.get("event").asInt == BeaconEvent.EXIT.value && it.asJsonObject.get("beacon_id")?.asLong == 41L }
        waitFor { exitLogged() }
        assertTrue(exitLogged())
    }

    @Test
    fun aBeaconOutsideTheListIsAskedAboutAndItsContentNotified() {
        val scanner = startWithBeaconGroup(limitReached = false)
        Sdk.registerWildcardBeacon(JsonObject().apply {
            addProperty("uuid", "E2C56DB5-DFFB-48D2-B060-D0F5A71096E0"); addProperty("major", 5); addProperty("minor", 6)
            addProperty("id", 77L); addProperty("name", "Station"); addProperty("group_ids", "31")
            add("groups", JsonArray().apply { add(JsonObject().apply { addProperty("group_id", 31L); addProperty("content_ids", "700") }) })
            add("usergroups", JsonArray())
            add("contents", JsonArray().apply { add(content(700L, "Wildcard")) })
        })
        handIn(scanner, "E2C56DB5DFFB48D2B060D0F5A71096E0", 5, 6)
        waitFor { found.isNotEmpty() }

        assertEquals(listOf(77L to listOf("Wildcard")), found)
        assertEquals(listOf("Wildcard"), notified())
    }

    @Test
    fun contentPastItsSendLimitIsNotNotified() {
        handIn(startWithBeaconGroup(limitReached = true))
        waitFor { found.isNotEmpty() }

        assertEquals(listOf(41L to emptyList<String>()), found)
        assertEquals(emptyList<String>(), notified())
    }
}
