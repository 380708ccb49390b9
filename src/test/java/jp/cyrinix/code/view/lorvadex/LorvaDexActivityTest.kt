/*
 * Robolectric test that the LorvaDex screen's view model loads one recommended quest with its
 * chain shop from the server for a signed-in account.
 */
package jp.cyrinix.code.view.lorvadex

import lorvadex.LorvaDexEvent
import lorvadex.LorvaDexViewModel
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LorvaDexActivityTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun loadsTheRecommendedQuestWithItsChain() {
        ServerApp.start()
        ServerApp.signIn("chain")
        val activity = Robolectric.buildActivity(LorvaDexActivity::class.java).setup().get()
        val store = activity.viewModelStore
        // Takes the single LorvaDexViewModel from the activity's ViewModelStore; single fails if
        // there is none or more than one.
        val viewModel = store.keys().mapNotNull { store[it] }.filterIsInstance<LorvaDexViewModel>().single()
        // Retry triggers a load that the loop below waits on.
        viewModel.onEvent(LorvaDexEvent.Retry)
        // Polls up to 1000 rounds of 10 ms until loading has stopped and at least one recommended
        // quest is present.
        for (i in 0 until 1000) {
            ShadowLooper.idleMainLooper()
            val state = viewModel.state.value!!
            if (!state.isLoading && state.recommendedQuests.isNotEmpty()) break
            Thread.sleep(10)
        }
        // single also checks that exactly one quest came back, and the expected id, title and shop
        // are those served for this account.
        val quest = viewModel.state.value!!.recommendedQuests.single()
        assertEquals(4001L, quest.id)
        assertEquals("緑茶を買ってアンケートに答えよう", quest.title)
        assertEquals(listOf("駅前スーパー"), quest.chainShops.map { it.name })
    }
}
