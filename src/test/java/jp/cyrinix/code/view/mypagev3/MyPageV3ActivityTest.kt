package jp.cyrinix.code.view.mypagev3

import android.os.Looper
import app.repository.BadgeCountRepository
import app.repository.ShardRepository
import jp.cyrinix.code.view.aboutapp.AboutAppActivity
import jp.cyrinix.code.view.click
import jp.cyrinix.code.view.nodeWithText
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.Earned

/** My page, opened by its intent, shows the user's points and coins and opens the about screen. */
@RunWith(RobolectricTestRunner::class)
class MyPageV3ActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun myPageShowsBalancesAndOpensAboutScreen() {
        ServerApp.start()
        val token = ServerApp.signIn("p05e-mypage-" + System.nanoTime())
        Earned.points(token, 1234)
        Earned.points(token, 56, "code_point")
        runBlocking {
            GlobalContext.get().get<BadgeCountRepository>().refreshBadgeCounts()
            // Home loads the shard balance before My page can be opened.
            GlobalContext.get().get<ShardRepository>().clearShards()
        }
        val intent = createIntent(RuntimeEnvironment.getApplication(), MyPageV3CallParam.Normal)
        val activity = Robolectric.buildActivity(MyPageV3Activity::class.java, intent).setup().get()
        assertNotNull(activity.nodeWithText("1234"))
        assertNotNull(activity.nodeWithText("56"))

        activity.nodeWithText("About this app")!!.click()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AboutAppActivity::class.java.name, next.component!!.className)
    }
}
