/*
 * Decodes encoded image bytes with OpenCV, optionally flips them upside down, scales them down,
 * and then re-encodes them as JPEG or converts them to an Android Bitmap. decodeResized scales the
 * long side to a given size. process flips and then calls shrinkMat, which caps both the long side
 * and the total pixel count. Each intermediate Mat lives in native memory and is released
 * explicitly once its data has been copied or resized onward.
 */
package analytics

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfByte
import org.opencv.core.MatOfInt
import org.opencv.imgcodecs.Imgcodecs
import org.opencv.imgproc.Imgproc

class OpenCvStillImageProcessor(
    private val apiLevelGetter: ApiLevelGetter,
) : StillImageProcessor {
    /**
     * Pixel cap used by shrinkMat: 3,145,728 below API 28 and 8,294,400 otherwise, read once on
     * first use.
     */
    private val maxPixels: Int by lazy {
        if (apiLevelGetter.get() < 28)
            3 * 1024 * 1024
        else
            3840 * 2160
    }

    companion object {
        /**
         * Runs when the class is initialized, so the OpenCV native library is loaded before any
         * Mat is created.
         */
        init {
            System.loadLibrary("opencv_java4")
        }
    }

    /**
     * Scales the long side to exactly maxSide, enlarging smaller images too, and encodes JPEG at
     * the given quality; the bytes are copied into the Java array before the native buffers are
     * released.
     */
    override suspend fun shrink(bytes: ByteArray, maxSide: Int, quality: Int): ByteArray {
        return withContext(Dispatchers.Default) {
            val mat = decodeResized(bytes, maxSide)
            val matOfBytes: MatOfByte = MatOfByte()
            Imgcodecs.imencode(".jpg", mat, matOfBytes, MatOfInt(Imgcodecs.IMWRITE_JPEG_QUALITY, quality))
            val result = matOfBytes.toArray()
            mat.release()
            matOfBytes.release()
            result
        }
    }

    /**
     * Encodes the Mat from process at a fixed quality of 85 and releases it afterwards, so the
     * caller receives only the byte array.
     */
    override suspend fun processToJpeg(bytes: ByteArray, rotate: Boolean, size: Int): ByteArray {
        val matShrunk = process(bytes, rotate, size)
        return withContext(Dispatchers.Default) {
            val matOfBytes = MatOfByte()
            Imgcodecs.imencode(".jpg", matShrunk, matOfBytes, MatOfInt(Imgcodecs.IMWRITE_JPEG_QUALITY, 85))
            matShrunk.release()
            matOfBytes.toArray().also {
                matOfBytes.release()
            }
        }
    }

    override suspend fun bitmapToJpeg(bitmap: Bitmap): ByteArray {
        return withContext(Dispatchers.Default) {
            ByteArrayOutputStream().let {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, it)
                it.toByteArray()
            }
        }
    }

    /**
     * imdecode yields 3-channel BGR, while matToBitmap into an ARGB_8888 bitmap needs 4-channel
     * RGBA, hence the conversion; unlike the other suspend methods, this work runs on the caller's
     * dispatcher.
     */
    override suspend fun decodeToBitmap(bytes: ByteArray, size: Int): Bitmap {
        val matShrunk = decodeResized(bytes, size)
        val mat = Mat(matShrunk.rows(), matShrunk.cols(), CvType.CV_8UC4)
        Imgproc.cvtColor(matShrunk, mat, Imgproc.COLOR_BGR2RGBA)
        val bmp: Bitmap = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888)
        Utils.matToBitmap(mat, bmp)
        matShrunk.release()
        mat.release()
        return bmp
    }

    suspend fun process(bytes: ByteArray, rotate: Boolean, size: Int): Mat {
        val srcMat = withContext(Dispatchers.Default) {
            MatOfByte(*bytes).let { matOfBytes ->
                Imgcodecs.imdecode(matOfBytes, Imgcodecs.IMREAD_COLOR).also {
                    matOfBytes.release()
                }
            }
        }

        val matUpright = withContext(Dispatchers.Default) {
            // Cloning when not flipping yields a separate Mat in both cases, so srcMat can be
            // released unconditionally below.
            if (rotate) flipVertical(srcMat) else srcMat.clone()
        }
        srcMat.release()

        // shrinkMat always returns a new Mat, which belongs to the caller and must be released by
        // it.
        return shrinkMat(matUpright, size).also {
            matUpright.release()
        }
    }

    /**
     * Flip code 0 mirrors around the horizontal axis, turning the image upside down; the caller
     * owns the returned Mat.
     */
    fun flipVertical(src: Mat): Mat {
        val matTransposed = Mat(src.cols(), src.rows(), CvType.CV_8UC3)
        Core.flip(src, matTransposed, 0)
        return matTransposed
    }

    suspend fun shrinkMat(src: Mat, maxSide: Int): Mat {
        // 長辺がmaxSide以下、画素数がmaxPixels以下になるよう縮小する
        val results = withContext(Dispatchers.Default) {
            val matUpright = src
            AppLogger.logger.tag("CODECameraX").log("still size = (%d,%d)".format(matUpright.cols(), matUpright.rows()))
            val longSide = maxOf(matUpright.cols(), matUpright.rows())
            val pixels = matUpright.rows() * matUpright.cols()
            val matShrunk = when {
                longSide > maxSide -> {
                    val shrinkedWidth = matUpright.cols() * maxSide / longSide
                    val shrinkedHeight = matUpright.rows() * maxSide / longSide
                    // Example with 4000x3000 and maxSide 3000: 3000x2250 is 6,750,000 pixels,
                    // which fits under 8,294,400, but below API 28 it exceeds 3,145,728, and
                    // scaling by sqrt(3,145,728/12,000,000) = 0.512 gives 2048x1536.
                    if (shrinkedHeight * shrinkedWidth > maxPixels) {
                        Mat(
                            (matUpright.rows() * sqrt(maxPixels.toDouble()) / sqrt(pixels.toDouble())).toInt(),
                            (matUpright.cols() * sqrt(maxPixels.toDouble()) / sqrt(pixels.toDouble())).toInt(),
                            CvType.CV_8UC3
                        )
                    } else {
                        Mat(
                            matUpright.rows() * maxSide / longSide,
                            matUpright.cols() * maxSide / longSide, CvType.CV_8UC3
                        )
                    }.also {
                        Imgproc.resize(matUpright, it, it.size())
                    }
                }

                // When the long side is already within maxSide but the pixel count is too high,
                // both sides shrink by the same square-root factor, so the aspect ratio is kept
                // and the result lands at or just under maxPixels after truncation.
                pixels > maxPixels ->
                {
                    Mat(
                        (matUpright.rows() * sqrt(maxPixels.toDouble()) / sqrt(pixels.toDouble())).toInt(),
                        (matUpright.cols() * sqrt(maxPixels.toDouble()) / sqrt(pixels.toDouble())).toInt(),
                        CvType.CV_8UC3
                    ).also {
                        Imgproc.resize(matUpright, it, it.size())
                    }
                }

                else ->
                    matUpright.clone()
            }
            AppLogger.logger.tag("CODECameraX").log("shrink size = (%d,%d)".format(matShrunk.cols(), matShrunk.rows()))
            return@withContext matShrunk
        }
        return results
    }

    fun decodeResized(bytes: ByteArray, size: Int): Mat {
        val matOfBytes = MatOfByte(*bytes)
        val matSrc = Imgcodecs.imdecode(
            matOfBytes, Imgcodecs.IMREAD_COLOR
        )
        matOfBytes.release()
        // The long side becomes exactly size, with integer truncation: 4000x3000 at size 1000
        // gives 1000x750.
        val shrinkedWidth = matSrc.cols() * size / maxOf(matSrc.cols(), matSrc.rows())
        val shrinkedHeight = matSrc.rows() * size / maxOf(matSrc.cols(), matSrc.rows())
        val matShrunk = Mat(
            shrinkedHeight,
            shrinkedWidth, CvType.CV_8UC3
        ).also {
            Imgproc.resize(matSrc, it, it.size())
        }
        matSrc.release()
        return matShrunk
    }
}
