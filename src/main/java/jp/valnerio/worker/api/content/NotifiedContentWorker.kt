/*
 * Background job that asks the server for notified contents and caches the raw JSON reply. doWork
 * combines the stored API key and user id with paging, range and filter values from the work
 * input, posts them as a form body, and passes the reply to onPostExecute. Only a reply whose
 * status is ok is saved to shared preferences; every failure returns a FAILURE_REASON string.
 */
package jp.valnerio.worker.api.content

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.res.ids.AppConfig
import app.util2.HttpUtil
import app.util2.LogUtil
import dao.BbSettingsDao
import java.io.IOException
import java.net.URLEncoder
import jp.valnerio.manager.database.SQLiteManager
import org.json.JSONObject
import prefs.PreferenceStringDelegate

class NotifiedContentWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {
    companion object {
        const val NAME = "jp.valnerio.worker.api.content.NotifiedContentWorker"
        private const val TAG = "NotifiedContentWorker"
    }

    private val pref = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Property delegate backed by default shared preferences under AppConfig.getResponseKey();
     * assigning it persists the string.
     */
    var notifiedContentResponse by PreferenceStringDelegate(pref, AppConfig.getResponseKey(), "")

    init {
        // Runs when the worker is constructed, so it precedes the settings read through
        // BbSettingsDao in doWork.
        SQLiteManager.init(context)
    }

    @Throws(IOException::class)
    override fun doWork(): Result {
        LogUtil.logDebug(TAG, "通知コンテンツ取得開始")
        val bbSettings = BbSettingsDao.getInstance().getBbSettings()

        //パラメータ取得
        val sendCategory = inputData.getInt(NotifiedContentInputKeys.SEND_CATEGORY.key, 0)
        // Absent input values fall back to 0 for the integers and null for the strings.
        val page = inputData.getInt(NotifiedContentInputKeys.PAGE.key, 0)
        val pageSize = inputData.getInt(NotifiedContentInputKeys.PAGE_SIZE.key, 0)
        val from = inputData.getString(NotifiedContentInputKeys.FROM.key)
        val to = inputData.getString(NotifiedContentInputKeys.TO.key)
        val userIdType = inputData.getInt(NotifiedContentInputKeys.USER_ID_TYPE.key, 0)
        val extra = inputData.getString(NotifiedContentInputKeys.EXTRA.key)

        val apiKey = bbSettings.apiKey
        val userId = bbSettings.userId

        // The API key is checked first, so when both the key and the user id are missing only the
        // key is reported.
        if (apiKey.isEmpty()) {
            return Result.failure(
                Data.Builder().putString(NotifiedContentOutputKeys.FAILURE_REASON.key, "Not found API Key.").build()
            )
        } else if (userId == 0L) {
            return Result.failure(
                Data.Builder().putString(NotifiedContentOutputKeys.FAILURE_REASON.key, "Not found userId.").build()
            )
        }

        val param = StringBuilder().run {
            append("key=$apiKey")
            append("&userdevice_id=$userId")
            append("&send_category=$sendCategory")
            // Add page, page_size, from, to, user_id_type, extra
            append("&page=$page")
            append("&page_size=$pageSize")
            // A null value is sent as an empty parameter; encoding turns "a b&c" into "a+b%26c",
            // so the value cannot split the body.
            append("&from=${URLEncoder.encode(from ?: "", "UTF-8")}")
            append("&to=${URLEncoder.encode(to ?: "", "UTF-8")}")
            append("&user_id_type=$userIdType")
            append("&extra=${URLEncoder.encode(extra ?: "", "UTF-8")}")
            toString()
        }
        // the API key is masked so it never reaches the log
        LogUtil.logDebug(TAG, "param: ${param.replace(apiKey, "***")}")

        val response = HttpUtil.postParameter(AppConfig.getServerUrl(), param)
        return onPostExecute(response)
    }

    fun onPostExecute(response: JSONObject?) : Result {
        // A null response, or one whose data field is missing or not an object, yields null here
        // and is reported as a null body.
        val result = ResponseBody.fromJson(response)
        if (result == null) {
            return Result.failure(
                Data.Builder().putString(NotifiedContentOutputKeys.FAILURE_REASON.key, "response.body is null.").build()
            )
        }
        // The comparison ignores case, so "OK" also succeeds.
        return if (result.status.equals("ok", ignoreCase = true)) {
            // This overwrites any earlier cached reply; failed runs leave the previous value as it
            // was.
            notifiedContentResponse = response.toString()
            Result.success()
        } else {
            LogUtil.logDebug(TAG, "$response")
            return Result.failure(
                Data.Builder().putString(NotifiedContentOutputKeys.FAILURE_REASON.key, result.message).build()
            )
        }
    }


}
