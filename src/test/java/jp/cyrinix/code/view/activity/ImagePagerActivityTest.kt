/*
 * Checks how ImagePagerActivity handles the image_urls and index extras. The title shows the
 * one-based position over the count and follows the ViewPager's current item. An index past the
 * list makes the activity finish during setup.
 */
package jp.cyrinix.code.view.activity

import android.content.Intent
import androidx.viewpager.widget.ViewPager
import jp.cyrinix.code.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ImagePagerActivityTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun opensAtTheGivenImageAndTitlesThePosition() {
        // Loopback URLs keep image loading off any outside host.
        val urls = arrayListOf("http://127.0.0.1:9/a.png", "http://127.0.0.1:9/b.png", "http://127.0.0.1:9/c.png")
        val intent = Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity::class.java)
            .putStringArrayListExtra("image_urls", urls)
            .putExtra("index", 1)
        val controller = Robolectric.buildActivity(ImagePagerActivity::class.java, intent).setup()
        val pager = controller.get()

        // Index 1 is the second of three urls, so the title reads 2 / 3.
        assertEquals("2 / 3", pager.title.toString())
        val viewPager = pager.findViewById<ViewPager>(R.id.view_pager)!!
        // Item 2 is the last page, and idling lets the page change reach the title before it is
        // read.
        viewPager.currentItem = 2
        ShadowLooper.idleMainLooper()
        assertEquals("3 / 3", pager.title.toString())
        // The activity is destroyed explicitly so it does not outlive the test.
        controller.destroy()
    }

    @Test
    fun indexPastTheLastImageClosesAtOnce() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity::class.java)
            .putStringArrayListExtra("image_urls", arrayListOf("http://127.0.0.1:9/a.png"))
            .putExtra("index", 1)
        val controller = Robolectric.buildActivity(ImagePagerActivity::class.java, intent).setup()
        assertTrue(controller.get().isFinishing)
        controller.destroy()
    }
}
