package jp.cyrinix.code.view.rennora

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.repository.BadgeCountRepository
import app.repository.ShardRepository
import jp.cyrinix.code.view.allNodes
import jp.cyrinix.code.view.click
import jp.cyrinix.code.view.movement.ZenviRioActivityAlias
import jp.cyrinix.code.view.mypagev3.MyPageV3Activity
import jp.cyrinix.code.view.mypagev3.MyPageV3CallParam
import jp.cyrinix.code.view.mypagev3.createIntent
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
import org.robolectric.annotation.Config
import stubs.server.Earned

/** My page's coin "Use" button opens the coin hub, which shows the coins and opens the movement bottle. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class RennoRaActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun coinHubOpenedFromMyPageShowsCoinsAndOpensMovementBottle() {
        ServerApp.start()
        val token = ServerApp.signIn("p09g-coin-" + System.nanoTime())
        Earned.points(token, 37, "code_point")
        runBlocking {
            GlobalContext.get().get<BadgeCountRepository>().refreshBadgeCounts()
            GlobalContext.get().get<ShardRepository>().clearShards()
        }
        val myPage = Robolectric.buildActivity(
            MyPageV3Activity::class.java,
            createIntent(RuntimeEnvironment.getApplication(), MyPageV3CallParam.Normal),
        ).setup().get()
        assertNotNull(myPage.nodeWithText("Use"))
        // The second "Use" button is the coin one.
        myPage.allNodes().filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Use" } == true }[1].click()
        shadowOf(Looper.getMainLooper()).idle()
        val hubIntent = shadowOf(myPage).nextStartedActivity
        assertEquals(RennoRaActivityAlias::class.java.name, hubIntent.component!!.className)

        val hub = Robolectric.buildActivity(RennoRaActivity::class.java, hubIntent).setup().get()
        assertNotNull(hub.nodeWithText("37"))
        hub.nodeWithText("Movement bottle")!!.click()
        var next: Intent? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(hub).nextStartedActivity
            if (next != null) break
            Thread.sleep(25)
        }
        assertEquals(ZenviRioActivityAlias::class.java.name, next!!.component!!.className)
    }
}
