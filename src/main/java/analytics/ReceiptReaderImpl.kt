/*
 * Reads one or more receipt photos into a purchase-model record. It uses OpenCV to decode each
 * file, an ML Kit custom image labeler to judge whether a single photo is a receipt, and
 * AnalyzeManager for the analysis itself. read() turns each path into ARGB ints via convert(). A
 * single path goes through receiptAnalyzePlus; several paths go through the divided long-receipt
 * sequence of init, per-piece analyze and set, then a final analyze. Every successful analysis
 * leaves its result and receipt image in the info and image fields, which register() later submits
 * in the background, and buildModelInfo maps the result into PurchaseReceiptInfo.
 */
package analytics

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.google.mlkit.common.model.LocalModel
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.label.ImageLabeler
import com.google.mlkit.vision.label.ImageLabeling
import com.google.mlkit.vision.label.custom.CustomImageLabelerOptions
import java.nio.ByteBuffer
import java.util.Calendar
import java.util.Date
import jp.co.isp21.receipt.analyzer.AnalyzeManager
import jp.co.isp21.receipt.data.ReceiptImage
import jp.co.isp21.receipt.data.ReceiptInfo
import jp.co.isp21.receipt.data.ReceiptParam
import jp.cyrinix.code.model.purchase.ReceiptInfoDetail
import jp.cyrinix.code.model.purchase.ReceiptInfoPayment
import jp.cyrinix.code.model.purchase.ReceiptInfoPoint
import jp.cyrinix.code.model.purchase.ReceiptInfo as PurchaseReceiptInfo
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfInt
import org.opencv.imgcodecs.Imgcodecs
import org.opencv.imgproc.Imgproc

class ReceiptReaderImpl(
    private val context: Context,
) : ReceiptReader {

    companion object {
        init {
            // The companion initializer runs when the class is initialized, so the native OpenCV
            // library is loaded before convert() touches Imgcodecs or Mat.
            System.loadLibrary("opencv_java4")
        }
    }

    /**
     * These fields are overwritten by every successful analysis and left as they were by a failed
     * one, so register() submits whatever the last success stored.
     */
    private var info: ReceiptInfo? = null
    private var image: ReceiptImage? = null

    override suspend fun read(paths: List<String>): ReceiptReaderResult {
        // Only the path part of each URI is kept, so a file URI and a plain path both yield a
        // filesystem path for imread.
        val filePaths = paths.map { Uri.parse(it).path ?: "" }
        // Exactly one path takes the detection route; any other count, zero included, takes the
        // long-receipt route and always reports isReceipt as true.
        if (filePaths.size == 1) {
            val localModel = LocalModel.Builder()
                .setAssetFilePath("receiptCheck/model.tflite")
                .build()
            // A threshold of zero keeps every label, so detectReceipt can always pick the most
            // confident one.
            val customImageLabelerOptions =
                CustomImageLabelerOptions.Builder(localModel)
                    .setConfidenceThreshold(0.0f)
                    .build()
            val imageLabeler =
                ImageLabeling.getClient(customImageLabelerOptions)

            val image = convert(filePaths[0])
            val inputImage = InputImage.fromBitmap(image.bitmap, 0)
            // use closes the labeler once detection has finished.
            val detected = imageLabeler.use { detectReceipt(it, inputImage) }
            val info = withContext(Dispatchers.Default) {
                val param = createDefaultParam()
                val result = ReceiptInfo()
                val code = AnalyzeManager.getInstance()
                    .receiptAnalyzePlus(context, image.data, image.width, image.height, result, param)
                // A non-negative code means success; only then is the RGB image added to a fresh
                // ReceiptImage and both kept for register().
                if (code >= 0) {
                    val ri = ReceiptImage()
                    AnalyzeManager.getInstance()
                        .addReceiptImageRGB(image.data, image.width, image.height, ri)
                    this@ReceiptReaderImpl.info = result
                    this@ReceiptReaderImpl.image = ri
                }
                // The record is built even on failure, carrying a false success flag.
                buildModelInfo(code, result, null)
            }
            return ReceiptReaderResult(
                receiptInfo = info,
                isReceipt = detected
            )
        }

        // The long-receipt state is initialized before any divided piece is analyzed.
        withContext(Dispatchers.Default) {
            AnalyzeManager.getInstance().initLongReceiptPlus()
        }

        val result = ReceiptInfo()
        val img = ReceiptImage()
        // Starting at -1 makes an empty path list end as a failed result.
        var code = -1
        for (p in filePaths) {
            val image = convert(p)
            withContext(Dispatchers.Default) {
                val param = createDefaultParam()
                code = AnalyzeManager.getInstance().analyzeDividedLongReceiptPlus(
                    image.data,
                    image.width,
                    image.height,
                    result,
                    param
                )
                // result and img are shared across the loop, so each accepted piece is committed
                // and its pixels appended to the same image.
                if (code >= 0) {
                    AnalyzeManager.getInstance().setDividedLongReceiptPlus()
                    AnalyzeManager.getInstance()
                        .addReceiptImageRGB(image.data, image.width, image.height, img)
                    this@ReceiptReaderImpl.info = result
                    this@ReceiptReaderImpl.image = img
                }
            }
            // The first failing piece stops the loop, skips the final analysis and passes its code
            // on to buildModelInfo.
            if (code < 0) {
                break
            }
        }
        if (code >= 0) {
            withContext(Dispatchers.Default) {
                // The final analysis combines the pieces in result, and its code replaces the last
                // piece's code; cancelLongAnalyzePlus follows whatever that code is.
                code = AnalyzeManager.getInstance().analyzeLongReceiptPlus(context, result, createDefaultParam())
                AnalyzeManager.getInstance().cancelLongAnalyzePlus()
            }
        }
        val info = buildModelInfo(code, result, null)
        return ReceiptReaderResult(info, true)
    }

    override fun register(): Job {
        // The job runs in GlobalScope, outside the caller's scope, and does nothing unless both
        // fields hold a successful analysis.
        return GlobalScope.launch(Dispatchers.IO) {
            info?.let {
                image?.let { img ->
                    AnalyzeManager.getInstance().receiptRegist(context, it, img, null)
                }
            }
        }
    }

    /**
     * data holds one ARGB int per pixel, row by row, width times height entries, and bitmap is
     * built from the same ints.
     */
    class ReceiptBitmapBuffer(
        val width: Int,
        val height: Int,
        val data: IntArray,
        val bitmap: Bitmap
    )

    /**
     * Turns the Task listeners into a suspend call: success resumes with whether the top label's
     * text is "receipt", and failure is rethrown at the suspension point.
     */
    private suspend fun detectReceipt(labeler: ImageLabeler, image: InputImage): Boolean {
        return suspendCoroutine { continuation ->
            labeler.process(image).addOnSuccessListener { labels ->
                val category = labels.maxBy { it.confidence }.text
                continuation.resume(category == "receipt")
            }.addOnFailureListener {
                continuation.resumeWithException(it)
            }
        }
    }

    private suspend fun convert(path: String): ReceiptBitmapBuffer {
        // File reading runs on IO, and the pixel conversion runs on Default.
        val bgrMat = withContext(Dispatchers.IO) {
            Imgcodecs.imread(path)
        }
        return withContext(Dispatchers.Default) {
            // Each Mat is released as soon as the next one is filled, since Mats hold native
            // memory.
            val rgbMat = Mat(bgrMat.rows(), bgrMat.cols(), CvType.CV_8UC4)
            Imgproc.cvtColor(bgrMat, rgbMat, 2)
            bgrMat.release()
            val rotatedMat = Mat(rgbMat.rows(), rgbMat.cols(), CvType.CV_8UC4)
            // reorder RGBA to ARGB to match the int pixels of an ARGB_8888 bitmap
            Core.mixChannels(
                listOf(rgbMat),
                listOf(rotatedMat),
                MatOfInt(0, 1, 1, 2, 2, 3, 3, 0)
            )
            rgbMat.release()
            val width = rotatedMat.cols()
            val height = rotatedMat.rows()
            // Four bytes per pixel, so a 100 by 50 image gives 20000 bytes, copied row by row from
            // the top-left.
            val data = ByteArray(rotatedMat.cols() * 4 * rotatedMat.rows())
            rotatedMat.get(0, 0, data)
            rotatedMat.release()
            val listOfInt = bytesToInts(data)
            val bitmap = Bitmap.createBitmap(
                listOfInt, width, height, Bitmap.Config.ARGB_8888
            )
            ReceiptBitmapBuffer(width, height, listOfInt, bitmap)
        }
    }

    private fun bytesToInts(bytes: ByteArray): IntArray {
        // ByteBuffer is big-endian by default, so bytes FF 10 20 30 become the int 0xFF102030, the
        // alpha-first layout ARGB_8888 expects.
        val buffer = ByteBuffer.wrap(bytes)
        val ints = IntArray(bytes.size / 4)
        for (i in ints.indices) {
            ints[i] = buffer.int
        }
        return ints
    }

    private fun createDefaultParam(): ReceiptParam {
        // Every analysis call gets a new param with detect and store enabled and the same timeout.
        return ReceiptParam().apply {
            setDetect(true)

            setStore(true)

            setTimeout(5000)
        }
    }

    private fun buildModelInfo(
        code: Int, result: ReceiptInfo, image: Bitmap?
    ): PurchaseReceiptInfo {
        val calendar = Calendar.getInstance()

        //year, month, day, hour, min setting
        val year = result.getYear().toInt()

        // Stays false when there is no date or the hour is 99.
        var hasTime = false
        //year, month, day setting
        val date: Date? = if (year != 0) {
            calendar[Calendar.YEAR] = year
            // Calendar months count from zero, so month 3 becomes index 2, March.
            calendar[Calendar.MONTH] = result.getMonth().toInt() - 1
            calendar[Calendar.DATE] = result.getDay().toInt()
            //hour, min, sec setting
            if (result.getHour().toInt() == 99) {
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
            } else {
                hasTime = true
                calendar[Calendar.HOUR_OF_DAY] = result.getHour().toInt()
                calendar[Calendar.MINUTE] = result.getMin().toInt()
                calendar[Calendar.SECOND] = result.getSec().toInt()
            }
            // Calendar.getInstance starts from the current time, so without this the current
            // milliseconds would leak into the date.
            calendar[Calendar.MILLISECOND] = 0
            calendar.time
        } else {
            null
        }

        // Missing items give an empty list; each detail gets id 0 and priceMatch false.
        val paymentDetails = result.getItems()?.map { item ->
            ReceiptInfoDetail(
                id = 0L,
                receiptName = item.getName(),
                janCode = item.getJanCode(),
                quantity = item.getItemNum(),
                price = item.getPrice(),
                unitPrice = item.getUnitPrice(),
                priceMatch = false,
            )
        } ?: emptyList()

        val paymentReceipt = result.getPayment()?.map { payment ->
            ReceiptInfoPayment(
                type = payment.getType(),
                price = payment.getPrice()
            )
        } ?: emptyList()
        // point stays null when the analyzer reports none.
        val point = result.getPoint()?.let { ReceiptInfoPoint(
            cardType = it.getCardType(),
            cardNum = it.getCardNum(),
            availablePoint = it.getAvailablePoint()
        ) }
        // The success flag is code >= 0; the image argument is passed through as given, and both
        // calls in read pass null.
        return PurchaseReceiptInfo(
            code >= 0,
            date,
            hasTime,
            result.getTel(),
            result.getTotal().toInt(),
            result.getPriceAdjustment().toInt(),
            paymentDetails,
            paymentReceipt,
            point,
            image
        )
    }
}
