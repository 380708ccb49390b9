/*
 * Hosts GlobalMenuFragment in a bare AppCompatActivity and changes the like count through
 * ReviewStatusRepositoryImpl, the class behind the injected NotificationRepository. It then
 * watches the badge follow. Counts of 7, 150 and 0 check the plain number, the cap at "99", and a
 * hidden badge with empty text.
 */
package jp.cyrinix.code.view.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.repository.NotificationRepository
import app.repository.ReviewStatusRepositoryImpl
import jp.cyrinix.code.R
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Home's global menu shows the review-like count on its like badge, capped at "99", and hides it at 0. */
@RunWith(RobolectricTestRunner::class)
class GlobalMenuFragmentTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun likeBadgeFollowsTheLikeCount() {
        ServerApp.start()
        // The cast needs the injected NotificationRepository to be ReviewStatusRepositoryImpl,
        // whose setLikeCount drives the badge; any other binding throws ClassCastException here.
        val likes = GlobalContext.get().get<NotificationRepository>() as ReviewStatusRepositoryImpl
        runBlocking { likes.setLikeCount(7) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        // commitNow adds the fragment at once, so its views can be found on the next lines.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, GlobalMenuFragment()).commitNow()
        val badge = activity.findViewById<View>(R.id.likeBadge)!!
        val count = activity.findViewById<TextView>(R.id.likeCount)!!

        waitFor { count.text.toString() == "7" }
        assertEquals(View.VISIBLE, badge.visibility)

        runBlocking { likes.setLikeCount(150) }
        waitFor { count.text.toString() == "99" }
        assertEquals("99", count.text.toString())

        runBlocking { likes.setLikeCount(0) }
        waitFor { badge.visibility == View.GONE }
        assertEquals(View.GONE, badge.visibility)
        assertEquals("", count.text.toString())
    }

    /**
     * Gives up silently after 400 rounds of idling plus a 10 ms sleep; the assertions after each
     * wait report the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) break
            Thread.sleep(10)
        }
    }
}
