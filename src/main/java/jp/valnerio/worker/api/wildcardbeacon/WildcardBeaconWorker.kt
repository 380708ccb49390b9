/*
 * Reports a detected beacon and the device location to a server from a WorkManager job and stores
 * what the server returns. doWork reads the API key, user id and authorization flag from the DAOs
 * and the beacon and location values from the input data. It fails early with a reason when any
 * credential is missing, and otherwise posts the values as form parameters. onPostExecute parses
 * the JSON reply, saves the returned contents and groups through GeoDao, and puts the beacon id
 * into the output. The database is set up in the constructor, so the DAOs can be used by the time
 * doWork runs.
 */
package jp.valnerio.worker.api.wildcardbeacon

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.local.LocalBbSettings
import app.local.UserStatus
import app.res.ids.AppConfig
import app.util2.HttpUtil
import app.util2.LibraryUtil
import app.util2.LogUtil
import dao.BbSettingsDao
import dao.GeoDao
import dao.UserStatusDao
import jp.valnerio.manager.database.SQLiteManager
import org.json.JSONObject

class WildcardBeaconWorker(private val context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    init {
        // Runs on every construction, before doWork reads settings through the DAOs.
        SQLiteManager.init(context)
    }

    override fun doWork(): Result {
        LogUtil.logTrace(TAG, "WildcardBeaconWorker.doWork() ワイルドカードビーコン取得開始")
        val settings: LocalBbSettings = BbSettingsDao.getInstance().getBbSettings()
        val status: UserStatus = UserStatusDao.getInstance().getUserStatus()
        val apikey: String = settings.apiKey
        val userId: Long = settings.userId

        // Any missing input entry falls back to an empty string or zero instead of failing, so a
        // job without location is sent with lat=0.0 and lng=0.0.
        val uuidString: String = inputData.getString(WildcardBeaconInputKeys.UUID.key) ?: ""
        val majorString: Int = inputData.getInt(WildcardBeaconInputKeys.MAJOR.key, 0)
        val minorString: Int = inputData.getInt(WildcardBeaconInputKeys.MINOR.key, 0)
        val rssiString: Int = inputData.getInt(WildcardBeaconInputKeys.RSSI.key, 0)
        val latlng: Double = inputData.getDouble(WildcardBeaconInputKeys.LATITUDE.key, 0.0)
        val lnglng: Double = inputData.getDouble(WildcardBeaconInputKeys.LONGITUDE.key, 0.0)
        val alt: Double = inputData.getDouble(WildcardBeaconInputKeys.ALTITUDE.key, 0.0)
        val address: String = inputData.getString(WildcardBeaconInputKeys.ADDRESS.key) ?: ""
        val acch: Double = inputData.getDouble(WildcardBeaconInputKeys.ACCURACY_HORIZONTAL.key, 0.0)
        val acca: Double = inputData.getDouble(WildcardBeaconInputKeys.ACCURACY_ALTITUDE.key, 0.0)
        val timelag: Int = inputData.getInt(WildcardBeaconInputKeys.TIMELAG.key, 0)
        val rssiUni: Double = inputData.getDouble(WildcardBeaconInputKeys.DETECTED_DISTANCE.key, 0.0)
        // The package name is sent as the finder value.
        val finderUrl = context.packageName

        // Checks run in this order, so a missing key is reported even when the user is also
        // unauthorized or has no user id.
        if (apikey.isEmpty()) {
            return Result.failure(workDataOf(WildcardBeaconOutputKeys.FAILURE_REASON.key to "Not found API Key."))
        }
        // Only the exact value 1 counts as authorized; 0 or any other value fails.
        if (status.apikeyAuthorized != 1) {
            return Result.failure(workDataOf(WildcardBeaconOutputKeys.FAILURE_REASON.key to "Not authrised."))
        }
        if (userId == 0L) {
            return Result.failure(workDataOf(WildcardBeaconOutputKeys.FAILURE_REASON.key to "Not found userId."))
        }

        // Doubles are written with Kotlin's toString, so a latitude of 35 becomes "lat=35.0".
        val params = "uuid=$uuidString&major=$majorString&minor=$minorString&rssi=$rssiString" +
                "&lat=$latlng&lng=$lnglng&address=$address&userdevice_id=$userId&key=" + apikey +
                "&alt=" + alt + "&acch=" + acch + "&acca=" + acca + "&timelag=" + timelag +
                "&detected_distance=" + rssiUni + "&finder=" + finderUrl
        // The API key is masked so it never reaches the log
        LogUtil.logTrace(TAG, "WildcardBeaconWorker param:" + params.replace("&key=$apikey", "&key=***"))

        // The response may be null; if ResponseBody.fromJson then gives null, the work fails with
        // "response.body is null.".
        val response: JSONObject? = HttpUtil.postParameter(AppConfig.wildcardBeaconUrl, params)

        return onPostExecute(response, uuidString, majorString, minorString, address, latlng, lnglng)
    }

    /**
     * Returns failure only when the body can't be parsed; every parsed reply ends in success, with
     * beacon id 0 when nothing was stored.
     */
    fun onPostExecute(response: JSONObject?, uuid: String,
                      majorString: Int, minorString: Int, address: String,
                      latlng: Double, lnglng: Double): Result {
        val body: ResponseBody = ResponseBody.fromJson(response) ?: return Result.failure(workDataOf(WildcardBeaconOutputKeys.FAILURE_REASON.key to "response.body is null."))
        // Matches "ok" in any case, such as "OK".
        if (body.status.equals("ok", ignoreCase = true)) {
            val data = body.data
            LogUtil.logTrace(TAG, "WildcardBeaconWorker.onPostExecute data:$data")

            if (data != null) {
                val geoDao = GeoDao.getInstance()
                geoDao.saveContents(data.contents)
                geoDao.saveUserGroups(data.usergroups)
                geoDao.saveBeaconGroups(data.groups)

                // Receives the whole data object along with the beacon identifiers and address
                // sent in the request.
                geoDao.saveFoundBeacon(uuid, majorString, minorString, address, data)

                LogUtil.logDebug(TAG, "ワイルドカードビーコン取得終了")

                return Result.Success(workDataOf(WildcardBeaconOutputKeys.SUCCESS_BEACON_ID.key to data.beaconId))
            }
        } else {
            // A reply that isn't "ok" is only logged and falls through to the success result
            // below.
            LogUtil.logDebug(TAG, "" + response)
        }
        // Beacon id 0 covers both a non-"ok" status and an "ok" reply without data; neither one is
        // retried.
        return Result.Success(workDataOf(WildcardBeaconOutputKeys.SUCCESS_BEACON_ID.key to 0))
    }

    companion object {
        const val NAME = "jp.valnerio.worker.api.apikey.WildcardBeaconWorker"

        private const val TAG = "WildcardBeaconWorker"
    }
}
