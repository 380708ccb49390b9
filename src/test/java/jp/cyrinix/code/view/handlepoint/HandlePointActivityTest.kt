package jp.cyrinix.code.view.handlepoint

import android.os.Looper
import app.repository.BadgeCountRepository
import app.repository.ShardRepository
import jp.cyrinix.code.view.click
import jp.cyrinix.code.view.mypagev3.MyPageV3Activity
import jp.cyrinix.code.view.mypagev3.MyPageV3CallParam
import jp.cyrinix.code.view.mypagev3.createIntent
import jp.cyrinix.code.view.nodeWithText
import jp.cyrinix.code.view.pointhistory.PointHistoryActivityAlias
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

/** My page's "Use" button opens the point hub, which shows the balance and opens point history. */
@RunWith(RobolectricTestRunner::class)
class HandlePointActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun pointHubOpenedFromMyPageShowsBalanceAndOpensHistory() {
        ServerApp.start()
        val token = ServerApp.signIn("p09g-hub-" + System.nanoTime())
        Earned.points(token, 4321)
        runBlocking {
            GlobalContext.get().get<BadgeCountRepository>().refreshBadgeCounts()
            GlobalContext.get().get<ShardRepository>().clearShards()
        }
        val myPage = Robolectric.buildActivity(
            MyPageV3Activity::class.java,
            createIntent(RuntimeEnvironment.getApplication(), MyPageV3CallParam.Normal),
        ).setup().get()
        myPage.nodeWithText("Use")!!.click()
        shadowOf(Looper.getMainLooper()).idle()
        val hubIntent = shadowOf(myPage).nextStartedActivity
        assertEquals(HandlePointActivityAlias::class.java.name, hubIntent.component!!.className)

        val hub = Robolectric.buildActivity(HandlePointActivity::class.java, hubIntent).setup().get()
        assertNotNull(hub.nodeWithText("4321"))
        hub.nodeWithText("4321")!!.click()
        var next: android.content.Intent? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(hub).nextStartedActivity
            if (next != null) break
            Thread.sleep(25)
        }
        assertEquals(PointHistoryActivityAlias::class.java.name, next!!.component!!.className)
    }
}
