package jp.cyrinix.code.view.enquete.syveza

import analytics.StillImageProcessor
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import binding.progress.ProgressScreenBinding
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The survey's image answer: the picked image is read, previewed, and a tap returns it. */
@RunWith(RobolectricTestRunner::class)
class SyveZaActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun previewsThePickedImageAndATapReturnsIt() {
        val read = mutableListOf<Int>()
        // A processor that records what it is handed, in place of the OpenCV one.
        loadKoinModules(module {
            single<StillImageProcessor> {
                object : StillImageProcessor {
                    override suspend fun processToJpeg(bytes: ByteArray, rotate: Boolean, size: Int) = bytes
                    override suspend fun shrink(bytes: ByteArray, maxSide: Int, quality: Int) = bytes
                    override suspend fun bitmapToJpeg(bitmap: Bitmap) = ByteArray(0)
                    override suspend fun decodeToBitmap(bytes: ByteArray, size: Int): Bitmap {
                        read += bytes.size
                        return Bitmap.createBitmap(size, size / 2, Bitmap.Config.ARGB_8888)
                    }
                }
            }
        })
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "answer.jpg").apply { writeBytes(ByteArray(5)) }
        val uri = Uri.fromFile(file)
        val screen = Robolectric.buildActivity(SyveZaActivity::class.java, Intent(app, SyveZaActivity::class.java).setData(uri))
            .setup().get()
        val binding = ProgressScreenBinding.bind(screen.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (binding.progressBar.visibility == View.GONE) break
            Thread.sleep(10)
        }
        assertEquals(View.GONE, binding.progressBar.visibility)
        assertEquals(listOf(5), read)
        assertEquals(720, ((binding.imageView as ImageView).drawable as android.graphics.drawable.BitmapDrawable).bitmap.width)

        binding.frameLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(uri, shadowOf(screen).resultIntent.data)
    }
}
