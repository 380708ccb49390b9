/*
 * Registers the device with the server by API key as a WorkManager background job. doWork reads
 * the stored SDK settings and user status, gathers device, locale and permission state, posts it
 * form-encoded to AppConfig.apiUrl, and passes the JSON reply to onPostExecute. On an "ok" reply
 * the returned settings are saved and a returned user device id is stored. The key is marked
 * AUTHORIZED once a user id exists. Every failure puts a reason under
 * ApiKeyOutputKeys.FAILURE_REASON in the output data.
 */
package jp.valnerio.worker.api.apikey

import android.content.Context
import android.os.Build
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.res.ids.AppConfig
import apikey.ApiKeyStatus
import dao.BbSettingsDao
import dao.SdkConfigDao
import dao.UserStatusDao
import java.io.IOException
import java.net.URLEncoder
import jp.valnerio.manager.database.SQLiteManager
import jp.valnerio.manager.notification.BbNotificationManager
import org.json.JSONObject
import app.util2.HttpUtil
import app.util2.LibraryUtil
import app.util2.LogUtil
import app.util2.PermissionUtil

/**
 * APIキーを認証
 */
class ApiKeyWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    init {
        // Runs in the constructor, so it has happened before doWork reads settings through the
        // DAOs.
        SQLiteManager.init(context)
    }

    /**
     * APIキーを認証（バックグラウンド処理）
     */
    @Throws(IOException::class)
    override fun doWork(): Result {
        LogUtil.logDebug(TAG, "API\u30ad\u30fc\u8a8d\u8a3c\u958b\u59cb")

        val sdkSettings = BbSettingsDao.getInstance().getBbSettings()
        val userStatus = UserStatusDao.getInstance().getUserStatus()

        val key = sdkSettings.apiKey
        // Sends 1 while no user device id is stored (userId 0), so a device the server has not yet
        // given an id reports itself as new; any stored id gives 0.
        val newDevice = if (sdkSettings.userId == 0L) FLG_AUTHRISED else 0
        // Any agreement timestamp above zero counts as agreed: a timestamp of 0 sends 0, and a
        // stored time sends 1.
        val termsAgreed = if (sdkSettings.agreementTimeStamp > 0) FLG_AUTHRISED else 0
        val adid = LibraryUtil.getAdvertisingId(context)
        val model = LibraryUtil.getDeviceName()
        val manufacturer = Build.MANUFACTURER
        val os = "Android" + Build.VERSION.RELEASE
        val language = LibraryUtil.getLanguage2(context)
        val country = LibraryUtil.getCountry2(context)
        val sdk = AppConfig.sdkVersion
        // Sent as the enum's ordinal, so reordering the constants of the permission result type
        // changes the number the server receives.
        val locationEnabled = PermissionUtil.getLocationPermission(context).ordinal
        val bluetoothEnabled = if (LibraryUtil.isBluetoothEnabled()) FLG_AUTHRISED else 0
        val channelId = BbNotificationManager.getInstance(context).channelId
        val notificationEnabled = LibraryUtil.getNotificationChannelStatus(context, channelId)
        val userDeviceId = sdkSettings.userId
        val idfv = userStatus.appsetId

        // APIキーが設定されていない場合はエラー終了
        if (key.isEmpty()) {
            // All values above are gathered before this check, but nothing is posted when the key
            // is empty.
            val outputData = workDataOf(
                ApiKeyOutputKeys.FAILURE_REASON.key to "Not found API Key."
            )
            return Result.failure(outputData)
        }
        // Only manufacturer, model and os go through encode; the other values are inserted
        // unescaped, so any '&', '=' or space in them would break the form. For example, os is
        // "Android" plus the release string, such as "Android14".
        val postContent = "key=$key" + "&newdevice=$newDevice" + "&adid=$adid" + "&manufacturer=${encode(manufacturer)}" + "&model=${encode(model)}" + "&os=${encode(os)}" + "&language=$language" + "&country=$country" + "&sdk=$sdk" + "&terms_agreed=$termsAgreed" + "&location_enabled=$locationEnabled" + "&bluetooth_enabled=$bluetoothEnabled" + "&notification_enabled=$notificationEnabled" +
                "&user_device_id=$userDeviceId&idfv=$idfv"
        // The reply may be null; onPostExecute turns that into a failure.
        val jsonObject = HttpUtil.postParameter(AppConfig.apiUrl, postContent)
        return onPostExecute(jsonObject)
    }

    /**
     * レスポンスデータを処理
     *
     * @param jsonObject : レスポンスのJSON
     * @return 処理結果
     */
    fun onPostExecute(jsonObject: JSONObject?): Result {
        // Null when the reply is null or has no parseable "data" object.
        val body = ResponseBody.fromJson(jsonObject)
        if (body == null) {
            val outputData = workDataOf(
                ApiKeyOutputKeys.FAILURE_REASON.key to "response.body is null."
            )
            return Result.failure(outputData)
        }

        // ステータスOK
        if (body.status.equals("ok", ignoreCase = true)) {
            // Matching ignores case, so "OK" and "Ok" also take this branch.
            LogUtil.logTrace(TAG, "ApiKeyWorker.onPostExecute data:" + body.data)
            // Applies the returned settings before the user id check below, so they are stored
            // even when no id comes back.
            SdkConfigDao.getInstance().updateFromResponse(body.data)

            // userdevice_idが返ってきたときはSDK設定に保存する
            if (body.data.userDeviceId != null && body.data.userDeviceId > 0) {
                BbSettingsDao.getInstance().updateBbSettings(body.data.userDeviceId)
                LogUtil.logDebug("BbManagedService", "userdevice_id: " + body.data.userDeviceId)
            }
            // Reads the settings again so an id saved just above counts; a success that brings no
            // id and finds none stored still returns success but leaves the key status unchanged.
            if (BbSettingsDao.getInstance().getBbSettings().userId > 0) {
                LogUtil.logTrace(TAG, "API\u30ad\u30fc\u3092\u8a8d\u8a3c\u6e08\u307f\u3068\u3057\u3066\u8a18\u9332")

                UserStatusDao.getInstance().updateUserStatus(apiKeyStatus = ApiKeyStatus.AUTHORIZED)
            }
            return Result.success()
        } else {
            // ステータスがOK以外の場合はエラー理由を返す
            LogUtil.logDebug(TAG, "" + jsonObject)
            // The server's message becomes the failure reason the caller reads from the output
            // data.
            val outputData = workDataOf(
                ApiKeyOutputKeys.FAILURE_REASON.key to body.message
            )
            return Result.failure(outputData)
        }
    }

    /**
     * Percent-encodes as UTF-8 form data, turning spaces into '+'; a null value becomes the text
     * "null" through toString.
     */
    private fun encode(value: Any?): String = URLEncoder.encode(value.toString(), "UTF-8")

    companion object {
        // Matches the worker's fully qualified class name as a fixed string.
        const val NAME: String = "jp.valnerio.worker.api.apikey.ApiKeyWorker"

        private const val TAG = "ApiKeyWorker"

        // 許可
        private const val FLG_AUTHRISED = 1
    }
}
