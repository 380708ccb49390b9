/*
 * Follows a like from giver to receiver on the stub server. The reviewer buys bread through
 * PurchaseRepository and posts a review over raw HTTP. A second user then fetches that review and
 * calls LikeApi on it, and that user's own like list holds one entry marked IGNORE. With the
 * stored token switched back to the reviewer, the first fetchLikeList returns the entry as UNREAD
 * and the next returns it as READ, so listing is what marks it.
 */
package app.repository

import app.preference.PreferenceStore
import data.remote.LikeApi
import data.remote.ReviewService
import jp.cyrinix.code.model.barcode.Commodity
import jp.cyrinix.code.model.pridemex.LikeListV3ReadMode
import jp.cyrinix.code.model.purchase.Purchase
import jp.cyrinix.code.model.purchase.PurchaseItem
import jp.cyrinix.code.model.purchase.SpendingCategory
import java.util.Date
import kotlinx.coroutines.runBlocking
import network.ServerApp
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.server.Server

@RunWith(RobolectricTestRunner::class)
class LikeListRepositoryTest {
    init {
        ServerApp.start()
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Sends a raw request to the stub server with the given token in the x-rni-access-token
     * header. It is a POST with a JSON body when json is given and a GET otherwise. use closes the
     * response after its body is read into a string.
     */
    private fun call(token: String, path: String, json: String? = null): String = OkHttpClient().newCall(
        Request.Builder().url(Server.url() + path).header("x-rni-access-token", token)
            .apply { if (json != null) post(json.toRequestBody("application/json".toMediaType())) }.build()
    ).execute().use { it.body!!.string() }

    @Test
    fun receivedLikesAreUnreadUntilListedAndSentLikesAreIgnored() = runBlocking {
        val koin = GlobalContext.get()
        // The reviewer buys the bread through the app and reviews it.
        val reviewer = ServerApp.signIn("liked1")
        val bread = Commodity(1001, "4900000000011", null, null, "さくら製パン", "やわらか食パン 6枚切", "Commodity::Barcode", listOf())
        val food = SpendingCategory(14, "食料品", null, null, 2, SpendingCategory.KIND_DEFAULT, null, null, listOf())
        koin.get<PurchaseRepository>().registerPurchase(
            Purchase(0, 0, 200, Date(), 0, null, null, null, null, ""), listOf(),
            listOf(PurchaseItem(0, 0, bread.barcode, bread, 1, food, 200, false)), listOf(), null
        )
        // Reads the purchase item id back so that the review posted next can name it.
        val itemId = JSONObject(call(reviewer, "v1/my/purchases")).getJSONArray("contents").getJSONObject(0)
            .getJSONArray("items").getJSONObject(0).getLong("id")
        call(reviewer, "v1/my/reviews", """{"item":{"id":$itemId},"review":{"score":4,"comment":"ふわふわ"}}""")

        // Another user likes that review through the app's like store.
        ServerApp.signIn("liker1")
        val reviewId = koin.get<ReviewService>().fetchReviewList(1001, null).reviews.first().id
        koin.get<LikeApi>().getLikeCount(reviewId)
        val sent = koin.get<LikeListRepository>().fetchLikeListPage(0, 15).single()
        assertEquals(LikeListV3ReadMode.IGNORE, sent.readMode)

        // Back as the reviewer, as the login stores the token.
        koin.get<PreferenceStore>().setAccessToken(reviewer)
        val likes: LikeListRepository = koin.get()
        val first = likes.fetchLikeList(0, 15).single()
        assertEquals("やわらか食パン 6枚切", first.commodityName)
        assertEquals(1, first.goodCount)
        assertEquals(LikeListV3ReadMode.UNREAD, first.readMode)
        assertEquals(LikeListV3ReadMode.READ, likes.fetchLikeList(0, 15).single().readMode)
    }
}
