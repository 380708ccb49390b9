/*
 * Runs as a WorkManager job that refreshes content info for the content IDs passed in its input
 * data. doWork reads settings, user status and SDK config from their DAOs. It then checks the API
 * key, authorization, user ID and terms agreement, in that order. At the first check that fails it
 * returns a failure whose output data carries a reason string. Once every check passes, each ID is
 * handed to BbNotificationManager.updateContentInfo, and the job reports success, including when
 * no IDs were supplied.
 */
package jp.valnerio.worker.api.contentinfo

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.util2.LogUtil
import dao.BbSettingsDao
import dao.SdkConfigDao
import dao.UserStatusDao
import jp.valnerio.manager.database.SQLiteManager
import jp.valnerio.manager.notification.BbNotificationManager

// ================================================== //
/**
 * コンテンツ情報更新ワーカークラス.
 * @param context アプリケーションコンテキスト.
 * @param workerParameters ワーカーパラメータ.
 */
// ================================================== //
class ContentInfoWorker(

    private val context: Context,

    workerParameters: WorkerParameters
) : Worker(
    context,
    workerParameters
) {

    companion object {

        /** ワーカークラス名. */
        @JvmField val NAME: String = ContentInfoWorker::class.java.name

        /** ログ用タグ. */
        private val TAG: String = ContentInfoWorker::class.java.simpleName
    }

    /**
     * Runs at construction, so the database manager is set up before doWork reads through the
     * DAOs.
     */
    init {

        // データベースマネージャーを初期化.
        SQLiteManager.init(context)
    }

    //--------------------------------------------------
    // Override methods.
    //--------------------------------------------------

    /**
     * <p>ワーカーの処理です。</p>
     *
     * @return ListenableWorker.Result
     */
    override fun doWork(): Result {

        // ログを出力します.
        LogUtil.logDebug(TAG, "コンテンツ情報更新開始")

        // 設定情報を取得します.
        val settings = BbSettingsDao.getInstance().getBbSettings()

        // ユーザーステータスを取得します.
        val status = UserStatusDao.getInstance().getUserStatus()

        // SDK設定を取得します.
        val config = SdkConfigDao.getInstance().getSdkConfig()

        // The check order decides the reported reason: with an empty key and an unauthorized
        // status, the output holds only "Not found API Key.". The terms check fails only when the
        // agreement timestamp is 0 and the config is also not agreed, so either one alone lets the
        // work go on.
        val apiKey = settings.apiKey

        //  ログイン ID を取得します.
        val userId = settings.userId

        // 入力データを確認します.
        if (apiKey.isEmpty()) {

            // APIキーがない場合.

            return Result.failure(

                // 出力データを構築します.
                Data.Builder().apply {

                    // 失敗理由を設定します.
                    put(ContentInfoOutputKeys.FAILURE_REASON.key, "Not found API Key.")

                }.build()
            )
        }

        // ステータスを確認します.
        if (status.apikeyAuthorized != 1) {

            // 未認証の場合.

            return Result.failure(

                // 出力データを構築します.
                Data.Builder().apply {

                    // 失敗理由を設定します.
                    put(ContentInfoOutputKeys.FAILURE_REASON.key, "Not authrised.")

                }.build()
            )
        }

        // ログイン ID を確認します.
        if (userId == 0L) {

            // ログイン ID 未設定の場合.

            return Result.failure(

                // 出力データを構築します.
                Data.Builder().apply {

                    // 失敗理由を設定します.
                    put(ContentInfoOutputKeys.FAILURE_REASON.key, "Not found userId.")

                }.build()
            )
        }

        // 利用規約の同意状態は設定情報の同意日時と SdkConfig の両方を参照する
        if (settings.agreementTimeStamp == 0L && !config.isAgreed()) {

            // 利用規約に同意していない場合.

            return Result.failure(

                // 出力データを構築します.
                Data.Builder().apply {

                    // 失敗理由を設定します.
                    put(ContentInfoOutputKeys.FAILURE_REASON.key, "Not agree to the terms.")

                }.build()
            )
        }

        // コンテンツID群を取得します.
        val contentIds = inputData.getLongArray(ContentInfoInputKeys.CONTENTIDS.key)

        // 空判定します.
        if (contentIds != null && contentIds.isNotEmpty()) {

            // IDs are processed in array order, and the return value of updateContentInfo is not
            // inspected, so the result is success whatever each update does. A null or empty ID
            // array skips this loop and also ends in success.
            for (contentId in contentIds) {

                // コンテンツ情報を更新します.
                BbNotificationManager.getInstance(context = context)

                    .updateContentInfo(

                        apiKey = apiKey,

                        userId = userId,

                        contentId = contentId

                    )
            }

            // 成功を返します.
            return Result.success()
        }

        // 成功を返します.
        return Result.success()
    }
}
