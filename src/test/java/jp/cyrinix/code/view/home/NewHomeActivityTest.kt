package jp.cyrinix.code.view.home

import jp.cyrinix.code.view.nextStarted
import jp.cyrinix.code.view.nodeWithText
import jp.cyrinix.code.view.allNodes
import jp.cyrinix.code.view.layOut
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import jp.cyrinix.code.view.touch
import jp.cyrinix.code.view.waitFor
import jp.cyrinix.code.view.myprofile.ProfileInputActivityAlias
import jp.cyrinix.code.view.purchase.LanleDorActivity
import jp.cyrinix.code.view.purchase.LanleDorActivityAlias
import jp.cyrinix.code.view.purchaseregisterv2.ZalsaNorV2ActivityAlias
import jp.cyrinix.code.view.purchaseregisterv2.ZalsaNorV2ResultParam
import app.repository.NotificationSettings
import jp.cyrinix.code.view.receiptcapturetutorialv2.GartaNiaTutorialV2ActivityAlias
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.repository.ProfileRepository2
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.cyrinix.code.view.transferpurchasechanges.VelsaNixChangesActivity
import jp.cyrinix.code.view.zenrivik.ZenriVikActivity
import app.data.local.PreferenceStore
import jp.cyrinix.code.R
import org.koin.core.context.GlobalContext
import app.listitem2.createHomeIntent
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.view.StartupActivity
import jp.cyrinix.code.view.mypagev3.MyPageV3CallParam
import kotlinx.coroutines.runBlocking
import network.ServerApp
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.Earned
import stubs.server.Server
import jp.cyrinix.code.view.likelistv3.LikeListV3Activity
import jp.cyrinix.code.view.meldato.PrideMexListV2Activity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class NewHomeActivityTest {

    @Before
    fun setUp() {
        // WorkManager is started by the app's own initializer on a device; tests start a test one.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            RuntimeEnvironment.getApplication(), Configuration.Builder().setExecutor(SynchronousExecutor()).build(),
        )
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    /** The start for a signed-in user opens home; home routes the link to its screen. */
    @Test
    fun deepLinkFromTheStartReachesItsScreenThroughHome() {
        ServerApp.start()
        ServerApp.signIn("home")
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://any.example/?type=quest_detail&quest_id=4001"))
            .setClassName(app, StartupActivity::class.java.name)
        val startup = Robolectric.buildActivity(StartupActivity::class.java, link).setup().get()
        val homeIntent = nextStarted(startup)
        assertEquals(NewHomeActivityAlias::class.java.name, homeIntent.component?.className)

        val home = Robolectric.buildActivity(NewHomeActivity::class.java, homeIntent.setClass(app, NewHomeActivity::class.java))
            .setup().get()
        val detail = nextStarted(home)
        assertEquals(NewQuestDetailActivity::class.java.name, detail.component?.className)
        assertEquals(4001L, detail.getLongExtra("questId", 0))
    }

    /** Each kind of link goes to the screen home opens for it. */
    @Test
    fun homeRoutesEachDeepLinkType() {
        ServerApp.start()
        ServerApp.signIn("links")
        val app = RuntimeEnvironment.getApplication()
        val cases = listOf(
            DeepLink.MessageList(DeepLink.MessageList.Tab.values().first()) to "jp.cyrinix.code.view.mypagev3.MyPageV3ActivityAlias",
            DeepLink.CoinHistory to "jp.cyrinix.code.view.coinhistory.CoinHistoryActivityAlias",
            DeepLink.PointHistory to "jp.cyrinix.code.view.pointhistory.PointHistoryActivityAlias",
            DeepLink.QuestRecommendChainList to "jp.cyrinix.code.view.lorvadex.LorvaDexActivityAlias",
            DeepLink.Withdraw to "jp.cyrinix.code.view.withdraw.WithdrawActivityAlias",
        )
        for ((link, screen) in cases) {
            val intent = createHomeIntent(app, NewHomeCallParam.ViaDeepLink(link)).setClass(app, NewHomeActivity::class.java)
            val home = Robolectric.buildActivity(NewHomeActivity::class.java, intent).setup().get()
            val opened = nextStarted(home)
            assertEquals(link.toString(), screen, opened.component?.className)
            if (link is DeepLink.MessageList) {
                assertEquals(MyPageV3CallParam.ViaDeepLink(link), opened.getParcelableExtra<MyPageV3CallParam>("callParam"))
            }
        }
    }

    /** Home's global menu: its calendar button opens the transfer request until the transfer status says none is needed, then the household book. */
    @Test
    fun globalMenuCalendarOpensTransferRequestOrHousehold() {
        ServerApp.start()
        ServerApp.signIn("menu")
        val app = RuntimeEnvironment.getApplication()
        val intent = createHomeIntent(app, NewHomeCallParam.Normal).setClass(app, NewHomeActivity::class.java)
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, intent).setup().get()
        home.findViewById<View>(R.id.calendarButton)!!.performClick()
        assertEquals("jp.cyrinix.code.view.velsanix.ZenriVikActivityAlias", nextStarted(home).component?.className)

        runBlocking { GlobalContext.get().get<PreferenceStore>().putString("velsaNixStatus", "unnecessary") }
        home.findViewById<View>(R.id.calendarButton)!!.performClick()
        assertEquals("jp.cyrinix.code.view.household.HouseholdActivityAlias", nextStarted(home).component?.className)
    }

    /** From the start, the transfer request (while the status asks for one) opens 移行で変わること, which shows its text and closes by its button. */
    @Test
    fun transferRequestShowsWhatChanges() {
        ServerApp.start()
        ServerApp.signIn("i51-changes-" + System.nanoTime())
        val app = RuntimeEnvironment.getApplication()
        val startup = Robolectric.buildActivity(StartupActivity::class.java, Intent().setClassName(app, StartupActivity::class.java.name)).setup().get()
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, nextStarted(startup).setClass(app, NewHomeActivity::class.java)).setup().get()
        home.touch(home.nodeWithText(home.getString(R.string.tutorial_button_later))!!)
        touch(waitFor { ShadowDialog.getLatestDialog() as AlertDialog? }.getButton(AlertDialog.BUTTON_NEGATIVE))
        runBlocking { GlobalContext.get().get<PreferenceStore>().putString("velsaNixStatus", "required") }
        touch(home.findViewById<View>(R.id.calendarButton)!!)
        val request = Robolectric.buildActivity(ZenriVikActivity::class.java, nextStarted(home).setClass(app, ZenriVikActivity::class.java)).setup().visible().get()
        touch(request.findViewById<View>(R.id.changesButton)!!)
        val changes = Robolectric.buildActivity(VelsaNixChangesActivity::class.java, nextStarted(request)).setup().visible().get()
        val list = changes.findViewById<RecyclerView>(R.id.recyclerView)!!
        val text = waitFor { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.text) }
        assertEquals(changes.getString(R.string.transfer_changes_text), text.text.toString())
        assertTrue(text.isShown && text.height > 0)
        touch(waitFor { list.findViewHolderForAdapterPosition(3)?.itemView?.findViewById<View>(R.id.button) })
        assertTrue(changes.isFinishing)
    }

    /** A fresh account's home: the purchase tutorial's popup opens the receipt capture tutorial, and back from it the global menu's Register opens registration. */
    @Test
    fun purchaseTutorialLeadsRegisterToRegistration() {
        ServerApp.start()
        ServerApp.signIn("i29c-register-" + System.nanoTime())
        val app = RuntimeEnvironment.getApplication()
        val startup = Robolectric.buildActivity(StartupActivity::class.java, Intent().setClassName(app, StartupActivity::class.java.name)).setup().get()
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, nextStarted(startup).setClass(app, NewHomeActivity::class.java))
            .setup().get()
        home.touch(home.nodeWithText(home.getString(R.string.tutorial_button_register))!!)
        val tutorial = nextStarted(home)
        assertEquals(GartaNiaTutorialV2ActivityAlias::class.java.name, tutorial.component?.className)
        shadowOf(home).receiveResult(tutorial, Activity.RESULT_CANCELED, null)
        // The popup fades out (250 ms) before the menu under it takes touches.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        touch(home.findViewById<View>(R.id.selectionButton)!!)
        assertEquals(LanleDorActivityAlias::class.java.name, nextStarted(home).component?.className)
    }

    /**
     * Back from the purchase tutorial's steps, home's pane points at Register ("Register a purchase
     * here") while the other menu buttons are locked; a purchase registered from Register ends it.
     */
    @Test
    fun purchaseTutorialPaneHoldsTheMenuUntilAPurchaseIsRegistered() {
        ServerApp.start()
        ServerApp.signIn("i65-pane-" + System.nanoTime())
        val app = RuntimeEnvironment.getApplication()
        val startup = Robolectric.buildActivity(StartupActivity::class.java, Intent().setClassName(app, StartupActivity::class.java.name)).setup().get()
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, nextStarted(startup).setClass(app, NewHomeActivity::class.java))
            .setup().get()
        touch(waitFor { ShadowDialog.getLatestDialog() as AlertDialog? }.getButton(AlertDialog.BUTTON_NEGATIVE))
        home.touch(home.nodeWithText(home.getString(R.string.tutorial_button_register))!!)
        // The barcode-chance tutorial's banner completes the tutorial on the stand-in; the capture tutorial hands back.
        runBlocking { GlobalContext.get().get<NotificationSettings>().disableMail() }
        shadowOf(home).receiveResult(nextStarted(home), Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val pane = home.findViewById<View>(R.id.purchase_tutorial_pane)!!
        assertEquals(View.VISIBLE, pane.visibility)
        assertEquals("Register a purchase here", home.findViewById<TextView>(R.id.purchase_tutorial_content)!!.text.toString())
        touch(home.findViewById<View>(R.id.calendarButton)!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(shadowOf(home).nextStartedActivity)

        // Register opens the new purchase, whose registration hands back a registered purchase.
        touch(home.findViewById<View>(R.id.selectionButton)!!)
        val toStart = nextStarted(home)
        val start = Robolectric.buildActivity(LanleDorActivity::class.java, Intent(toStart).setClass(app, LanleDorActivity::class.java)).setup().get()
        val toRegister = waitFor { shadowOf(start).nextStartedActivityForResult?.intent?.takeIf { it.component?.className == ZalsaNorV2ActivityAlias::class.java.name } }
        shadowOf(start).nextStartedActivity
        shadowOf(start).receiveResult(toRegister, Activity.RESULT_OK, Intent().putExtra("resultParam", ZalsaNorV2ResultParam.Normal(false, false)))
        shadowOf(home).receiveResult(toStart, shadowOf(start).resultCode, shadowOf(start).resultIntent)
        assertEquals(View.GONE, pane.visibility)
        touch(home.findViewById<View>(R.id.calendarButton)!!)
        assertEquals("jp.cyrinix.code.view.household.HouseholdActivityAlias", nextStarted(home).component?.className)
    }

    /** A fresh account's home shows the quest's arrival once: past the tutorial's popup, one dialog; once closed, back from my page, none. */
    @Test
    fun questArrivalShowsOnce() {
        ServerApp.start()
        ServerApp.signIn("i54-arrival-" + System.nanoTime())
        val app = RuntimeEnvironment.getApplication()
        val startup = Robolectric.buildActivity(StartupActivity::class.java, Intent().setClassName(app, StartupActivity::class.java.name)).setup().get()
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, nextStarted(startup).setClass(app, NewHomeActivity::class.java))
            .setup().get()
        val message = home.getString(R.string.quest_effect_message, 30)
        fun arrivals(): List<Dialog> {
            // The home's reads of the stored effect finish on Room's threads: half a second is let pass.
            repeat(50) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
            return ShadowDialog.getShownDialogs().filter { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == message }
        }
        home.touch(home.nodeWithText(home.getString(R.string.tutorial_button_later))!!)
        val arrival = arrivals().single() as AlertDialog
        touch(arrival.getButton(AlertDialog.BUTTON_NEGATIVE))
        touch(home.findViewById<View>(R.id.menu_my_page)!!)
        shadowOf(home).receiveResult(nextStarted(home), Activity.RESULT_OK, null)
        assertEquals(0, arrivals().size)
    }

    /**
     * Past the tutorial (its popup's "Later"), Register asks for the profile first and the profile
     * input's return opens registration; with a basic profile stored, Register opens it at once.
     */
    @Test
    fun registerPastTheTutorialOpensRegistration() {
        ServerApp.start()
        val token = ServerApp.signIn("i39-register-" + System.nanoTime())
        val app = RuntimeEnvironment.getApplication()
        val startup = Robolectric.buildActivity(StartupActivity::class.java, Intent().setClassName(app, StartupActivity::class.java.name)).setup().get()
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, nextStarted(startup).setClass(app, NewHomeActivity::class.java))
            .setup().get()
        home.touch(home.nodeWithText(home.getString(R.string.tutorial_button_later))!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The quest-arrival dialog that follows the popup is closed.
        val arrival = waitFor { ShadowDialog.getLatestDialog() as AlertDialog? }
        touch(arrival.getButton(AlertDialog.BUTTON_NEGATIVE))

        touch(home.findViewById<View>(R.id.selectionButton)!!)
        val ask = waitFor { (ShadowDialog.getLatestDialog() as AlertDialog?)?.takeIf { it !== arrival } }
        touch(ask.getButton(AlertDialog.BUTTON_POSITIVE))
        val input = nextStarted(home)
        assertEquals(ProfileInputActivityAlias::class.java.name, input.component?.className)
        shadowOf(home).receiveResult(input, Activity.RESULT_OK, null)
        assertEquals(LanleDorActivityAlias::class.java.name, nextStarted(home).component?.className)

        // The profile saved on the server and fetched again, as the profile input does.
        OkHttpClient().newCall(
            Request.Builder().url(Server.url() + "v1/my/profile/update_part").header("x-rni-access-token", token)
                .post("""{"profile":{"sex_id":2,"address1_id":13,"born_at":"1990-01-01"}}""".toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        runBlocking { GlobalContext.get().get<ProfileRepository2>().clearProfile() }
        touch(home.findViewById<View>(R.id.selectionButton)!!)
        assertEquals(LanleDorActivityAlias::class.java.name, nextStarted(home).component?.className)
    }

    /**
     * An account with a registered purchase and unseen topics: past the quest's arrival, home shows
     * the topics dialog once; its OK touches them on the server and opens the topics page, and home
     * goes on to its next check, the notification description.
     */
    @Test
    fun topicsShowOnceAndTheirOkTouchesThem() {
        ServerApp.start()
        val token = ServerApp.signIn("i65-topics-" + System.nanoTime(), topicsSeen = false)
        fun call(path: String, body: String? = null) = OkHttpClient().newCall(
            Request.Builder().url(Server.url() + path).header("x-rni-access-token", token)
                .apply { body?.let { put(it.toRequestBody("application/json".toMediaType())) } }.build()
        ).execute().use { it.body!!.string() }
        call("v1/my/tutorial_status/progress", """{"kind":"purchase"}""")
        val app = RuntimeEnvironment.getApplication()
        val startup = Robolectric.buildActivity(StartupActivity::class.java, Intent().setClassName(app, StartupActivity::class.java.name)).setup().get()
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, nextStarted(startup).setClass(app, NewHomeActivity::class.java))
            .setup().get()
        // The quest's arrival is closed.
        touch(waitFor { ShadowDialog.getLatestDialog() as AlertDialog? }.getButton(AlertDialog.BUTTON_NEGATIVE))
        repeat(50) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        // Only this home's dialogs (on its window): the earlier tests' homes are still on the same bus.
        val topics = ShadowDialog.getShownDialogs().filter {
            it.isShowing && it.window!!.attributes.token == home.window.attributes.token &&
                it.findViewById<TextView>(android.R.id.message)?.text?.toString() == home.getString(R.string.topics_dialog_message)
        }.single() as AlertDialog
        assertEquals(home.getString(R.string.topics_dialog_title), topics.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        touch(topics.getButton(AlertDialog.BUTTON_POSITIVE))
        assertEquals("/topics", nextStarted(home).data?.path)
        assertTrue(call("v1/my/topics/check").contains("already_seen"))
        waitFor { home.findViewById<View>(R.id.description_notification_permission_pane)!!.takeIf { it.isShown } }
    }

    /** Home from the start for an account with a registered purchase, [prepare]d on the server with its token, the quest's arrival closed. */
    private fun homePastTheArrival(user: String, prepare: (String) -> Unit): Pair<NewHomeActivity, String> {
        ServerApp.start()
        val token = ServerApp.signIn(user + System.nanoTime())
        send(token, "PUT", "v1/my/tutorial_status/progress", """{"kind":"purchase"}""")
        prepare(token)
        val app = RuntimeEnvironment.getApplication()
        val startup = Robolectric.buildActivity(StartupActivity::class.java, Intent().setClassName(app, StartupActivity::class.java.name)).setup().get()
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, nextStarted(startup).setClass(app, NewHomeActivity::class.java))
            .setup().get()
        touch(waitFor { ShadowDialog.getLatestDialog() as AlertDialog? }.getButton(AlertDialog.BUTTON_NEGATIVE))
        return home to token
    }

    private fun send(token: String, method: String, path: String, body: String) = OkHttpClient().newCall(
        Request.Builder().url(Server.url() + path).header("x-rni-access-token", token)
            .method(method, body.toRequestBody("application/json".toMediaType())).build()
    ).execute().close()

    /** An account with an operator's image popup (announcement 6001) linking to a quest: home past the quest's arrival, the popup's image shown. */
    private fun homeWithImagePopup(user: String): Pair<NewHomeActivity, String> {
        val (home, token) = homePastTheArrival(user) {
            send(it, "POST", "admin/popup", """{"id":6001,"title":"Sale","body":"","image_url":"${Server.url()}static/popup.png","deeplink_url":"https://any.example/?type=quest_detail&quest_id=4001"}""")
        }
        waitFor { home.findViewById<View>(R.id.image_popup_image)!!.takeIf { it.isShown } }
        return home to token
    }

    private fun announcementRead(token: String) = OkHttpClient().newCall(
        Request.Builder().url(Server.url() + "v1/my/announcements").header("x-rni-access-token", token).build()
    ).execute().use { it.body!!.string() }.let { org.json.JSONObject(it).getJSONArray("contents").getJSONObject(0) }
        .let { it.getLong("id") == 6001L && !it.isNull("read_at") }

    /** Home's image popup (the first commit's ImagePopup): its image accepts, opening the popup's link, and marks it read on the server. */
    @Test
    fun imagePopupImageOpensItsLink() {
        val (home, token) = homeWithImagePopup("i68-image-")
        touch(home.findViewById<View>(R.id.image_popup_image)!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(NewQuestDetailActivity::class.java.name, nextStarted(home).component?.className)
        assertTrue(!home.findViewById<View>(R.id.image_popup_image)!!.isShown)
        waitFor { announcementRead(token).takeIf { it } }
    }

    /** Its close dismisses it: the popup goes, no screen opens, and the server has it read. */
    @Test
    fun imagePopupCloseDismissesIt() {
        val (home, token) = homeWithImagePopup("i68-close-")
        touch(home.findViewById<View>(R.id.image_popup_close)!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { announcementRead(token).takeIf { it } }
        assertTrue(!home.findViewById<View>(R.id.image_popup_image)!!.isShown)
        assertNull(shadowOf(home).nextStartedActivity)
    }

    /** An operator's popup whose image cannot be decoded (as on a device): home offers the notice without it. */
    @Test
    fun imagePopupThatCannotBeDecodedIsOfferedWithoutIt() {
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        val (home, _) = homePastTheArrival("i72-undecodable-") {
            send(it, "POST", "admin/popup", """{"id":6001,"title":"Sale","body":"","image_url":"${Server.url()}v1/master/profile","deeplink_url":""}""")
        }
        waitFor {
            (ShadowDialog.getLatestDialog() as AlertDialog?)?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)
                ?.takeIf { it.text.toString() == home.getString(R.string.popup_confirm_message) }
        }
    }

    /** An account whose review got a like: past the quest's arrival, home shows the like popup; its Close ends it, and home goes on to the notification description. */
    @Test
    fun likePopupCloseLetsHomeGoOn() {
        val home = homeWithALike("i68-close-")
        touch(likePopupButton(home, R.id.close_button))
        assertFalse(home.findViewById<View>(R.id.melbe_vex_body)!!.isShown)
        waitFor { home.findViewById<View>(R.id.description_notification_permission_pane)!!.takeIf { it.isShown } }
    }

    /** The like popup's "See your likes" opens the past purchases on their like list, which shows the liked review. */
    @Test
    fun likePopupOpensTheLikedReviews() {
        val home = homeWithALike("i68-list-")
        touch(likePopupButton(home, R.id.like_list_button))
        val app = RuntimeEnvironment.getApplication()
        val past = Robolectric.buildActivity(PrideMexListV2Activity::class.java, nextStarted(home).setClass(app, PrideMexListV2Activity::class.java)).setup().get()
        val likes = Robolectric.buildActivity(LikeListV3Activity::class.java, nextStarted(past).setClass(app, LikeListV3Activity::class.java)).setup().get()
        // The list's rows come after its first frame: they are laid out until the liked review's comment shows.
        waitFor { likes.layOut(); likes.allNodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Crisp and light" } == true } }
    }

    /** Home past the quest's arrival for an account with a registered purchase whose review another user liked. */
    private fun homeWithALike(user: String): NewHomeActivity =
        homePastTheArrival(user) { Earned.likedReview(it, 1003, "Crisp and light", 4.0) }.first

    private fun likePopupButton(home: NewHomeActivity, id: Int): View =
        waitFor { home.findViewById<View>(R.id.melbe_vex_body)!!.findViewById<View>(id)!!.takeIf { it.isShown } }
}
