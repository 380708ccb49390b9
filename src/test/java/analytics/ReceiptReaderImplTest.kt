package analytics

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import java.util.Calendar
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Scalar
import org.opencv.imgcodecs.Imgcodecs
import org.robolectric.RobolectricTestRunner

/** Writes a white receipt-shaped image (portrait unless [landscape]) with [text] in a QR code. */
fun writeReceiptImage(file: File, text: String, landscape: Boolean = false): File {
    val qr = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8"))
    val mat = Mat(if (landscape) 320 else 480, 320, CvType.CV_8UC3, Scalar(255.0, 255.0, 255.0))
    for (y in 0 until 300) for (x in 0 until 300) {
        if (qr[x, y]) mat.put(y + 10, x + 10, byteArrayOf(0, 0, 0))
    }
    Imgcodecs.imwrite(file.path, mat)
    return file
}

@RunWith(RobolectricTestRunner::class)
class ReceiptReaderImplTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    // The labeler reports on the main thread, so the main looper runs while the read goes on.
    private fun readOnMainLooper(reader: ReceiptReader, path: String): ReceiptReaderResult {
        val read = GlobalScope.async(Dispatchers.IO) { reader.read(listOf(path)) }
        while (!read.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return runBlocking { read.await() }
    }

    @Test
    fun aReceiptImageIsReadIntoReceiptInfoAndAnImageWithoutOneReadsAsNothing() {
        ServerApp.start()
        val reader = GlobalContext.get().get<ReceiptReader>()
        val dir = File(System.getProperty("java.io.tmpdir"))
        val receipt = writeReceiptImage(
            File.createTempFile("receipt", ".png", dir),
            "2024/05/31 18:05\nTEL 03-1234-5678\nお茶 4901234567894 150\nパン 210\n合計 360\n現金 500",
        )
        val result = readOnMainLooper(reader, receipt.toURI().toString())
        assertTrue(result.isReceipt)
        val info = result.receiptInfo
        assertTrue(info.success)
        assertTrue(info.time)
        val day = Calendar.getInstance().apply { time = info.purchasedAt!! }
        assertEquals(listOf(2024, Calendar.MAY, 31, 18, 5), listOf(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DATE], day[Calendar.HOUR_OF_DAY], day[Calendar.MINUTE]))
        assertEquals(360, info.price)
        assertEquals("03-1234-5678", info.phoneNumber)
        assertEquals(listOf("4901234567894" to 150, "" to 210), info.details.map { it.janCode to it.price })
        assertEquals(500, info.payments.single().price)

        // A landscape photo is not taken for a receipt, and one without a code reads as nothing.
        val blank = writeReceiptImage(File.createTempFile("blank", ".png", dir), "x", landscape = true)
        Imgcodecs.imwrite(blank.path, Mat(320, 480, CvType.CV_8UC3, Scalar(255.0, 255.0, 255.0)))
        val none = readOnMainLooper(reader, blank.path)
        assertFalse(none.isReceipt)
        assertFalse(none.receiptInfo.success)
    }
}
