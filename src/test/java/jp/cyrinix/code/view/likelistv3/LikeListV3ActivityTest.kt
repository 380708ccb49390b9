package jp.cyrinix.code.view.likelistv3

import app.likelist2.CommodityAction
import app.likelist2.LikeListState
import app.likelist2.LikeListV3ViewModel
import app.likelist2.ListEvent
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.view.nodeWithText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import liketab.LikeListTab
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
import org.robolectric.shadows.ShadowLooper
import stubs.server.Earned

/** The like list opens on its tabs; its first tab loads the user's review that someone liked, and a row opens the commodity. */
@RunWith(RobolectricTestRunner::class)
class LikeListV3ActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun receivedTabLoadsTheLikedReview() {
        ServerApp.start()
        val token = ServerApp.signIn("p07h-like-" + System.nanoTime())
        Earned.likedReview(token, 1003, "Crisp and light", 4.0)
        val activity = Robolectric.buildActivity(LikeListV3Activity::class.java).setup().get()
        assertNotNull(activity.nodeWithText("Sent"))

        val viewModel = GlobalContext.get().get<LikeListV3ViewModel>()
        viewModel.sendEvent(ListEvent.OnLoad(LikeListTab.YOU_GOT, 0))
        var state: LikeListState? = null
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper()
            state = viewModel.state.value
            if (state?.youGot?.pagingState == CodePagingState.SUCCESS) break
            Thread.sleep(10)
        }
        val like = state!!.youGot.likes.single()
        assertEquals("すっきり緑茶 500ml", like.commodityName)
        assertEquals("Crisp and light", like.comment)

        viewModel.sendEvent(ListEvent.OnListItemClick(like.commodityId))
        ShadowLooper.idleMainLooper()
        assertEquals(CommodityAction.CallCommodityInfo(1003), runBlocking { viewModel.effects.first() })
    }
}
