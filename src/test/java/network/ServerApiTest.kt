/*
 * Exercises the ApiService from Koin against the test server, and uses the ApolloClient where a
 * check needs a GraphQL query. Before each test the server is started and a user is signed in, so
 * each test starts with its own account and an empty purchase history. buy posts a one-item
 * purchase and is how the tests create the history, reviews, quest progress and points they check.
 * Calling ServerApp.signIn again within a test changes the user that the same clients act as,
 * because the clients send whichever token was stored last.
 */
package network

import api.ApiUnauthorizedException
import app.apollo.ListReviewsQuery
import app.apollo.PointLogsQuery
import app.apollo.UpdateCampaignMutation
import app.auth.MailLoginRepositoryImpl
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import format.PointLogFilter
import jp.cyrinix.code.api.request.IdRequest
import jp.cyrinix.code.api.request.like.LikeCreateRequest
import jp.cyrinix.code.api.request.point.PointExchangeAmazonGiftCardRequest
import jp.cyrinix.code.api.request.purchase.PurchaseRequest
import jp.cyrinix.code.api.request.purchase.PurchaseRequestItem
import jp.cyrinix.code.api.request.review.ReviewRequest
import jp.cyrinix.code.api.request.review.ReviewRequestCommodity
import jp.cyrinix.code.api.request.review.ReviewRequestItem
import jp.cyrinix.code.api.request.review.ReviewRequestReview
import jp.cyrinix.code.api.request.signin.MailSignInWithPasswordRequest
import jp.cyrinix.code.api.request.signup.MailSignUpRequest
import jp.cyrinix.code.api.request.signup.SignUpProfile
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import remote.ApiService
import java.util.Date

/** One call path per group of endpoints, through the app's REST client as Koin builds it. */
@RunWith(RobolectricTestRunner::class)
class ServerApiTest {
    private lateinit var api: ApiService

    /**
     * JUnit creates a new instance for each test, so the nanoTime suffix gives each test a new
     * user.
     */
    private val user = "u" + System.nanoTime()

    @Before
    fun signIn() {
        ServerApp.start()
        ServerApp.signIn(user)
        api = GlobalContext.get().get()
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Posts a purchase of quantity units of commodityId at price 150, with the other lists empty;
     * tests compare the returned id with the listings.
     */
    private fun buy(commodityId: Long, quantity: Int = 1) = runBlocking {
        api.createPurchase(PurchaseRequest(Date(), listOf(), 150, "", 0, null, null, listOf(),
            listOf(PurchaseRequestItem(commodityId, quantity, 150, "default", 14)), listOf(), listOf(), null))
    }

    @Test
    fun signedUpUserLogsInWithThatPasswordOnly() = runBlocking {
        val accounts = MailLoginRepositoryImpl()
        accounts.signUp(MailSignUpRequest("mail1@example.com", "password1", SignUpProfile()))

        val signedIn = accounts.signInWithPassword(MailSignInWithPasswordRequest("mail1@example.com", "password1", ""))
        val refused = runCatching {
            accounts.signInWithPassword(MailSignInWithPasswordRequest("mail1@example.com", "password2", ""))
        }.exceptionOrNull()

        assertEquals("ok", signedIn.result)
        assertSame(ApiUnauthorizedException.INSTANCE, refused)
    }

    @Test
    fun registeredPurchaseIsListed() = runBlocking {
        val id = buy(1001).id

        // The third argument selects by review state: null lists all purchases, 0 the unreviewed
        // ones and 1 the reviewed ones, as the next test shows.
        val listed = api.getPurchases(20, 0, null).contents

        assertEquals(listOf(id), listed.map { it.id })
        assertEquals(1001L, listed[0].items.single().commodity.id)
    }

    @Test
    fun reviewedPurchaseMovesToTheReviewedList() = runBlocking {
        val purchase = buy(1002).id
        val item = api.getPurchases(20, 0, 0).contents.single().items.single()

        // Reviewing the purchase's single item moves the purchase from the 0 list to the 1 list.
        api.createReview(ReviewRequest(ReviewRequestItem(item.id, ReviewRequestCommodity(1002)), ReviewRequestReview("good", 4.0, null)))

        assertEquals(listOf(purchase), api.getPurchases(20, 0, 1).contents.map { it.id })
        assertTrue(api.getPurchases(20, 0, 0).contents.isEmpty())
    }

    @Test
    fun anotherUsersLikeReachesTheReviewer() = runBlocking {
        buy(1004)
        val item = api.getPurchases(20, 0, 0).contents.single().items.single()
        api.createReview(ReviewRequest(ReviewRequestItem(item.id, ReviewRequestCommodity(1004)), ReviewRequestReview("mine", 5.0, null)))

        // Acting as a second user, the test finds the review through GraphQL by its comment and
        // converts its string id to a number for the REST like.
        ServerApp.signIn(user + "b")
        val gql = GlobalContext.get().get<ApolloClient>()
        val review = gql.query(ListReviewsQuery("1004", Optional.Absent)).execute().data!!.commodityInfo.reviews!!.nodes!!.first { it.comment == "mine" }
        api.createLike(LikeCreateRequest(review.id.toLong()))

        // Back as the reviewer, the "liked" list holds that review with exactly one like.
        ServerApp.signIn(user)
        val liked = api.getCommodityReviews("liked", 0, 20).contents.single()
        assertEquals(review.id.toLong(), liked.id)
        assertEquals(1, liked.likes.size)
    }

    @Test
    fun purchaseOfTheWantedCommodityDoesTheQuestTask() = runBlocking {
        // Takes the first quest with a purchase task and reads the wanted commodity from its first
        // task.
        val quest = api.getQuests().contents.first { q -> q.tasks.any { it.taskType == "purchase" } }
        val wanted = quest.tasks.first().commodities!!.first()

        buy(wanted.commodityId)

        assertNotNull(api.getQuest(quest.id).contents.tasks.first().doneAt)
    }

    @Test
    fun campaignPrizeIsExchangedAndTheBalanceFallsAsTheHistoryGrows() = runBlocking {
        val gql = GlobalContext.get().get<ApolloClient>()
        // A purchase of 100 units and a campaign update give the user points. The balance and the
        // point-log count are read before 500 is exchanged.
        buy(1001, quantity = 100)
        assertTrue(gql.mutation(UpdateCampaignMutation("3001", 10)).execute().data!!.updateCampaign.succeeded)
        api.markCampaignsRead(IdRequest(3001))
        val before = api.getPoints().contents.code_money
        val logs = gql.query(PointLogsQuery(PointLogFilter.CODE_MONEY, first = 50)).execute().data!!.pointLogs.edges!!.size

        assertTrue(api.exchangeAmazonGiftCardPoints(PointExchangeAmazonGiftCardRequest(500, listOf())).isSucceeded())

        // For example, a balance of 2000 with 3 logs beforehand means the checks expect 1500 and
        // 4.
        assertEquals(before - 500, api.getPoints().contents.code_money)
        assertEquals(logs + 1, gql.query(PointLogsQuery(PointLogFilter.CODE_MONEY, first = 50)).execute().data!!.pointLogs.edges!!.size)
    }

    @Test
    fun announcementIsMarkedRead() = runBlocking {
        val first = api.getAnnouncements().contents.first()
        // A new user's first announcement starts unread.
        assertNull(first.read_at)

        api.markAnnouncementRead(first.id)

        // The announcement is looked up again by id rather than by position.
        assertNotNull(api.getAnnouncements().contents.first { it.id == first.id }.read_at)
    }
}
