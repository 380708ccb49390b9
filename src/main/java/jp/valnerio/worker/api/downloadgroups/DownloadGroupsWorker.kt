/*
 * Fetches download-group data from the server as a WorkManager job and replaces the local copy
 * with it. doWork checks, in order, that an API key exists, the key is authorized, a device id is
 * stored and the stored expiry has passed. Each unmet check ends the job with a failure reason
 * rather than a retry. Otherwise it posts the key and device id and passes the JSON reply to
 * onPostExecute. On an ok status, onPostExecute clears the stored download-group data, saves
 * contents, user groups and groups, and records the new expiry.
 */
package jp.valnerio.worker.api.downloadgroups

import app.res.ids.AppConfig
import dao.BbSettingsDao
import dao.GeoDao
import dao.UserStatusDao
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import android.content.Context
import jp.valnerio.manager.database.SQLiteManager
import org.json.JSONObject
import app.util2.HttpUtil
import app.util2.LogUtil
import java.io.IOException

class DownloadGroupsWorker constructor(
    private val context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    companion object {
        const val NAME =
            "jp.valnerio.worker.api.apikey.DownloadGroupsWorker"
        private const val TAG: String = "DownloadGroupsWorker"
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

        LogUtil.logTrace(
                TAG,
                "DownloadGroupsWorker.doWork() DLグループ情報取得開始")

        // BB保存情報の取得
        val bbSettings = BbSettingsDao.getInstance().getBbSettings()
        val userStatus = UserStatusDao.getInstance().getUserStatus()

        val apiKey = bbSettings.apiKey
        val userId = bbSettings.userId

        if (apiKey.isEmpty()) {
            LogUtil.logDebug(TAG, "Not found API Key.")
            val output = workDataOf(
                DownloadGroupsOutputKeys.FAILURE_REASON.key to "Not found API Key."
            )
            return Result.failure(output)
        }

        if (userStatus.apikeyAuthorized != 1) {
            LogUtil.logDebug(TAG, "Not authorized.")
            val output = workDataOf(
                DownloadGroupsOutputKeys.FAILURE_REASON.key to "Not authorized."
            )
            return Result.failure(output)
        }

        // The code treats a userId of 0 as an unregistered device, leaving no id to send.
        if (bbSettings.userId == 0L) {
            LogUtil.logDebug(TAG, "Not register device.")
            val output = workDataOf(
                DownloadGroupsOutputKeys.FAILURE_REASON.key to "Not register device."
            )
            return Result.failure(output)
        }

        // Expiry is compared in seconds. With now at 1000 s and downloadgroupsExpires at 1500, the
        // fetch is skipped and reported as a failure; once now reaches 1500 it proceeds.
        if (System.currentTimeMillis() / 1000 < userStatus.downloadgroupsExpires) {
            LogUtil.logDebug(TAG, "expires前なのでskip")
            val output = workDataOf(
                DownloadGroupsOutputKeys.FAILURE_REASON.key to "skip (now < expires)"
            )
            return Result.failure(output)
        }

        val param = "key=$apiKey&userdevice_id=$userId"

        // URL
        val httpUtil = HttpUtil

        val uri = AppConfig.downloadGroupsUrl

        val response = httpUtil.postParameter(uri, param)

        return onPostExecute(response)
    }

    fun onPostExecute(result: JSONObject?): Result {

        // Unlike the device-token worker, a null or unparsable reply ends the job with a failure
        // rather than a retry.
        val response = ResponseBody.fromJson(result)
                ?: return Result.failure(
                        workDataOf(DownloadGroupsOutputKeys.FAILURE_REASON.key to "response.body is null.")
                    )

        when (response.status.equals("ok", ignoreCase = true)) {
            true -> {
                LogUtil.logDebug(TAG, "onPostExecute data:" + response.data)

                // If the reply carries no data, nothing is stored and the expiry stays unchanged,
                // yet the job still reports success.
                response.data?.also {
                    val dao = GeoDao.getInstance()
                    // Clearing comes before the three saves; reversing the order would delete the
                    // data just written.
                    GeoDao.getInstance().deleteDownloadGroupData()
                    dao.saveContents(it.contents)
                    dao.saveUserGroups(it.usergroups)
                    dao.saveDownloadGroups(it.groups)

                    //更新時間を保存
                    UserStatusDao.getInstance().updateUserStatus(
                            downloadgroupsExpires = it.expires
                    )
                }

                return Result.success()
            }
            else -> {
                // The raw reply is logged before the job fails with the server message as the
                // reason.
                LogUtil.logDebug(TAG, "$result")
                val output: Data = workDataOf(DownloadGroupsOutputKeys.FAILURE_REASON.key to response.message)
                return Result.failure(output)
            }
        }
    }
}
