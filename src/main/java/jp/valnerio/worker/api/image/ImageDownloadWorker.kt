/*
 * A WorkManager Worker reads every content record from GeoDao. For each record with a non-empty
 * image URL, it resolves the URL and passes it with the content id to BbImageManager for download.
 */
package jp.valnerio.worker.api.image

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.util2.LibraryUtil
import app.util2.LogUtil
import dao.GeoDao
import jp.valnerio.manager.image.BbImageManager

 class ImageDownloadWorker(private val context: Context, workerParameters: WorkerParameters) : Worker (context, workerParameters){
    companion object {
        private const val TAG = "ImageDownloadWorker"
        const val NAME = "jp.valnerio.worker.api.image.ImageDownloadWorker"
    }
    override fun doWork(): Result {
        LogUtil.logDebug(TAG,  "画像ダウンロード処理実行")
        // 1.1 コンテンツデータの画像データを全て取得
        val allContents = GeoDao.getInstance().getAllContents()
        // 1.2 画像URLを持つコンテンツの画像をダウンロード
        for (content in allContents.filterNotNull()) {
            // This check skips records with a null or empty URL before any resolving is done.
            if(!content.contentImageUrl.isNullOrEmpty()) {
                BbImageManager.downloadImageIfNeeds(context, content.id, LibraryUtil.resolveUrl(content.contentImageUrl))
            }
        }
        // Success is reported in every case, since no download outcome is checked in the loop.
        return Result.success()
    }
}
