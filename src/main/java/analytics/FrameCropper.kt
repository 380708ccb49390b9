/*
 * Crops and shrinks camera frames. It copies a single-channel frame with height × 1.5 rows into a
 * Mat, converts it with color code 96 to a four-channel image, cuts a centred 3:4 window whose
 * height is 888/1080 of the frame height, and resizes that window to 480 wide by 640 tall. The
 * Mats and crop size are set from the first frame's size and reused on later calls, so every frame
 * must have that same width and height. The returned bitmap is always null.
 */
package analytics

import android.graphics.Bitmap
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

class FrameCropper {
    companion object {
        private const val TARGET_LONG: Int = 640
        private const val TARGET_SHORT: Int = 480

        init {
            System.loadLibrary("opencv_java4")
        }
    }

    data class Result(
        val rgba: ByteArray,
        val width: Int,
        val height: Int,
        val bitmap: Bitmap? = null
    )

    private lateinit var shrinkMat: Mat
    private lateinit var rgbaMat: Mat
    private lateinit var nv21Mat: Mat
    private var needsInit = true
    private var cropWidth = 0
    private var cropHeight = 0

    fun cropFrame(
        src: ByteArray,
        srcWidth: Int,
        srcHeight: Int
    ): Result {
        val width = srcWidth
        val height = srcHeight
        if (this.needsInit) {
            // Example: a 1920×1080 frame gives cropHeight 888 and cropWidth 666, so the window
            // spans x 627 to 1293 and y 96 to 984.
            val cropHeight = height * 888 / 1080
            val cropWidth = cropHeight * 3 / 4
            val x0 = (width - cropWidth) / 2
            val y0 = (height - cropHeight) / 2
            val x1 = (width + cropWidth) / 2
            val y1 = (height + cropHeight) / 2
            this.cropWidth = x1 - x0
            this.cropHeight = y1 - y0
            this.nv21Mat =
                Mat(height * 3 / 2, width, CvType.CV_8UC1)
            this.rgbaMat = Mat(height, width, CvType.CV_8UC4)
            this.shrinkMat = Mat(TARGET_LONG, TARGET_SHORT, CvType.CV_8UC4)
            this.needsInit = false
        }
        val nv21Mat = this.nv21Mat
        val rgbaMat = this.rgbaMat
        val shrinkMat = this.shrinkMat
        nv21Mat.put(0, 0, src)
        Imgproc.cvtColor(nv21Mat, rgbaMat, 96)
        val y0 = (height - this.cropHeight) / 2
        val y1 = (height + this.cropHeight) / 2
        val x0 = (width - this.cropWidth) / 2
        val x1 = (width + this.cropWidth) / 2
        // submat shares rgbaMat's pixels rather than copying them, so releasing it after the
        // resize frees only this view.
        val croppedMat = rgbaMat.submat(y0, y1, x0, x1)
        Imgproc.resize(croppedMat, shrinkMat, shrinkMat.size())
        croppedMat.release()
        // Four bytes per pixel: 480 × 640 × 4 = 1,228,800 bytes. They are copied into a new array,
        // so the next frame does not overwrite the caller's result.
        val rgba = ByteArray((shrinkMat.cols() * shrinkMat.rows()) * 4)
        shrinkMat.get(0, 0, rgba)
        val bitmap: Bitmap? = null
        return Result(rgba, shrinkMat.cols(), shrinkMat.rows(), bitmap)
    }
}
