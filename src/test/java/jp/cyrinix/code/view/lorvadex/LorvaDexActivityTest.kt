package jp.cyrinix.code.view.lorvadex

import jp.cyrinix.code.view.ComposeNodes
import jp.cyrinix.code.view.home.NewQuestDetailActivityAlias
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LorvaDexActivityTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun listsTheRecommendedQuestWithItsChainAndOpensTheQuest() {
        ServerApp.start()
        ServerApp.signIn("p05chain")
        val activity = Robolectric.buildActivity(LorvaDexActivity::class.java).setup().get()
        val title = "緑茶を買ってアンケートに答えよう"
        for (i in 0 until 1000) {
            ComposeNodes.settle()
            if (title in ComposeNodes.texts(activity)) break
            Thread.sleep(10)
        }
        val texts = ComposeNodes.texts(activity)
        assertTrue(texts.toString(), title in texts)
        assertTrue(texts.toString(), "駅前スーパー" in texts)

        ComposeNodes.click(activity, title)
        var next = shadowOf(activity).nextStartedActivity
        for (i in 0 until 1000) {
            if (next != null) break
            ComposeNodes.settle()
            Thread.sleep(10)
            next = shadowOf(activity).nextStartedActivity
        }
        assertEquals(NewQuestDetailActivityAlias::class.java.name, next!!.component!!.className)
        assertEquals(4001L, next.getLongExtra("questId", 0))
    }
}
