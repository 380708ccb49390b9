/*
 * Checks that each DeepLink given to a home action creator ends as an event on the matching
 * LiveData of a MainViewModel, or, for a campaign list from the ad tab, of a QuestViewModel. Both
 * view models are built on the ActionReceiver from Koin. Each test starts a test WorkManager and
 * the test server, signs a fresh user in, and unregisters its view models at the end.
 * NewHomeActionCreator's navigateWithDeepLink runs under runBlocking and is followed by one looper
 * idle. HomeAdActionCreator's is called directly and followed by a hundred idles.
 */
package mainhome

import actioncreator.home.HomeAdActionCreator
import actioncreator.home.NewHomeActionCreator
import app.quest.QuestViewModel
import app.repository.ShardRepository
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import jp.cyrinix.code.model.DeepLink
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ui.viewmodel2.ActionReceiver

/** Home's deep-link routing: the action creator's branches as the events home's screen opens from. */
@RunWith(RobolectricTestRunner::class)
class HomeDeepLinkRoutingTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun eachLinkBecomesTheEventOfItsScreen() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            RuntimeEnvironment.getApplication(), Configuration.Builder().setExecutor(SynchronousExecutor()).build(),
        )
        ServerApp.start()
        ServerApp.signIn("route")
        val koin = GlobalContext.get()
        val receiver = koin.get<ActionReceiver>()
        // Built on the same receiver as the action creator, which lets its events reach this view
        // model; the test unregisters it at the end.
        val main = MainViewModel(receiver)
        val creator = koin.get<NewHomeActionCreator>()
        fun route(link: DeepLink) {
            runBlocking { creator.navigateWithDeepLink(link) }
            ShadowLooper.idleMainLooper()
        }

        route(DeepLink.Browser("https://example.com/a", true))
        assertEquals("https://example.com/a", main.openUrl.value)
        route(DeepLink.CommoditySearch("green tea"))
        assertEquals("green tea", main.showPreCameraWithSource.value)
        route(DeepLink.CoinHistory)
        assertEquals(Unit, main.showCoinHistory.value)
        route(DeepLink.QuestRecommendChainList)
        assertEquals(Unit, main.showLorvaDex.value)
        route(DeepLink.PurchaseList)
        // A purchase-list link opens the list with showAll false.
        assertEquals(PastPurchaseListRequest(showAll = false), main.showPrideMexList.value)
        route(DeepLink.ExternalService)
        // An external-service link opens my page, and the event carries the link itself.
        assertEquals(DeepLink.ExternalService, main.showMyPage.value?.deepLink)
        route(DeepLink.CommodityInfo(12L))
        assertEquals(DeepLink.CommodityInfo(12L), main.showCommodityInfo.value)
        // A campaign-list link changes no screen: the my-page event is still the last one.
        route(DeepLink.CampaignList(DeepLink.CampaignList.Tab.NEW))
        assertEquals(DeepLink.ExternalService, main.showMyPage.value?.deepLink)
        receiver.unregister(main)
    }

    /** The ad tab's links (HomeAdActionCreator) become the events of the screens home opens for them. */
    @Test
    fun eachAdTabLinkBecomesTheEventOfItsScreen() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            RuntimeEnvironment.getApplication(), Configuration.Builder().setExecutor(SynchronousExecutor()).build(),
        )
        ServerApp.start()
        ServerApp.signIn("adroute")
        val koin = GlobalContext.get()
        val receiver = koin.get<ActionReceiver>()
        val main = MainViewModel(receiver)
        // Built on the same receiver; campaign-list links from the ad tab land on this view model,
        // not on MainViewModel.
        val tabs = QuestViewModel(receiver)
        val creator = koin.get<HomeAdActionCreator>()
        fun route(link: DeepLink) {
            creator.navigateWithDeepLink(link)
            // The 10 ms sleeps between idles give work running off the main thread time to post
            // back, about one second in all.
            for (i in 0 until 100) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        }

        route(DeepLink.CampaignList(DeepLink.CampaignList.Tab.PENDING))
        // The cast to OneShotLiveData gives access to getValue on the campaign-list link.
        assertEquals(DeepLink.CampaignList(DeepLink.CampaignList.Tab.PENDING), (tabs.campaignListLinkFlow as ui.viewmodel2.OneShotLiveData<*>).getValue())
        route(DeepLink.QuestDetail(7L))
        assertEquals(7L, main.showQuestDetail.value?.id)
        route(DeepLink.CommodityInfo(12L))
        assertEquals(DeepLink.CommodityInfo(12L), main.showCommodityInfo.value)
        route(DeepLink.CommoditySearch("green tea"))
        assertEquals("green tea", main.showPreCameraWithSource.value)
        route(DeepLink.ExternalService)
        assertEquals(DeepLink.ExternalService, main.showMyPage.value?.deepLink)
        route(DeepLink.Browser("https://example.com/ad", false))
        assertEquals("https://example.com/ad", main.openUrl.value)
        // Shards are cleared first so the shard link starts from an empty store; the test only
        // requires that some purchase update was posted.
        runBlocking { koin.get<ShardRepository>().clearShards() }
        route(DeepLink.Shard)
        assertNotNull(main.purchaseUpdate.value)
        receiver.unregister(main)
        receiver.unregister(tabs)
    }
}
