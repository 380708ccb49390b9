/*
 * Exercises quest detail for quest 4001 in three ways. Some tests dispatch actions straight
 * through Koin's ActionDispatcher and idle the main looper. Others walk from the startup screen
 * through home's quest row (questRowFromHome) against the server ServerApp starts. One cuts the
 * server off to fail a load and then retries it. The last calls the fragment's action creator
 * directly and collects what it posts to EventBus's default bus in Received. Views that appear
 * asynchronously are awaited with waitFor or bounded polling loops, and each test stops Koin
 * afterwards.
 */
package jp.cyrinix.code.view.home

import android.content.Intent
import app.binding3.CommodityItemBinding
import app.binding3.ConstraintPagerBinding
import app.listitem2.EvsaBexQuestItem
import app.quest.detail.ClientItem
import app.quest.detail.CommodityGroupieItem
import app.quest.detail.PeriodGroupieItem
import app.quest.detail.PrizeGroupieItem
import app.quest.detail.QuestDetailImageGroupieItem
import com.xwray.groupie.GroupAdapter
import jp.cyrinix.code.R
import jp.cyrinix.code.model.commodityinfo.CommodityInfoFrom
import jp.cyrinix.code.model.quest.QuestPrize
import jp.cyrinix.code.view.StartupActivity
import jp.cyrinix.code.view.commodityinfov2.CommodityInfoV2ActivityAlias
import jp.cyrinix.code.view.commodityinfov2.CommodityInfoV2CallParam
import jp.cyrinix.code.view.nextStarted
import jp.cyrinix.code.view.waitFor
import org.robolectric.RuntimeEnvironment
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.listitem2.RetryItem
import jp.cyrinix.code.view.touch
import java.net.InetAddress
import java.net.ServerSocket
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.Server
import ui2.LoadingItem
import analytics.ActionDispatcher
import app.binding3.ConstraintViewToolbarBinding
import app.binding3.QuestDetailBinding
import app.questdetail.ImageReceivedEvent
import app.questdetail.LoadingFinishedEvent
import app.questdetail.NewQuestDetailClearAction
import app.res2.IdIds
import actioncreator.home.quest.NewQuestDetailActionCreator
import app.action.quest.NewQuestDetailQuestLoadedAction
import app.quest.detail.QuestTaskItem
import app.questdetail.NewQuestDetailCompleteAction
import androidx.recyclerview.widget.RecyclerView
import recycler.ItemAdapter
import app.repository.QuestRepository
import jp.cyrinix.code.view.enquete.NewEnqueteActivityAlias
import jp.cyrinix.code.view.sybetra.SybeTraActivityAlias
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class NewQuestDetailActivityTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun hostsTheDetailShowsTheMaskOnceAndOpensTheSurveyAndTheImagePager() {
        // Only the quest id is passed, and no server is started here. Everything this test checks
        // is driven by the dispatched actions below.
        val intent = Intent().putExtra("questId", 4001L)
        val activity = Robolectric.buildActivity(NewQuestDetailActivity::class.java, intent).setup().get()
        assertNotNull(activity.supportFragmentManager.findFragmentById(IdIds.questDetailContainer) as NewQuestDetailFragment?)
        // The mask is reached through the header view's parent, bound as the toolbar layout.
        val mask = ConstraintViewToolbarBinding.bind(activity.findViewById<View>(IdIds.headerView)!!.parent as View).view
        val dispatcher = GlobalContext.get().get<ActionDispatcher>()

        dispatcher.dispatch(NewQuestDetailClearAction.INSTANCE)
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, mask.visibility)
        // In this event the second argument, 2, comes back below as the survey's "enqueteId"
        // extra, and the fourth is the quest id 4001.
        dispatcher.dispatch(LoadingFinishedEvent(1L, 2L, 3L, 4001L, 0))
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, mask.visibility)
        // The survey task is handed on: its answer screen opens on the task's survey.
        val survey = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(NewEnqueteActivityAlias::class.java.name, survey.component!!.className)
        assertEquals(2L, survey.getLongExtra("enqueteId", 0L))
        // Only the first clear shows the mask again.
        dispatcher.dispatch(NewQuestDetailClearAction.INSTANCE)
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, mask.visibility)

        // Two image URLs with index 1 must start the image pager for a result.
        dispatcher.dispatch(ImageReceivedEvent(listOf("https://img/a.png", "https://img/b.png"), 1))
        ShadowLooper.idleMainLooper()
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(SybeTraActivityAlias::class.java.name, started.component!!.className)
    }

    /** From the start, home's quest row for [user]: the intent it opens quest detail with. */
    private fun questRowFromHome(user: String): Intent {
        jp.cyrinix.code.view.unsubscribeEarlierScreens()
        ServerApp.start()
        ServerApp.signIn(user)
        val app = RuntimeEnvironment.getApplication()
        // The startup screen decides where to go; the intent it starts is re-pointed at the
        // concrete home class.
        val startup = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, nextStarted(startup).setClass(app, NewHomeActivity::class.java)).setup().visible().get()
        // This waits until the list has laid out children and its adapter holds at least one quest
        // item.
        val quests = waitFor { home.findViewById<RecyclerView>(R.id.evsabex_items)?.takeIf { list ->
            list.childCount > 0 && (0 until list.adapter!!.itemCount).any { (list.adapter as GroupAdapter<*>).getItem(it) is EvsaBexQuestItem }
        } }
        // This takes the adapter position of the first quest item, and the child at that index is
        // clicked.
        val row = (0 until quests.adapter!!.itemCount).first { (quests.adapter as GroupAdapter<*>).getItem(it) is EvsaBexQuestItem }
        shadowOf(home).clearNextStartedActivities()
        quests.getChildAt(row).performClick()
        val toDetail = nextStarted(home)
        // The row must open detail for quest 4001, the quest the other tests use.
        assertEquals(4001L, toDetail.getLongExtra("questId", 0L))
        // The intent is returned re-pointed at the concrete detail class, ready for Robolectric to
        // build.
        return toDetail.setClass(app, NewQuestDetailActivity::class.java)
    }

    /**
     * From the start, home's quest row opens quest detail, whose list shows the quest's image,
     * client and title, period, prize, tasks and commodities; its commodity opens commodity detail.
     */
    @Test
    fun homesQuestRowOpensTheDetailListAndItsCommodityOpensCommodityDetail() {
        val detail = Robolectric.buildActivity(NewQuestDetailActivity::class.java, questRowFromHome("detail")).setup().visible().get()
        // Past the loading row, which shows alone while the quest loads.
        val list = waitFor { detail.findViewById<RecyclerView>(R.id.itemList)?.takeIf { it.adapter!!.itemCount > 1 && it.childCount > 0 } }
        val rows = list.adapter as ItemAdapter<*>
        val items = (0 until rows.itemCount).map { rows.getItem(it) }
        // The image row comes first; the other kinds are found by type, so their order is not
        // checked.
        assertEquals(QuestDetailImageGroupieItem::class.java, items[0].javaClass)
        val client = items.filterIsInstance<ClientItem>().single()
        assertEquals(listOf("あおば飲料", "緑茶を買ってアンケートに答えよう"), listOf(client.client, client.title))
        assertEquals(1, items.filterIsInstance<PeriodGroupieItem>().size)
        assertEquals(QuestPrize.Tamaru(30), items.filterIsInstance<PrizeGroupieItem>().single().prize)
        assertEquals(listOf("対象の緑茶を買う", "アンケートに答える"), items.filterIsInstance<QuestTaskItem>().map { it.task.title })
        val commodity = items.filterIsInstance<CommodityGroupieItem>().single()
        assertEquals("すっきり緑茶 500ml", commodity.commodity.name)

        // The image row's share, previous and next buttons carry their words; share (40x40 over the
        // quest's one image, which hides previous and next) opens the chooser with the quest's title.
        val image = ConstraintPagerBinding.bind(waitFor { list.findViewHolderForAdapterPosition(0) }.itemView)
        val buttons = listOf(image.frameLayout, image.frameLayoutSecond, image.frameLayoutThird)
        assertEquals(listOf("Share", "Prev", "Next"), buttons.map { (it.getChildAt(0) as TextView).text.toString() })
        assertEquals(listOf("前の画像", "次の画像"), buttons.drop(1).map { it.contentDescription.toString() })
        // This is 40 dp in pixels, truncated. For example, at density 2.0 it is 80, and at density
        // 1.0 it is 40.
        val side = (40 * detail.resources.displayMetrics.density).toInt()
        assertEquals(listOf(side, side, View.GONE, View.GONE), listOf(image.frameLayout.width, image.frameLayout.height, image.frameLayoutSecond.visibility, image.frameLayoutThird.visibility))
        shadowOf(detail).clearNextStartedActivities()
        touch(image.frameLayout)
        // The started intent is the chooser, and the share intent it offers is carried in
        // EXTRA_INTENT.
        val shared = nextStarted(detail).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("緑茶を買ってアンケートに答えよう", shared.getStringExtra(Intent.EXTRA_TEXT))

        // The commodity's row opens its detail.
        val position = items.indexOf(commodity)
        // Scrolling binds the row, and waitFor retries until its view holder exists.
        list.scrollToPosition(position)
        val view = waitFor { list.findViewHolderForAdapterPosition(position) }.itemView
        shadowOf(detail).clearNextStartedActivities()
        CommodityItemBinding.bind(view).itemContainer.performClick()
        val opened = nextStarted(detail)
        assertEquals(CommodityInfoV2ActivityAlias::class.java.name, opened.component!!.className)
        // The commodity id 1003 and QUEST_DETAIL as origin reach the commodity screen through the
        // "callParam" extra.
        assertEquals(CommodityInfoV2CallParam.Normal(1003L, CommodityInfoFrom.QUEST_DETAIL), opened.getParcelableExtra<CommodityInfoV2CallParam>("callParam"))
    }

    /**
     * From the start, the status row's reload fetches the quest again: a remaining count gone stale
     * on the device gives way to the stand-in's.
     */
    @Test
    fun theStatusRowsReloadFetchesTheQuestAgain() {
        val detail = Robolectric.buildActivity(NewQuestDetailActivity::class.java, questRowFromHome("reload")).setup().visible().get()
        val list = waitFor { detail.findViewById<RecyclerView>(R.id.itemList)?.takeIf { it.adapter!!.itemCount > 1 && it.childCount > 0 } }
        // The lambda returns the first pairTitleText in the list only while it shows the given
        // string. Otherwise it returns null, so waitFor keeps polling.
        val status = { text: Int -> list.findViewById<TextView>(R.id.pairTitleText)?.takeIf { it.text == detail.getString(text) } }
        waitFor { status(R.string.quest_text_infinite) }
        val stored = GlobalContext.get().get<app.data.local.ItemRepository>()
        // Writing restCount 5 into the local store switches the screen to the remaining text. This
        // shows the screen follows the stored item.
        runBlocking { stored.loadAvailableById(4001L)!!.let { stored.updateItem(it.copy(quest = it.quest.copy(restCount = 5))) } }
        waitFor { status(R.string.quest_text_remaining) }

        // The reload fetches the quest from the server again, whose copy brings the infinite text
        // back.
        touch(list.findViewById<View>(R.id.badgeContainer)!!)
        assertNotNull(waitFor { status(R.string.quest_text_infinite) })
    }

    /**
     * From the start, a quest detail whose load fails (the stand-in out of reach after home's load)
     * shows the loading row while it loads, then the error and the retry row; with the stand-in
     * back, a touch on retry loads the quest and lists it.
     */
    @Test
    fun aFailedLoadShowsItsErrorAndRetryLoadsTheQuest() {
        val toDetail = questRowFromHome("quest-retry")
        // The port is kept so the server can restart on it, where the app still sends its calls.
        val port = Server.port()
        Server.stop()
        // The stand-in's port takes the calls and answers none until it is closed.
        val held = ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))
        val detail = Robolectric.buildActivity(NewQuestDetailActivity::class.java, toDetail).setup().visible().get()
        val list = detail.findViewById<RecyclerView>(R.id.itemList)!!
        val rows = list.adapter as ItemAdapter<*>
        waitFor { list.getChildAt(0)?.takeIf { rows.getItem(0) is LoadingItem && it.isShown } }
        // Closing the socket makes the pending calls fail, which brings up the error dialog.
        held.close()
        val error = waitFor { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull {
            it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text.toString() == detail.getString(R.string.unknown_error_message)
        } }
        // After the dialog's positive button, the list is awaited until it holds the retry row
        // alone.
        touch(error.getButton(AlertDialog.BUTTON_POSITIVE))
        val retry = waitFor { list.getChildAt(0)?.takeIf { rows.itemCount == 1 && rows.getItem(0) is RetryItem } }

        Server.start(port)
        ServerApp.signIn("quest-retry") // the restarted stand-in has forgotten its users
        touch(retry)
        // This waits until the retry row is gone and the client row is listed, which shows the
        // quest loaded.
        waitFor { (0 until rows.itemCount).map { rows.getItem(it) }.takeIf { items -> items.none { it is RetryItem } && items.any { it is ClientItem } } }
    }

    /**
     * Collects, in arrival order, the two event types the polling loops wait for.
     */
    class Received {
        val actions = mutableListOf<Any>()
        fun onEvent(e: NewQuestDetailCompleteAction) { actions += e }
        fun onEvent(e: LoadingFinishedEvent) { actions += e }
    }

    @Test
    fun aTaskOpensOnlyAfterTheOneBeforeAndTheLastSurveyCarriesThePrize() {
        ServerApp.start()
        ServerApp.signIn("quest")
        val activity = Robolectric.buildActivity(NewQuestDetailActivity::class.java, Intent().putExtra("questId", 4001L)).setup().get()
        val quests = GlobalContext.get().get<QuestRepository>()
        // The repository's quests are cleared and quest 4001 is fetched anew, so the quest used
        // here matches the server.
        val quest = runBlocking { quests.clearQuests(); quests.fetchQuest(4001L) }!!
        val fragment = activity.supportFragmentManager.findFragmentById(IdIds.questDetailContainer)!!
        val store = fragment.viewModelStore
        // The action creator is found among the fragment's view models; single() fails if there is
        // none or more than one.
        val actionCreator = store.keys().mapNotNull { store[it] }.filterIsInstance<NewQuestDetailActionCreator>().single()
        // The loaded quest shows a row a task; the survey opens only after the purchase.
        GlobalContext.get().get<ActionDispatcher>().dispatch(NewQuestDetailQuestLoadedAction(quest))
        ShadowLooper.idleMainLooper()
        val rows = (fragment.let { QuestDetailBinding.bind(it.requireView()).itemList }.adapter as ItemAdapter<*>)
        // The task rows' canOpen flags, in list order: the purchase can be opened and the survey
        // cannot.
        assertEquals(listOf(true, false), (0 until rows.itemCount).mapNotNull { (rows.getItem(it) as? QuestTaskItem)?.canOpen })

        val received = Received()
        EventBus.getDefault().register(received)
        try {
            // The survey (second task) waits for the purchase.
            actionCreator.onTaskItemClicked(quest, 1)
            // This polls for up to 1000 rounds of idle plus 10 ms, about 10 seconds, until any
            // event arrives.
            for (i in 0 until 1000) { ShadowLooper.idleMainLooper(); if (received.actions.isNotEmpty()) break; Thread.sleep(10) }
            assertEquals(listOf<Any>(NewQuestDetailCompleteAction.INSTANCE), received.actions)

            received.actions.clear()
            // A copy of the quest with only the first task marked done.
            val bought = quest.copy(tasks = quest.tasks.mapIndexed { i, t -> if (i == 0) t.copy(done = true) else t })
            actionCreator.onTaskItemClicked(bought, 1)
            for (i in 0 until 1000) { ShadowLooper.idleMainLooper(); if (received.actions.isNotEmpty()) break; Thread.sleep(10) }
            // The last argument, 30, equals the quest's prize of 30 checked in the list test.
            assertEquals(listOf<Any>(LoadingFinishedEvent(4102L, 5001L, quest.playerId, 4001L, 30)), received.actions)
        } finally {
            // The subscriber is unregistered even when an assert fails, so it does not stay on the
            // process-wide default bus.
            EventBus.getDefault().unregister(received)
        }
    }
}
