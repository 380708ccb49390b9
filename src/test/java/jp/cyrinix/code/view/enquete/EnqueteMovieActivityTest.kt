package jp.cyrinix.code.view.enquete

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/** The survey's movie question: the player loads the question's video, and only a video played to its end answers it. */
@RunWith(RobolectricTestRunner::class)
class EnqueteMovieActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    private fun webView(v: View): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { webView(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theVideoPlayedToItsEndAnswersTheQuestion() {
        val intent = Intent(RuntimeEnvironment.getApplication(), EnqueteMovieActivity::class.java)
            .putExtra("youtubeId", "abcdEFGH123").putExtra("questionId", 4)
        val activity = Robolectric.buildActivity(EnqueteMovieActivity::class.java, intent).setup().get()
        // The player starts once the network is there.
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        shadowOf(Looper.getMainLooper()).idle()
        val web = shadowOf(webView(activity.window.decorView)!!)
        // The player page's script calls the bridge as the IFrame API would.
        val bridge = web.getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
        bridge.sendYouTubeIFrameAPIReady()
        bridge.sendReady()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("javascript:loadVideo('abcdEFGH123',0.0)", web.lastLoadedUrl)

        bridge.sendStateChange("PAUSED")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        bridge.sendStateChange("ENDED")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(4, shadowOf(activity).resultIntent.getIntExtra("questionId", 0))
    }
}
