/*
 * Drives the quest's visited-shop screen under Robolectric against a local server: it checks that
 * the launcher's intent targets the alias, starts the real activity with that intent's extras,
 * sends a reload to the screen's view model, and polls until the shops arrive.
 */
package jp.cyrinix.code.view.dramerix

import android.content.Intent
import app.dramerix.BaseViewModel
import app.dramerix.QuestEvent
import app.quest.shop.QuestVisitedShopLauncher
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DrameRixActivityTest {

    @After
    fun stopApp() {
        // Koin's global context outlives each test in the same JVM, so it is stopped before the
        // next test starts the app again.
        stopKoin()
    }

    @Test
    fun loadsTheChainsShopsUnderTheQuest() {
        ServerApp.start()
        ServerApp.signIn("visited")
        val launch: Intent = QuestVisitedShopLauncher.createIntent(
            RuntimeEnvironment.getApplication(), 4001, "緑茶を買ってアンケートに答えよう", "", 8001,
        )
        // The intent names the alias, so the activity is built from a copy pointed at the real
        // class, which keeps the extras.
        assertEquals(DrameRixActivityAlias::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(
            DrameRixActivity::class.java, Intent(launch).setClass(RuntimeEnvironment.getApplication(), DrameRixActivity::class.java),
        ).setup().get()
        val store = activity.viewModelStore
        // The view model is taken from the activity's own ViewModelStore; single() fails if the
        // store holds none or several.
        val viewModel = store.keys().mapNotNull { store[it] }.filterIsInstance<BaseViewModel>().single()
        viewModel.sendEvent(QuestEvent.OnReloadButtonClick(4001, 8001))
        // Up to 1000 rounds 10 ms apart, each running posted main-thread work; the loop ends once
        // loading stops with shops present, and the assertion below reports the state if it never
        // does.
        for (i in 0 until 1000) {
            ShadowLooper.idleMainLooper()
            val state = viewModel.state.value!!
            if (!state.isLoading && state.visitedShops.isNotEmpty()) break
            Thread.sleep(10)
        }
        assertEquals(listOf("駅前スーパー 本店"), viewModel.state.value!!.visitedShops.map { it.name })
    }
}
