/*
 * Checks which stored contents have reached their send limit and records them in the local
 * database, running as a WorkManager job. doWork validates the stored API key and device id and
 * skips the run while the stored expiry is still in the future. It then splits the content ids
 * into batches and posts each batch through requestCheckContentSendLimit. onPostExecute parses
 * each reply and appends the ids flagged as exceeded to exceededLimitContentIdsTmp, which doWork
 * writes to the database only after every batch succeeds. While a companion flag is set, a new run
 * returns failure instead of batching.
 */
package jp.valnerio.worker.api.contentsendlimit

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.res.ids.AppConfig
import dao.BbSettingsDao
import dao.GeoDao
import dao.UserStatusDao
import java.io.IOException
import jp.valnerio.manager.BbManager
import jp.valnerio.manager.database.SQLiteManager
import jp.valnerio.manager.notification.BbNotificationManager
import app.local.LocalBbSettings
import app.local.LocalContents
import org.json.JSONObject
import app.util2.HttpUtil
import app.util2.LogUtil

class ContentSendLimitWorker(private val context: Context, workerParameters: WorkerParameters): Worker(context, workerParameters) {
    companion object {
        const val NAME: String = "jp.valnerio.worker.api.ContentSendLimitWorker"
        private const val TAG = "ContentSendLimitWorker"
        /**
         * Shared by every instance in the process. It is set just before batching and cleared when
         * a batch fails or after the database update; while it is true, doWork returns failure
         * with the reason "updating.".
         */
        var isUpdatingExceededContentIds = false
    }

    private val bbManager: BbManager = BbManager.getInstance(context)
    private val notificationManager: BbNotificationManager = BbNotificationManager.getInstance(context)
    private var userId: Long = 0

    @Throws(IOException::class)
    override fun doWork(): Result {
        LogUtil.logDebug(TAG, "配信上限情報取得開始")
        val bbSettings: LocalBbSettings = BbSettingsDao.getInstance().getBbSettings()
        val key: String = bbSettings.apiKey
        // The settings' userId is sent to the API as userdevice_id, and 0 is treated as missing.
        val deviceId: Long = bbSettings.userId

        // apiKey の存在確認
        if (key.isEmpty()) {
            return Result.failure(
                workDataOf(ContentSendLimitOutputKeys.FAILURE_REASON.key to "Not found API Key.")
            )
        }


        // deviceId の存在確認
        if (deviceId == 0L) {
            return Result.failure(
                workDataOf(ContentSendLimitOutputKeys.FAILURE_REASON.key to "Not found userId.")
            )
        }



        // Null entries from the DAO are dropped and only the ids are kept, in DAO order.
        val contents: List<LocalContents> = GeoDao.getInstance().getAllContents().filterNotNull()
        val ids: MutableList<Long> = ArrayList()
        for (content in contents) {
            ids.add(content.id)
        }

        if (ids.isEmpty()) {
            return Result.success()
        }

        val userStatusDao: UserStatusDao = UserStatusDao.getInstance()

        // ユーザーステータス情報取得
        val userStatus = userStatusDao.getUserStatus()

        // Despite its name, this holds the current time in epoch seconds. With now at 1000 and a
        // stored expiry of 1200, the run ends with success and sends no request.
        val expiresInEpochSecond = (System.currentTimeMillis() / 1000L)
        if (expiresInEpochSecond < userStatus.contentSendLimitExpires) {
            return Result.success()
        }

        if (ContentSendLimitWorker.isUpdatingExceededContentIds) {
            return Result.failure(
                workDataOf(ContentSendLimitOutputKeys.FAILURE_REASON.key to "updating.")
            )
        }

        ContentSendLimitWorker.isUpdatingExceededContentIds = true
        // Clearing here makes sure only this run's results reach the database.
        exceededLimitContentIdsTmp.clear()
        var offset = 0
        while (offset < ids.size) {
            LogUtil.logDebug(TAG, "offset: $offset")
            // count が end (last index。実際のIndexはend-1になる) を超えないように調整
            val for_start = offset
            // The batch end is clamped to the list size. With 250 ids and a batch size of 100, the
            // sublists are 0–100, 100–200 and 200–250, and the loop stops when offset reaches 300.
            // A batch size of 0 gives an end of 0 and breaks out instead of looping forever.
            var for_end = if ((offset + AppConfig.extraKeyNames.batchSize > ids.size)) {
                ids.size - offset
            } else {
                AppConfig.extraKeyNames.batchSize
            }
            if (for_end == 0) break
            for_end += offset


            LogUtil.logDebug(TAG, "count: ${for_end-offset}")
            // Each sublist is a view of ids. A non-success result from the request clears the flag
            // and fails the whole run without touching the database.
            val sublist = ids.subList(for_start, for_end)
            // 現在のオフセットでクエリ実行
            val ret = requestCheckContentSendLimit(key, deviceId, sublist)

            // エラー発生
            if (ret != Result.success()) {
                // 中断
                ContentSendLimitWorker.isUpdatingExceededContentIds = false

                // エラー終了
                return Result.failure(
                    workDataOf(ContentSendLimitOutputKeys.FAILURE_REASON.key to "error. $ret")
                )
            }

            // 次のバッチへ移動
            offset += AppConfig.extraKeyNames.batchSize
        }

        // Reached only after every batch succeeded. The collected ids, possibly none, are then
        // passed to replaceExceededLimitContents.
        LogUtil.logDebug(TAG, "exceededLimitContentIdsTmp: $exceededLimitContentIdsTmp")

        // 取得したIdsでDB更新
        GeoDao.getInstance().replaceExceededLimitContents(exceededLimitContentIdsTmp)

        ContentSendLimitWorker.isUpdatingExceededContentIds = false
        return Result.success()
    }

    /**
     * Turns one API reply into a Result. A null or unparseable reply fails. Status "ok" in any
     * letter case succeeds and adds every content id whose limitEexceeded is true to
     * exceededLimitContentIdsTmp. Any other status fails, with the reply's message as the reason.
     */
    fun onPostExecute(params: JSONObject?): Result {
        // 出力結果の取得
        val responseBody: ResponseBody? = ResponseBody.fromJson(params)

        // 出力結果のnull確認
        if (responseBody == null) {
            // エラー処理

            return Result.failure(
                workDataOf(ContentSendLimitOutputKeys.FAILURE_REASON.key to "response.body is null.")
            )
        }

        // A reply without data or send_limits still counts as success and adds nothing.
        if (responseBody.status.equals("ok", true)) {
            // APIの実行が正常終了した場合、送信上限を超えたIDを収集する。
            for (info in responseBody.data?.sendLimits ?: emptyList()) {
                // 上限を超えたものを取得
                if (!info.limitEexceeded) continue
                exceededLimitContentIdsTmp.add(info.contentId)
            }

            return Result.success()
        } else {
            LogUtil.logDebug(TAG, "" + params)
            return Result.failure(
                workDataOf(ContentSendLimitOutputKeys.FAILURE_REASON.key to responseBody.message)
            )
        }
    }

    @Throws(IOException::class)
    fun requestCheckContentSendLimit(key: String, userId: Long, contentIds: List<Long>): Result {
        // Builds a form body such as key=<key>&userdevice_id=42&content_ids=3,5,8, with ids joined
        // by commas and nothing URL-encoded here. Stripping the key prefix makes the log line
        // start at "&userdevice_id=".
        var postDataParams = "key=" + key
        postDataParams += "&userdevice_id=" + userId
        postDataParams += "&content_ids=" + contentIds.joinToString(",")
        // API キーはログに出さない
        LogUtil.logDebug(TAG, "requestCheckContentSendLimit param: " + postDataParams.removePrefix("key=" + key))

        // The parsed JSON reply, or null, goes straight to onPostExecute, which decides this
        // batch's result.
        val resJson = HttpUtil.postParameter(AppConfig.extraKeyNames.getSendLimitUrl(), postDataParams)

        return onPostExecute(resJson)
    }

    private var key: String = ""
    /**
     * Accumulates exceeded ids across all batches of one run and is read once, after the last
     * batch.
     */
    private var exceededLimitContentIdsTmp: MutableList<Long> = ArrayList()
    private var latitude: Double = .0
    private var longitude: Double = .0

    /**
     * Runs at construction, after the property initializers above, so SQLiteManager is initialized
     * before doWork is called.
     */
    init {
        SQLiteManager.init(context)
    }
}
