package jp.cyrinix.code.view.home

import adview.AdViewModel
import analytics.ActionDispatcher
import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.action.AdClickedWithDeepLinkAction
import jp.cyrinix.code.model.DeepLink
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.listitem2.CampaignItem
import app.listitem2.EvsaBexQuestItem
import app.listitem2.EvsaBexRewardItem
import app.listitem2.MovementListFragment
import app.listitem2.QuestItem
import app.listitem2.RetryItem
import app.listitem2.ShowMoreItem
import app.listitem2.createHomeIntent
import jp.cyrinix.code.R
import jp.cyrinix.code.view.movement.ZenviRioActivityAlias
import jp.cyrinix.code.view.nodeWithText
import jp.cyrinix.code.view.touch
import com.xwray.groupie.GroupAdapter
import app.repository.QuestRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.koin.core.context.GlobalContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import recycler.ItemAdapter
import app.evsabex.presenter.NewHomeState
import java.util.concurrent.TimeUnit
import stubs.server.Earned
import stubs.server.Server
import stubs.server.moreQuests

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class HomeTabsTest {

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            RuntimeEnvironment.getApplication(), Configuration.Builder().setExecutor(SynchronousExecutor()).build(),
        )
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    /** Home's quest tab lists the stand-in's quests; a quest opens its detail. */
    @Test
    fun questTabListsTheServersQuestsAndOpensOne() {
        ServerApp.start()
        ServerApp.signIn("quests")
        // Home opened directly, without the loading step before it: the repository fetches the quests.
        runBlocking { GlobalContext.get().get<QuestRepository>().clearQuests() }
        val app = RuntimeEnvironment.getApplication()
        val intent = createHomeIntent(app, NewHomeCallParam.ShowQuestTab).setClass(app, NewHomeActivity::class.java)
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, intent).setup().visible().get()
        val pager = home.findViewById<ViewPager2>(R.id.viewPager)!!
        assertEquals(Tabs.Tab.Category.QUEST.position, pager.currentItem)

        val list = waitFor(home) { home.findViewById<RecyclerView>(R.id.quest_recycler)?.takeIf { it.childCount > 0 } }
        val first = (list.adapter as ItemAdapter<*>).getItem(0) as QuestItem
        touch(list.getChildAt(0))
        val detail = nextStarted(home)
        assertEquals(NewQuestDetailActivity::class.java.name, detail.component?.className)
        assertEquals(first.quest.id, detail.getLongExtra("questId", 0))
    }

    /** A quest load that fails (the stand-in out of reach) shows the retry row; with the stand-in back, pressing it lists the quests. */
    @Test
    fun questTabRetriesAFailedLoad() {
        ServerApp.start()
        Earned.moreQuests(1) {
            ServerApp.signIn("home-retry")
            val repository = GlobalContext.get().get<QuestRepository>()
            runBlocking { repository.clearQuests() }
            val port = Server.port()
            Server.stop()
            val home = openQuestTab()
            val adapter = waitFor(home) { (home.findViewById<RecyclerView>(R.id.quest_recycler)?.adapter as ItemAdapter<*>?)?.takeIf { it.itemCount > 0 && it.getItem(0) is RetryItem } }

            Server.start(port)
            ServerApp.signIn("home-retry") // the restarted stand-in has forgotten its users
            (adapter.getItem(0) as RetryItem).onClick()
            // The quests are marked watched on the stand-in, and listed.
            waitFor(home) {
                (adapter.itemCount > 0 && (0 until adapter.itemCount).all { adapter.getItem(it) is QuestItem } &&
                    !runBlocking { repository.observeQuestEnabled().first() }).takeIf { it }
            }
        }
    }

    /** Past six quests the quest tab shows six and a "show more" row, which shows them all. */
    @Test
    fun questTabShowsMoreQuestsOnShowMore() {
        ServerApp.start()
        Earned.moreQuests(4) {
            ServerApp.signIn("showmore")
            runBlocking { GlobalContext.get().get<QuestRepository>().clearQuests() }
            val home = openQuestTab()
            val list = waitFor(home) { home.findViewById<RecyclerView>(R.id.quest_recycler)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
            val adapter = list.adapter as ItemAdapter<*>
            assertEquals(QuestListFragment.PAGE + 1, adapter.itemCount)
            assertTrue((0 until QuestListFragment.PAGE).all { adapter.getItem(it) is QuestItem })
            assertTrue(adapter.getItem(QuestListFragment.PAGE) is ShowMoreItem)

            list.scrollToPosition(QuestListFragment.PAGE)
            touch(waitFor(home) { list.findViewHolderForAdapterPosition(QuestListFragment.PAGE) }.itemView)
            assertEquals(7, adapter.itemCount) // the seed's three and the four added
            assertTrue((0 until 7).all { adapter.getItem(it) is QuestItem })
        }
    }

    /** A deep link from the ad tab's banner opens its screen from home (here a campaign's detail). */
    @Test
    fun adTabDeepLinkOpensCampaignDetail() {
        ServerApp.start()
        ServerApp.signIn("adlink")
        val app = RuntimeEnvironment.getApplication()
        val intent = createHomeIntent(app, NewHomeCallParam.Normal).setClass(app, NewHomeActivity::class.java)
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, intent).setup().visible().get()
        val ad = waitFor(home) { findFragment(home.supportFragmentManager, HomeAdFragment::class.java) }
        val store = HomeAdFragment::class.java.getDeclaredField("store").apply { isAccessible = true }.get(ad) as AdViewModel
        shadowOf(home).clearNextStartedActivities()

        GlobalContext.get().get<ActionDispatcher>().dispatch(AdClickedWithDeepLinkAction(DeepLink.CampaignDetail(3002), store.uuid))
        val detail = nextStarted(home)
        assertEquals(NewCampaignDetailActivityAlias::class.java.name, detail.component?.className)
    }

    /** Home's campaign tab, opened from a campaign-list link, lists the stand-in's new campaigns; a row opens its detail. */
    @Test
    fun campaignTabListsNewCampaignsAndOpensOne() {
        ServerApp.start()
        ServerApp.signIn("campaigns")
        val app = RuntimeEnvironment.getApplication()
        val link = DeepLink.CampaignList(DeepLink.CampaignList.Tab.NEW)
        val intent = createHomeIntent(app, NewHomeCallParam.ViaDeepLink(link)).setClass(app, NewHomeActivity::class.java)
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, intent).setup().visible().get()
        assertEquals(Tabs.Tab.Category.CAMPAIGN.position, home.findViewById<ViewPager2>(R.id.viewPager)!!.currentItem)
        val tab = waitFor(home) { findFragment(home.supportFragmentManager, HomeTabFragment::class.java)?.takeIf { it.view != null } }
        tab.campaignActions.refresh("test")

        // The header, then the campaigns, then the ad container and a spacer.
        val list = waitFor(home) { tab.requireBinding.recyclerView.takeIf { (it.adapter as ItemAdapter<*>).getItem(1) is CampaignItem && it.childCount > 1 } }
        shadowOf(home).clearNextStartedActivities()
        touch(list.getChildAt(1))
        assertEquals(NewCampaignDetailActivityAlias::class.java.name, nextStarted(home).component?.className)
    }

    /** Home's first tab, all matters, reached from the start through the loading step, lists the stand-in's quests; a quest row opens its detail. */
    @Test
    fun allMattersTabListsQuestsAndOpensOne() {
        ServerApp.start()
        ServerApp.signIn("allmatters")
        val app = RuntimeEnvironment.getApplication()
        val startup = Robolectric.buildActivity(jp.cyrinix.code.view.StartupActivity::class.java).setup().get()
        val toHome = nextStarted(startup).setClass(app, NewHomeActivity::class.java)
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, toHome).setup().visible().get()
        assertEquals(Tabs.Tab.Category.ALL.position, home.findViewById<ViewPager2>(R.id.viewPager)!!.currentItem)
        val list = waitFor(home) {
            home.findViewById<RecyclerView>(R.id.evsabex_items)?.takeIf { list ->
                val adapter = list.adapter as GroupAdapter<*>
                list.childCount > 0 && (0 until adapter.itemCount).any { adapter.getItem(it) is EvsaBexQuestItem } && (0 until adapter.itemCount).any { adapter.getItem(it) is EvsaBexRewardItem }
            }
        }
        val adapter = list.adapter as GroupAdapter<*>
        val row = (0 until adapter.itemCount).first { adapter.getItem(it) is EvsaBexQuestItem }
        // A fresh account's home shows the purchase tutorial over it first: "later" closes it.
        home.touch(home.nodeWithText(home.getString(R.string.tutorial_button_later))!!)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // its fade-out
        shadowOf(home).clearNextStartedActivities()
        touch(list.getChildAt(row))
        assertEquals(NewQuestDetailActivity::class.java.name, nextStarted(home).component?.className)

        // The reward row opens the reward ad's popup over home.
        val reward = (0 until adapter.itemCount).first { adapter.getItem(it) is EvsaBexRewardItem }
        list.scrollToPosition(reward)
        touch(waitFor(home) { list.findViewHolderForAdapterPosition(reward) }.itemView)
        waitFor(home) { home.gachaController.popup.isPopupVisible().takeIf { it } }
    }

    /** A fresh account's purchase-tutorial popup put off by "later" stays away from home opened again while the app runs. */
    @Test
    fun laterKeepsThePurchaseTutorialPopupAwayFromHomeOpenedAgain() {
        ServerApp.start()
        ServerApp.signIn("later")
        val app = RuntimeEnvironment.getApplication()
        val startup = Robolectric.buildActivity(jp.cyrinix.code.view.StartupActivity::class.java).setup().get()
        val toHome = nextStarted(startup).setClass(app, NewHomeActivity::class.java)
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, Intent(toHome)).setup().visible().get()
        home.touch(home.nodeWithText(home.getString(R.string.tutorial_button_later))!!)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // its fade-out
        val again = Robolectric.buildActivity(NewHomeActivity::class.java, Intent(toHome)).setup().visible().get()
        // Once its list has loaded, home has read the tutorial's state and shows no popup.
        waitFor(again) { again.findViewById<RecyclerView>(R.id.evsabex_items)?.takeIf { it.childCount > 0 } }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(NewHomeState.HomeCover.Nothing, again.homeStateController.state.value?.cover ?: NewHomeState.HomeCover.Nothing)
    }

    /** Home's movement tab: its row opens the movement bottle. */
    @Test
    fun movementTabOpensTheMovementBottle() {
        val home = startHome("movement", NewHomeCallParam.Normal)
        touch(home.findViewById<android.view.View>(R.id.tabIcon3)!!)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the pager's scroll to the tab
        val tab = waitFor(home) {
            findFragment(home.supportFragmentManager, MovementListFragment::class.java)?.takeIf { it.view != null && it.binding.recyclerView.childCount > 0 }
        }
        assertEquals(Tabs.Tab.Category.MOVEMENT.position, home.findViewById<ViewPager2>(R.id.viewPager)!!.currentItem)
        shadowOf(home).clearNextStartedActivities()
        touch(tab.binding.recyclerView.getChildAt(0))
        assertEquals(ZenviRioActivityAlias::class.java.name, nextStarted(home).component?.className)
    }

    /** Home's help menu on the quest tab shows the quest help popup. */
    @Test
    fun helpMenuShowsTheQuestTabsHelp() {
        val home = startHome("help", NewHomeCallParam.ShowQuestTab)
        home.onOptionsItemSelected(RoboMenuItem(R.id.menu_help))
        assertNotNull(home.nodeWithText(home.getString(R.string.quest_medal_from_one_day)))
    }

    private fun startHome(user: String, callParam: NewHomeCallParam): NewHomeActivity {
        ServerApp.start()
        ServerApp.signIn(user)
        val app = RuntimeEnvironment.getApplication()
        val intent = createHomeIntent(app, callParam).setClass(app, NewHomeActivity::class.java)
        return Robolectric.buildActivity(NewHomeActivity::class.java, intent).setup().visible().get()
    }

    /** Home opened directly on the quest tab, without the loading step before it. */
    private fun openQuestTab(): NewHomeActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = createHomeIntent(app, NewHomeCallParam.ShowQuestTab).setClass(app, NewHomeActivity::class.java)
        return Robolectric.buildActivity(NewHomeActivity::class.java, intent).setup().visible().get()
    }

    private fun <F : Fragment> findFragment(fm: FragmentManager, type: Class<F>): F? =
        fm.fragments.firstNotNullOfOrNull { type.cast(it.takeIf(type::isInstance)) ?: findFragment(it.childFragmentManager, type) }

    private fun <T> waitFor(activity: Activity, find: () -> T?): T {
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper()
            find()?.let { return it }
            Thread.sleep(10)
        }
        error("not shown: ${activity.javaClass.simpleName}")
    }

    private fun nextStarted(activity: Activity): Intent =
        waitFor(activity) { shadowOf(activity).nextStartedActivity }
}
