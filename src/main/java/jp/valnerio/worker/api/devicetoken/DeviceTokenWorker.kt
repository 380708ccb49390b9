/*
 * Registers a device token with the server as a WorkManager job. doWork checks the retry limit,
 * then the stored API-key authorization and consent state, and reads the token from the input
 * data. It posts the token with the stored user id and API key, then hands the JSON reply to
 * onPostExecute, which turns it into a WorkManager Result. Unmet preconditions return retry so the
 * job runs again later, while a missing token or an error reply ends it with a failure reason.
 */
package jp.valnerio.worker.api.devicetoken

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.res.ids.AppConfig
import dao.BbSettingsDao
import dao.SdkConfigDao
import dao.UserStatusDao
import jp.valnerio.manager.database.SQLiteManager
import app.local.LocationState
import org.json.JSONObject
import app.util2.HttpUtil
import app.util2.LogUtil
import java.io.IOException

class DeviceTokenWorker constructor(
    private val context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {
    companion object {
        const val NAME =
            "jp.valnerio.worker.api.apikey.DeviceTokenWorker"
        private const val TAG = "DeviceTokenWorker"
    }

    /**
     * Runs at construction so the DAOs read in doWork have an initialized database.
     */
    init {
        // データベースの用意
        SQLiteManager.init(context)
    }

    @Throws(IOException::class)
    override fun doWork(): Result {

        LogUtil.logDebug(TAG, "デバイストークン登録開始")

        // runAttemptCount is 0 on the first run, so runs with counts 0 through 10 go ahead and the
        // twelfth run (count 11) fails with a reason instead of retrying again.
        if (runAttemptCount > 10) {
            val output = workDataOf(
                DeviceTokenOutputKeys.FAILURE_REASON.key to "Limit retry."
            )
            return Result.failure(output)
        }

        // BB保存情報の取得
        val bbSettings = BbSettingsDao.getInstance().getBbSettings()
        val userStatus = UserStatusDao.getInstance().getUserStatus()
        val sdkConfig: LocationState = SdkConfigDao.getInstance().getSdkConfig()

        // APIキー発行済みか確認
        if (userStatus.apikeyAuthorized != 1) {
            return Result.retry()
        }
        // 同意済もしくは同意不要か確認
        if (!(bbSettings.agreementTimeStamp > 0L || sdkConfig.isAgreementNotRequired)) {
            return Result.retry()
        }

        // デバイストークンを取得
        val deviceToken: String? = inputData.getString(DeviceTokenInputKeys.TOKEN.key)
        // Retrying cannot produce a token that was never passed in, so the job fails outright.
        if (deviceToken == null) {
            val output = workDataOf(
                DeviceTokenOutputKeys.FAILURE_REASON.key to "Not found token."
            )
            return Result.failure(output)
        }

        val param = "token=$deviceToken" +
                "&userdevice_id=${bbSettings.userId}" +
                "&key=${bbSettings.apiKey}"

        // Logs the same parameters as sent, with the token and key masked so they stay out of the
        // log.
        LogUtil.logDebug(TAG, "param: token=***&userdevice_id=${bbSettings.userId}&key=***")

        // URL
        val httpUtil = HttpUtil

        val uri = AppConfig.deviceTokenUrl

        val response = httpUtil.postParameter(uri, param)
        return onPostExecute(response)
    }

    fun onPostExecute(result: JSONObject?): Result {

        // A null reply, or one fromJson cannot parse, is treated as temporary and retried.
        val response = ResponseBody.fromJson(result) ?: return Result.retry()

        // Status is compared ignoring case, so "OK" and "ok" both succeed; any other value fails
        // with the server's message as the reason.
        when (response.status.equals("ok", ignoreCase = true)) {
            true -> {
                LogUtil.logDebug(TAG, "デバイストークン登録完了")
                return Result.success()
            }
            else -> {
                LogUtil.logDebug(TAG, "$result")
                val output: Data = workDataOf(DeviceTokenOutputKeys.FAILURE_REASON.key to response.message)
                return Result.failure(output)
            }
        }
    }
}
