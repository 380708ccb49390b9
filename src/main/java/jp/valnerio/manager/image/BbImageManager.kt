/*
 * Caches images per content ID as files in an app-specific external folder and builds a square
 * thumbnail from them. getImage first calls downloadImageIfNeeds, which fetches the URL only when
 * no cached file exists and the network is up, then calls loadImage, which decodes the file, crops
 * it and squares it. Every path is built from the shared imageDir, so initialize must run first;
 * otherwise file names begin with just "/". deleteImage removes all cached files for one content
 * ID.
 */
package jp.valnerio.manager.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import app.util2.LibraryUtil
import app.util2.LogUtil
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FilenameFilter
import java.net.URL
import java.net.URLEncoder
import kotlin.math.roundToInt

internal class BbImageManager private constructor(private val context: Context) {

  /**
   * シングルトン
   */
  companion object {

    /**
     * ログ用
     */
    private const val TAG = "BbImageManager"

    /**
     * 画像保存先のディレクトリ
     */
    private var imageDir = ""

    /**
     * The URL is encoded into the name, so each URL of a content gets its own file; e.g. id 12 and
     * "a b" give "12-a+b".
     */
    private fun getImageFilename(contentId: Long, imageUrl: String): String {
      return imageDir.plus("/").plus(contentId).plus("-")
          .plus(URLEncoder.encode(imageUrl, "UTF-8"))
    }

    private fun isExists(contentId: Long, imageUrl: String?): Boolean {
      if (imageUrl.isNullOrEmpty()) {
        return false
      }
      // Any error here counts as not cached, so a download is attempted.
      return try {
        File(getImageFilename(contentId = contentId, imageUrl = imageUrl)).exists()
      } catch (e: Exception) {
        LogUtil.logWarnThrowable(
            TAG,
            e
        )
        false
      }
    }

    private fun loadImage(context: Context, contentId: Long, imageUrl: String?, cropSettings: String?): Pair<Bitmap?, Bitmap?> {
      if (imageUrl.isNullOrEmpty()) {
        return Pair(null, null)
      }
      try {
        // decodeStream yields null for undecodable data, which returns two nulls.
        val originalImage = FileInputStream(
            getImageFilename(
                contentId = contentId,
                imageUrl = imageUrl
            )
        ).use { BitmapFactory.decodeStream(it) } ?: run {
          LogUtil.logDebug(TAG, "loadImage() end")
          return Pair(null, null)
        }

        val stringCropSetting = cropSettings

        // default crop area as fractions of the image size
        var cropX = 0.25
        var cropY = 0.0
        var cropW = 0.5
        var cropH = 1.0

        // Only a value with exactly four ";"-separated parts replaces the defaults; a non-numeric
        // part throws NumberFormatException, caught below, so two nulls are returned.
        stringCropSetting.takeIf { !it.isNullOrEmpty() }?.run {

          val list = split(";")
          if (list.size == 4) {
            cropX = list[0].toDouble()
            cropY = list[1].toDouble()
            cropW = list[2].toDouble()
            cropH = list[3].toDouble()
          }
        }

        var nCropX = cropX * originalImage.width
        var nCropY = cropY * originalImage.height
        var nCropW = cropW * originalImage.width
        var nCropH = cropH * originalImage.height

        // Shrinks the longer side to the shorter one and centres the crop along it; e.g. a 400x100
        // image with defaults gives x=100, w=200, h=100, so x becomes 150 and w becomes 100.
        if (nCropW < nCropH) {
          nCropY += ((nCropH - nCropW) / 2)
          nCropH = nCropW
        } else if (nCropH < nCropW) {
          nCropX += ((nCropW - nCropH) / 2)
          nCropW = nCropH
        }

        // An area outside the image makes createBitmap throw, which ends in two nulls.
        val croppedImage = Bitmap.createBitmap(
            originalImage,
            nCropX.roundToInt(),
            nCropY.roundToInt(),
            nCropW.roundToInt(),
            nCropH.roundToInt()
        )

        // 64dp in pixels, e.g. 192 at density 3; only smaller crops are enlarged, without
        // filtering.
        val spImageSize = (64 * context.resources.displayMetrics.density).roundToInt()
        val spImage = if (spImageSize > croppedImage.width) {
          Bitmap.createScaledBitmap(croppedImage, spImageSize, spImageSize, false)
        } else {
          croppedImage
        }

        // First is the full decoded image, second the square thumbnail.
        return Pair(originalImage, spImage)
      } catch (e: Exception) {
        LogUtil.logWarn(TAG, "failed to load image.")
        LogUtil.logWarnThrowable(TAG, e)
      }

      LogUtil.logDebug(TAG, "loadImage end")
      return Pair(null, null)
    }

    internal fun deleteImage(contentId: Long) {
      LogUtil.logDebug(TAG, "deleteImage contentId:".plus(contentId))
      val filter =
        FilenameFilter { _, filename -> filename.startsWith(contentId.toString().plus("-")) }
      try {
        File(imageDir).listFiles(filter)?.forEach {
          val filePath = imageDir.plus("/").plus(it.name)
          LogUtil.logDebug(TAG, "delete ".plus(filePath))
          File(filePath).delete()
        }
      } catch (e: Exception) {
        LogUtil.logWarnThrowable(TAG, e)
      }
    }

    /**
     * Does nothing for empty URLs, cached files or no network.
     */
    internal fun downloadImageIfNeeds(context: Context, contentId: Long, imageUrl: String?) {
      if (imageUrl.isNullOrEmpty()) {
        return
      }
      if (isExists(contentId = contentId, imageUrl = imageUrl)) {
        LogUtil.logDebug(TAG, "downloadImageIfNeeds ダウンロード済みなのでskip")
        return
      }

      if (!LibraryUtil.isNetworkAvailable(context)) {
        LogUtil.logDebug(TAG, "downloadImageIfNeeds() network is disabled.")
        LogUtil.logDebug(TAG, "downloadImageIfNeeds() end")
        return
      }

      LogUtil.logDebug(
          TAG,
          "ダウンロード実行 contentId:" + contentId + " imageUrl:" + imageUrl
      )

      try {
        // The whole download runs synchronously in the calling thread.
        FirebasePerfUrlConnection.openStream(URL(imageUrl)).use { input ->
          FileOutputStream(
              getImageFilename(
                  contentId = contentId,
                  imageUrl = imageUrl
              )
          ).use { output -> input.copyTo(output) }
        }
      } catch (e: Exception) {
        LogUtil.logWarn(TAG, "failed to download image.")
        LogUtil.logWarnThrowable(TAG, e)
        // Removes a partly written file so isExists will not treat it as cached.
        File(getImageFilename(contentId = contentId, imageUrl = imageUrl)).delete()
      }
    }

    internal fun getImage(context: Context, contentId: Long, imageUrl: String?, cropSettings: String?): Pair<Bitmap?, Bitmap?> {
      if (imageUrl.isNullOrEmpty()) {
        return Pair(null, null)
      }

      // Downloads before decoding, so the file read by loadImage is present when possible.
      downloadImageIfNeeds(
          context = context,
          contentId = contentId,
          imageUrl = imageUrl
      )
      return loadImage(
          context = context,
          contentId = contentId,
          imageUrl = imageUrl,
          cropSettings = cropSettings
      )
    }

    internal fun initialize(context: Context) {
      // If no external files directory is returned, imageDir keeps its previous value.
      context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.let {
        imageDir = it.absolutePath.plus("/").plus("valnerio_images")
        if (!File(imageDir).exists()) {
          File(imageDir).mkdir()
        }
      }
    }

  }

}
