package jp.cyrinix.code.view.dramerix

import android.content.Intent
import app.quest.shop.QuestVisitedShopLauncher
import jp.cyrinix.code.view.ComposeNodes
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DrameRixActivityTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun showsTheChainsShopsUnderTheQuest() {
        ServerApp.start()
        ServerApp.signIn("p05visited")
        val launch: Intent = QuestVisitedShopLauncher.createIntent(
            RuntimeEnvironment.getApplication(), 4001, "緑茶を買ってアンケートに答えよう", "", 8001,
        )
        assertEquals(DrameRixActivityAlias::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(DrameRixActivity::class.java, Intent(launch).setClass(RuntimeEnvironment.getApplication(), DrameRixActivity::class.java)).setup().get()
        for (i in 0 until 1000) {
            ComposeNodes.settle()
            if ("駅前スーパー 本店" in ComposeNodes.texts(activity)) break
            Thread.sleep(10)
        }
        val texts = ComposeNodes.texts(activity)
        assertTrue(texts.toString(), "駅前スーパー 本店" in texts)
        assertTrue(texts.toString(), "緑茶を買ってアンケートに答えよう" in texts)
    }
}
