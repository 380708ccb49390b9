package jp.cyrinix.code.viewmodel.commodityinfov2

import android.os.Looper
import jp.cyrinix.code.model.commodityinfo.CommodityInfoFrom
import jp.cyrinix.code.model.review.ProcessingLike
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.Earned

/**
 * Commodity detail's view model, as its screen drives it: the commodity and its first three reviews
 * from the server, and a like sent for another user's review.
 */
@RunWith(RobolectricTestRunner::class)
class CommodityInfoV2ViewModelTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    private fun idleUntil(what: () -> Any?, check: () -> Boolean) {
        for (i in 0 until 500) {
            if (check()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        throw AssertionError("timed out: " + what())
    }

    @Test
    fun loadsTheCommodityAndLikesAReview() {
        ServerApp.start()
        ServerApp.signIn("commodity-" + System.nanoTime())
        for (i in 1..4) Earned.photoReview(1003, "review $i", "https://img.invalid/$i.jpg", 1)
        val viewModel = GlobalContext.get().get<CommodityInfoV2ViewModel>()

        viewModel.dispatch(CommodityInfoV2ReviewAction.OnCreate(1003, CommodityInfoFrom.COMMODITY_INFO, null))
        viewModel.dispatch(CommodityInfoV2ReviewAction.Load(1003))
        idleUntil({ viewModel.state.value }) { viewModel.state.value?.reviewCommodity != null && viewModel.state.value?.userReviews?.isNotEmpty() == true }
        val state = viewModel.state.value!!
        assertEquals("すっきり緑茶 500ml", state.reviewCommodity!!.name)
        // Three of the four reviews are shown, with the row that opens the rest.
        assertEquals(3, state.userReviews.size)
        assertTrue(state.showMoreUserReview)

        val review = state.userReviews.first()
        viewModel.dispatch(CommodityInfoV2ReviewAction.OnClickGoodButton(review.id, review.likeId, review.likes))
        // The like shows at once, before the stand-in's answer comes back and replaces it.
        idleUntil({ viewModel.state.value }) { viewModel.state.value!!.processingLike[review.id] != null }
        assertEquals(ProcessingLike(like = true, count = review.likes + 1), viewModel.state.value!!.processingLike[review.id])
        idleUntil({ viewModel.state.value }) { Earned.likes(review.id) == 1 }
    }
}
