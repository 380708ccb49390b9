/*
 * Sends two extra strings from the worker's input data to AppConfig.apiUrl as a form-encoded POST,
 * and stores them locally once the server answers "ok". doWork checks its preconditions in order:
 * API key, authorization flag, user id, then both inputs. It returns failure with the matching
 * RegisterExtraInfoFailureReason key at the first check that fails, so no request is sent.
 * onPostExecute turns the JSON reply into a ResponseBody and fails with the server's message on
 * any non-ok status. On success it saves the extras to BbSettings and clears
 * UserStatus.changedExtra.
 */
package jp.valnerio.worker.api.registerextrainfo

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.res.ids.AppConfig
import app.util2.HttpUtil
import app.util2.LogUtil
import dao.BbSettingsDao
import dao.UserStatusDao
import jp.valnerio.manager.database.SQLiteManager
import org.json.JSONObject
import java.net.URLEncoder

class RegisterExtraInfoWorker(private val context: Context, parameters: WorkerParameters) : Worker(context, parameters) {
    companion object {
        private const val TAG = "RegisterExtraInfoWorker"
        const val NAME = "jp.valnerio.worker.api.apikey.RegisterExtraInfoWorker"
    }

    init {
        // Initialised here because doWork reads BbSettingsDao and UserStatusDao straight away.
        SQLiteManager.init(context)
    }

    override fun doWork(): Result {
        LogUtil.logDebug(TAG, "Extra Info 送信開始")

        val bbSettings = BbSettingsDao.getInstance().getBbSettings()
        val userStatus = UserStatusDao.getInstance().getUserStatus()

        val apiKey = bbSettings.apiKey
        if (apiKey.isEmpty()) {
            return Result.failure(workDataOf(RegisterExtraInfoOutputKeys.FAILURE_REASON.key to RegisterExtraInfoFailureReason.NO_API_KEY.key))
        }

        // 認証されていなければ失敗
        if (userStatus.apikeyAuthorized != 1) {
            return Result.failure(workDataOf(RegisterExtraInfoOutputKeys.FAILURE_REASON.key to RegisterExtraInfoFailureReason.NOT_AUTHORIZED.key))
        }

        val userId = bbSettings.userId
        // A user id of 0 is treated as not yet assigned.
        if (userId == 0.toLong()) {
            return Result.failure(workDataOf(RegisterExtraInfoOutputKeys.FAILURE_REASON.key to RegisterExtraInfoFailureReason.NO_USER_ID.key))
        }

        // Only a missing key fails with EMPTY_EXTRA; an empty string is accepted and sent as an
        // empty value.
        val extra1 = inputData.getString(RegisterExtraInfoInputKeys.EXTRA1.key) ?: return Result.failure(workDataOf(RegisterExtraInfoOutputKeys.FAILURE_REASON.key to RegisterExtraInfoFailureReason.EMPTY_EXTRA.key))
        val extra2 = inputData.getString(RegisterExtraInfoInputKeys.EXTRA2.key) ?: return Result.failure(workDataOf(RegisterExtraInfoOutputKeys.FAILURE_REASON.key to RegisterExtraInfoFailureReason.EMPTY_EXTRA.key))

        // Extra values are URL-encoded. For example, user 42 with extras "a" and "b" gives
        // userdevice_id=42&key=<apiKey>&extra1=a&extra2=b.
        val paramStr = "userdevice_id=${userId}&key=${apiKey}&" +
                       "extra1=${URLEncoder.encode(extra1, "UTF-8")}&extra2=${URLEncoder.encode(extra2, "UTF-8")}"

        // APIキーはログに出さない
        LogUtil.logDebug(TAG, "param: " + paramStr.replace("key=${apiKey}", "key=***"))
        return onPostExecute(HttpUtil.postParameter(AppConfig.apiUrl, paramStr), extra1, extra2)
    }
    
    private fun onPostExecute(json: JSONObject?, extraInfo1: String, extraInfo2: String): Result {
        // A null reply from postParameter, or a parse error inside fromJson, both end up here as
        // EMPTY_RESPONSE.
        val responseBody = ResponseBody.fromJson(json) ?: return Result.failure(workDataOf(RegisterExtraInfoOutputKeys.FAILURE_REASON.key to RegisterExtraInfoFailureReason.EMPTY_RESPONSE.key))

        // The comparison ignores case, so "OK" and "Ok" also count as success.
        if (!responseBody.status.equals("ok", ignoreCase = true)) {
            LogUtil.logDebug(TAG, json.toString()) // 送信に失敗した場合、サーバーの応答を記録
            return Result.failure(workDataOf(RegisterExtraInfoOutputKeys.FAILURE_REASON.key to responseBody.message))
        }

        LogUtil.logDebug(TAG, "Extra Info 送信成功")
        // The raw, unencoded extras are stored, not the URL-encoded forms that were sent.
        BbSettingsDao.getInstance().updateBbSettings(extra1 = extraInfo1, extra2 = extraInfo2)

        // The flag is written only when it is set, which avoids a database update when it is
        // already false.
        if (UserStatusDao.getInstance().getUserStatus().changedExtra)
            UserStatusDao.getInstance().updateUserStatus(changedExtra = false)

        return Result.success()
    }

}
