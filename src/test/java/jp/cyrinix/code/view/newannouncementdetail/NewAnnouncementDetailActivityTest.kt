/*
 * Checks that the announcement detail screen shows an unread announcement from the server and that
 * opening it marks the announcement read. The test reads the repository before and after opening
 * the screen. Each time the list is fetched with refreshAnnouncements and its first emission is
 * searched: first by title, then by the id found that way.
 */
package jp.cyrinix.code.view.newannouncementdetail

import app.repository.AnnouncementRepository
import jp.cyrinix.code.R
import jp.cyrinix.code.model.announcement.Announcement
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import android.widget.TextView

@RunWith(RobolectricTestRunner::class)
class NewAnnouncementDetailActivityTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun openingAnUnreadAnnouncementShowsItAndMarksItRead() {
        ServerApp.start()
        ServerApp.signIn("announce")
        val repository = GlobalContext.get().get<AnnouncementRepository>()
        val unread: Announcement = runBlocking {
            repository.refreshAnnouncements()
            repository.observeAnnouncements().first().first { it.title == "メンテナンスのお知らせ" }
        }
        // The announcement must start unread; otherwise the read check at the end would prove
        // nothing.
        assertTrue(!unread.read)

        val intent = NewAnnouncementDetailActivity.createIntent(RuntimeEnvironment.getApplication(), unread)
        val screen = Robolectric.buildActivity(NewAnnouncementDetailActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        // The announcement's title goes into subtitle_text, while title_text holds its date
        // string.
        assertEquals("メンテナンスのお知らせ", screen.findViewById<TextView>(R.id.subtitle_text)!!.text.toString())
        assertEquals("2024/6/1", screen.findViewById<TextView>(R.id.title_text)!!.text.toString())
        assertEquals("深夜にメンテナンスを行います。", screen.findViewById<TextView>(R.id.linkable_text)!!.text.toString())

        val after = runBlocking {
            // A second refresh is needed because first() only takes the emission current at that
            // moment. The lookup uses the id of the announcement that was unread above.
            repository.refreshAnnouncements()
            repository.observeAnnouncements().first().first { it.id == unread.id }
        }
        assertTrue(after.read)
    }
}
