/*
 * Drives the SDK's geofence and location handling end to end under Robolectric. Each test resets
 * the SDK singletons, starts the test server and a synchronous WorkManager, registers a recording
 * delegate and puts a geofence group on the server, then waits until the geofence and location
 * managers run. A test copies the Intent the SDK saved in its PendingIntent, adds the extras a
 * Play Services client would attach, and broadcasts it. Results are read from the delegate's
 * lists, the titles in the shadow NotificationManager and the SDK's DAOs.
 */
package jp.valnerio.manager.geofence

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.LocationResult
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import dao.BbSettingsDao
import dao.GeoDao
import dao.UserStatusDao
import errors.BbErrorCode
import jp.valnerio.entities.coordination.ContentInfo
import jp.valnerio.entities.coordination.GroupInfo
import jp.valnerio.entities.coordination.UserGroupInfo
import jp.valnerio.manager.BbManager
import jp.valnerio.manager.IBbManager
import jp.valnerio.manager.beacon.BbBeaconManager
import jp.valnerio.manager.database.SQLiteManager
import jp.valnerio.manager.location.BbLocationManager
import jp.valnerio.manager.notification.BbNotificationManager
import jp.valnerio.receiver.GeofencingBroadcastReceiver
import jp.valnerio.receiver.LocationUpdatesBroadcastReceiver
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.Sdk

/**
 * Geofence events and locations, made here and handed to the PendingIntents the SDK gave the
 * Play Services location clients: a geofence entered has its content notified within the send
 * limits; a first location fetches the beacon list through BbManager, a later one enters a geofence.
 */
@RunWith(RobolectricTestRunner::class)
class GeofenceLocationTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each didBeaconFound call, kept as its id paired with its contents' titles; an entered
     * geofence is reported through this same callback, so the tests expect the fence id here, as
     * in 81 to "In the park".
     */
    private val found = mutableListOf<Pair<Long, List<String>>>()
    /**
     * Every location the delegate was given; the second test expects one entry per location it
     * hands in.
     */
    private val locations = mutableListOf<Location>()

    /**
     * Clearing the delegate keeps callbacks that arrive after the test out of this instance's
     * lists, and stopping Koin lets the next test's startup start a new context.
     */
    @After
    fun stopApp() {
        BbManager.getInstance(app).delegate = null
        stopKoin()
    }

    /**
     * Polls up to 300 times with a 20 ms sleep, about six seconds plus looper time, idling the
     * main looper before each check so work posted there can run; on timeout it returns quietly
     * and the assertion that follows reports the failure.
     */
    private fun waitFor(what: () -> Boolean) {
        for (i in 0 until 300) {
            ShadowLooper.idleMainLooper()
            if (what()) return
            Thread.sleep(20)
        }
    }

    /** The SDK started and monitoring, for a user the operator put in a group with geofence [fenceId] at 35.5/139.5 and content 510. */
    private fun startWithGeofenceGroup(fenceId: Long) {
        // Clears the static instance field of each listed SDK singleton by reflection, so
        // getInstance builds new ones bound to this test's Application; a class without a field of
        // that name would make getDeclaredField throw.
        for (c in listOf(BbManager::class.java, BbBeaconManager::class.java, BbNotificationManager::class.java,
            BbGeofenceManager::class.java, BbLocationManager::class.java)) {
            c.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        ServerApp.start()
        // With the SynchronousExecutor, enqueued work runs on the calling thread, so the workers
        // started by the SDK below finish inside the calls that enqueue them.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        SQLiteManager.init(app)
        // The user id is reset to 0 here, so the id read below for the group is the one the SDK
        // obtained during initialize.
        BbSettingsDao.getInstance().updateBbSettings(apiKey = "sdk-key", userId = 0L, agreementTimeStamp = System.currentTimeMillis())
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The delegate is set before monitoring starts, so no early callback is lost.
        BbManager.getInstance(app).delegate = object : IBbManager {
            override fun didBeaconFound(beaconId: Long, batteryLevel: Int, groupsList: List<GroupInfo>, userGroupsList: List<UserGroupInfo>, contentsList: List<ContentInfo>, extrasMap: Map<String, String>) {
                found += beaconId to contentsList.map { it.title }
            }
            override fun didBeaconExit(beaconId: Long, groupsList: List<GroupInfo>, userGroupsList: List<UserGroupInfo>, contentsList: List<ContentInfo>) {}
            override fun didUpdateLocations(location: Location) { locations += location }
            override fun notification(errorCode: BbErrorCode, errorMessage: String) {}
        }
        BbManager.getInstance(app).startMonitoring()
        BbManager.getInstance(app).initialize("sdk-key")
        // Idling runs what initialize posted to the main looper before the user id is read.
        ShadowLooper.idleMainLooper()
        // The group is stored on the server under the user id the SDK now has, so only this
        // device's group download receives it.
        Sdk.addToGroup(BbSettingsDao.getInstance().getBbSettings().userId, JsonObject().apply {
            addProperty("group_id", 32L); addProperty("name", "Park"); addProperty("group_type", 2)
            addProperty("content_ids", "510"); addProperty("conditional_content_ids", ""); addProperty("usergroup_ids", "")
            // The fence entry carries the fence id and the 35.5/139.5 centre that the tests rely
            // on.
            add("geofences", JsonArray().apply { add("$fenceId/35.5/139.5/0/200/0") })
        }, JsonObject().apply {
            addProperty("content_id", 510L); addProperty("content_title", "In the park"); addProperty("content_msg", "For you")
        })
        // A downloadgroupsExpires of 0 marks the stored groups as expired, so the task below
        // downloads them again and picks up the group just added.
        UserStatusDao.getInstance().updateUserStatus(downloadgroupsExpires = 0L)
        BbManager.getInstance(app).infrequentlyExecutedTask()
        ShadowLooper.idleMainLooper()
        // The broadcasts the tests send need the PendingIntents that these two managers register
        // once they run.
        waitFor { BbGeofenceManager.getInstance(app).isRunning && BbLocationManager.getInstance(app).isRunning }
    }

    /** The broadcast the SDK registered with a location client, as that client would send it. */
    private fun registered(receiver: Class<*>): Intent {
        // The Intent must have the same component, action and request code 0 as the one the SDK
        // registered for the lookup to match; FLAG_NO_CREATE returns null instead of creating one,
        // so the assertion fails if the SDK never registered it.
        val intent = Intent(app, receiver).setAction(receiver.name + ".action.PROCESS_UPDATES")
        val pendingIntent = PendingIntent.getBroadcast(app, 0, intent, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)
        assertNotNull(pendingIntent)
        // A copy is returned so the extras the test adds do not change the Intent kept in the
        // shadow.
        return Intent(shadowOf(pendingIntent).savedIntent)
    }

    private fun notified() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        .map { it.extras.getString("android.title") }

    @Test
    fun anEnteredGeofenceHasItsContentNotified() {
        startWithGeofenceGroup(81L)
        // The request id "81" equals the group's fence id, which is how the entered event is
        // reported as fence 81.
        val fence = Geofence.Builder().setRequestId("81").setCircularRegion(35.5, 139.5, 200f)
            .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build()
        // The geofence is marshalled into a Parcel, and those bytes go into the geofence list
        // extra, the form in which the event's geofences are read back.
        val parcel = Parcel.obtain().apply { (fence as Parcelable).writeToParcel(this, 0) }
        app.sendBroadcast(registered(GeofencingBroadcastReceiver::class.java)
            .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(parcel.marshall())))
        waitFor { found.isNotEmpty() }

        assertEquals(listOf(81L to listOf("In the park")), found)
        assertEquals(listOf("In the park"), notified())
    }

    @Test
    fun aFirstLocationFetchesTheBeaconListAndALaterOneEntersAGeofence() {
        startWithGeofenceGroup(82L)
        // Beacon 63 is placed at 35.0/139.0, the point of the first location handed in, so a list
        // fetched there includes it.
        Sdk.registerBeacon(JsonObject().apply {
            addProperty("beacon_id", 63L); addProperty("uuid", "B9407F30-F5F8-466E-AFF9-25556B57FE6D")
            addProperty("major", 1); addProperty("minor", 63); addProperty("latitude", 35.0); addProperty("longitude", 139.0)
            addProperty("is_targetbeacon", 1)
        })
        // No beacon list was fetched at a real location yet.
        UserStatusDao.getInstance().updateUserStatus(beaconUpdateLon = -1.0, beaconUpdateLat = -1.0)
        // Wraps one fused location with 10 m accuracy and the current time in a LocationResult and
        // broadcasts it to the location receiver's registered Intent.
        fun handIn(lat: Double, lng: Double) = app.sendBroadcast(registered(LocationUpdatesBroadcastReceiver::class.java)
            .putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(listOf(
                Location("fused").apply { latitude = lat; longitude = lng; accuracy = 10f; time = System.currentTimeMillis() }))))

        handIn(35.0, 139.0)
        // Waits for both the stored beacon and the delegate's location callback, since either may
        // arrive first.
        waitFor { GeoDao.getInstance().findTargetBeacon(63L) != null && locations.isNotEmpty() }
        assertEquals(63, GeoDao.getInstance().findTargetBeacon(63L)!!.minor)
        // The fetch position now holds 35.0 instead of the -1 set above, so the list counts as
        // fetched for this place.
        assertEquals(35.0, UserStatusDao.getInstance().getUserStatus().beaconUpdateLat, 0.0)

        // 35.5/139.5 is the fence centre, so this location is inside fence 82 and the fence is
        // entered from the location alone, with no geofence event sent.
        handIn(35.5, 139.5)
        waitFor { found.isNotEmpty() }
        assertEquals(listOf(82L to listOf("In the park")), found)
        assertEquals(listOf("In the park"), notified())
        assertEquals(2, locations.size)
    }
}
