/*
 * Runs as a WorkManager job that fetches the user's status from the server and stores it locally.
 * doWork checks the stored API key and authorisation flag before any network call, posts the key,
 * and hands the parsed JSON to onPostExecute. An ok response updates the SDK config and user
 * status rows. Every other outcome returns failure with a reason string under the FAILURE_REASON
 * output key.
 */
package jp.valnerio.worker.api.userstatus

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.res.ids.AppConfig
import dao.BbSettingsDao
import dao.SdkConfigDao
import dao.UserStatusDao
import java.io.IOException
import jp.valnerio.manager.database.SQLiteManager
import app.local.UserStatus
import org.json.JSONObject
import app.util2.HttpUtil
import app.util2.LogUtil

class UserStatusWorker(private val context: Context, workerParameters: WorkerParameters) : Worker(context , workerParameters) {

    companion object {
        const val NAME = "jp.valnerio.worker.api.apikey.UserStatusWorker"
        private const val TAG = "UserStatusWorker"
    }

    /**
     * Runs at construction, so the database manager is initialised before doWork reads any DAO.
     */
    init {
        SQLiteManager.init(context)
    }

    @Throws(IOException::class)
    override fun doWork(): Result {
        LogUtil.logDebug(TAG, "ユーザーステータス取得開始")

        val localBbSettings = BbSettingsDao.getInstance().getBbSettings()
        val userStatus: UserStatus = UserStatusDao.getInstance().getUserStatus()

        // An empty key stops here without any network call; callers read the reason from the
        // failure output Data.
        if (localBbSettings.apiKey.isEmpty()) {
            val errorPair: Pair<String, String> = UserStatusOutputKeys.FAILURE_REASON.key to "Not found API Key."
            val output: Data = Data.Builder()
                .putString(errorPair.first, errorPair.second)
                .build()
            return Result.failure(output)
        }

        // Only the exact value 1 counts as authorised; 0 or any other value fails.
        if (userStatus.apikeyAuthorized != 1) {
            val errorPair: Pair<String, String> = UserStatusOutputKeys.FAILURE_REASON.key to "Not authrised."
            val output: Data = Data.Builder()
                .putString(errorPair.first, errorPair.second)
                .build()
            return Result.failure(output)
        }

        // The key is sent as a single form pair; for example, a key abc123 gives the body
        // key=abc123.
        val params = "key=" + localBbSettings.apiKey
        return onPostExecute(HttpUtil.postParameter(AppConfig.getUserStatusUrl() , params))
    }

    /**
     * A null or unreadable response maps to failure. The status is compared case-insensitively, so
     * OK also succeeds.
     */
    fun onPostExecute(json: JSONObject?): Result {
        val body: ResponseBody? = ResponseBody.fromJson(json)
        if (body == null) {
            val errorPair: Pair<String, String> = UserStatusOutputKeys.FAILURE_REASON.key to "response.body is null."
            val output: Data = Data.Builder()
                .putString(errorPair.first, errorPair.second)
                .build()
            return Result.failure(output)
        }

        if (body.status.equals("ok", ignoreCase = true)) {
            val data: ResponseData? = body.data
            LogUtil.logDebug(TAG, "onPostExecute data:" + data)

            SdkConfigDao.getInstance().updateFromUserStatus(data!!)

            UserStatusDao.getInstance().updateUserStatus(
                userStatus = data.userStatus,
                lastCheckUserStatusTime = System.currentTimeMillis()
            )

            LogUtil.logDebug(TAG, "ユーザーステータス取得完了")
            return Result.success()

        } else {
            LogUtil.logDebug(TAG, "" + json)
            // The server message may be null, in which case the stored output value is null too.
            val errorPair: Pair<String, String?> = UserStatusOutputKeys.FAILURE_REASON.key to body.message
            val output: Data = Data.Builder()
                .putString(errorPair.first, errorPair.second)
                .build()
            return Result.failure(output)
        }
    }
}
