package jp.cyrinix.code.view.enquete

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.net.ConnectivityManager
import android.net.Uri
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import analytics.writeReceiptImage
import binding.progress.ProgressScreenBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import jp.cyrinix.code.view.enquete.syveza.SyveZaActivity
import java.io.File
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.RuntimeEnvironment
import app.enquete.ui.EnqueteViewHolder
import app.questdetail.LoadingFinishedEvent
import app.repository.QuestRepository
import jp.cyrinix.code.R
import kotlinx.coroutines.runBlocking
import network.ServerApp
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.Server
import java.util.concurrent.TimeUnit
import androidx.appcompat.app.AlertDialog
import app.listitem2.EvsaBexQuestItem
import app.quest.detail.QuestTaskItem
import com.xwray.groupie.GroupAdapter
import databinding.QuestTaskItemBinding
import jp.cyrinix.code.model.quest.QuestTaskTypeEnum
import jp.cyrinix.code.view.StartupActivity
import jp.cyrinix.code.view.home.NewHomeActivity
import jp.cyrinix.code.view.home.NewQuestDetailActivity
import jp.cyrinix.code.view.nextStarted
import jp.cyrinix.code.view.nodeWithText
import jp.cyrinix.code.view.touch
import jp.cyrinix.code.view.unsubscribeEarlierScreens
import jp.cyrinix.code.view.waitFor as shown
import org.robolectric.annotation.Config
import recycler.ItemAdapter

/** A quest's survey: answered question by question, sent only once every required one is answered, and the quest's task done. */
@RunWith(RobolectricTestRunner::class)
class NewEnqueteActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (done()) break
            Thread.sleep(10)
        }
    }

    private fun post(token: String, path: String, json: String) = OkHttpClient().newCall(
        Request.Builder().url(Server.url() + path).header("x-rni-access-token", token)
            .post(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().close()

    private fun rows(list: RecyclerView): List<EnqueteViewHolder> {
        list.measure(0, 0); list.layout(0, 0, 1000, 10000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it) as EnqueteViewHolder }
    }

    /** Quest 4003's survey (a movie to watch through, then an image), opened as quest detail's survey task opens it. */
    private fun openMovieAndImageSurvey(): Pair<NewEnqueteActivity, RecyclerView> {
        ServerApp.start()
        ServerApp.signIn("survey" + System.nanoTime())
        val quests = GlobalContext.get().get<QuestRepository>()
        val quest = runBlocking { quests.clearQuests(); quests.fetchQuest(4003L) }!!
        val intent = NewEnqueteActivity.createIntent(
            RuntimeEnvironment.getApplication(), LoadingFinishedEvent(4301L, 5002L, quest.playerId, 4003L, 10)
        )
        val activity = Robolectric.buildActivity(NewEnqueteActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.enquete_list)!!
        waitFor { list.adapter!!.itemCount > 0 }
        return activity to list
    }

    private fun webView(v: View): WebView? = when (v) {
        is WebView -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { webView(v.getChildAt(it)) }
        else -> null
    }

    /** The movie question opens the player on its video; only the video played to its end lets it be answered. */
    @Test
    fun theMovieQuestionIsAnsweredAfterItsVideoEnds() {
        val (activity, list) = openMovieAndImageSurvey()
        assertTrue(rows(list).none { it.singleAnswerRadio.visibility == View.VISIBLE })
        rows(list).single { it.movieContainer.visibility == View.VISIBLE }.spacer.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        val movie = Robolectric.buildActivity(EnqueteMovieActivity::class.java, started.intent).setup().get()
        // The player starts once the network is there; its page's script calls the bridge as the IFrame API would.
        shadowOf(movie.getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        ShadowLooper.idleMainLooper()
        val web = shadowOf(webView(movie.window.decorView)!!)
        val bridge = web.getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
        bridge.sendYouTubeIFrameAPIReady()
        bridge.sendReady()
        ShadowLooper.idleMainLooper()
        assertEquals("javascript:loadVideo('abcdEFGH123',0.0)", web.lastLoadedUrl)
        bridge.sendStateChange("PAUSED")
        ShadowLooper.idleMainLooper()
        assertFalse(movie.isFinishing)
        bridge.sendStateChange("ENDED")
        ShadowLooper.idleMainLooper()
        assertTrue(movie.isFinishing)

        shadowOf(activity).receiveResult(started.intent, shadowOf(movie).resultCode, shadowOf(movie).resultIntent)
        rows(list).first { it.singleAnswerRadio.visibility == View.VISIBLE }.singleAnswerRadio.performClick()
        assertTrue(rows(list).any { it.enabledNextButton.visibility == View.VISIBLE })
    }

    /** The image question opens the image answer on the picked image; what it hands back is uploaded and sent with the answers. */
    @Test
    fun theImageQuestionSendsThePickedImageWithTheAnswers() {
        val (activity, list) = openMovieAndImageSurvey()
        rows(list).single { it.movieContainer.visibility == View.VISIBLE }.spacer.performClick()
        val movie = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(movie.intent, Activity.RESULT_OK, Intent().putExtra("questionId", 41))
        rows(list).first { it.singleAnswerRadio.visibility == View.VISIBLE }.singleAnswerRadio.performClick()
        rows(list).single { it.enabledNextButton.visibility == View.VISIBLE }.enabledNextButton.performClick()

        // The picker hands back the chosen image's uri; the image answer previews it and a tap returns it.
        rows(list).single { it.imageAnswerContainer.visibility == View.VISIBLE }.imageAnswerFrame.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val app = RuntimeEnvironment.getApplication()
        val uri = Uri.fromFile(writeReceiptImage(File(app.cacheDir, "answer.jpg"), ""))
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        val toAnswer = shadowOf(activity).nextStartedActivityForResult
        val answer = Robolectric.buildActivity(SyveZaActivity::class.java, Intent(toAnswer.intent).setClass(app, SyveZaActivity::class.java)).setup().get()
        val binding = ProgressScreenBinding.bind((answer.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0))
        waitFor { binding.progressBar.visibility == View.GONE }
        binding.frameLayout.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(uri, shadowOf(answer).resultIntent.data)
        shadowOf(activity).receiveResult(toAnswer.intent, shadowOf(answer).resultCode, shadowOf(answer).resultIntent)

        waitFor { rows(list).any { it.submitContainer.visibility == View.VISIBLE } }
        rows(list).single { it.submitContainer.visibility == View.VISIBLE }.submitContainer.performClick()
        waitFor { ShadowDialog.getLatestDialog() != null }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertEquals(message, Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The stand-in took the answers, the image among them as a file it holds: the survey task is done.
        val quests = GlobalContext.get().get<QuestRepository>()
        assertTrue(runBlocking { quests.refreshQuests(); quests.clearQuests(); quests.fetchQuest(4003L) }!!.tasks.all { it.done })
    }

    /**
     * From the start: home's quest row, quest detail's survey task (the purchase before it done),
     * each question answered by touch (the free answer on its own screen), then "Send answers":
     * the stand-in takes the answers and the quest's tasks are done.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun fromQuestDetailTheSurveyIsAnsweredAndSent() {
        unsubscribeEarlierScreens()
        ServerApp.start()
        val token = ServerApp.signIn("survey" + System.nanoTime())
        post(token, "v1/my/profile/update_part", """{"sex_id":1,"born_at":"1990-01-01"}""")
        // The quest joined on the stand-in, its first task done: the green tea bought.
        val stored = GlobalContext.get().get<QuestRepository>()
        runBlocking { stored.clearQuests(); stored.fetchQuest(4001L) }
        post(token, "v1/my/purchases", """{"purchased_at":"2026-12-01T10:00:00+09:00","items":[{"commodity_id":1003,"quantity":1,"price":120,"category_origin":"default","category_id":12}]}""")
        val app = RuntimeEnvironment.getApplication()
        val startup = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, nextStarted(startup).setClass(app, NewHomeActivity::class.java)).setup().visible().get()
        home.touch(home.nodeWithText(home.getString(R.string.tutorial_button_later))!!)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // its fade-out
        touch(shown { ShadowDialog.getLatestDialog() as AlertDialog? }.getButton(AlertDialog.BUTTON_NEGATIVE))
        val quests = shown { home.findViewById<RecyclerView>(R.id.evsabex_items)?.takeIf { it.childCount > 0 } }
        val questRow = shown { (0 until quests.adapter!!.itemCount).firstOrNull { (quests.adapter as GroupAdapter<*>).getItem(it) is EvsaBexQuestItem } }
        touch(quests.getChildAt(questRow))
        val detail = Robolectric.buildActivity(NewQuestDetailActivity::class.java, nextStarted(home).setClass(app, NewQuestDetailActivity::class.java)).setup().visible().get()
        val list = shown { detail.findViewById<RecyclerView>(R.id.itemList)?.takeIf { it.adapter!!.itemCount > 1 && it.childCount > 0 } }
        val items = list.adapter as ItemAdapter<*>
        val task = (0 until items.itemCount).first { (items.getItem(it) as? QuestTaskItem)?.task?.type == QuestTaskTypeEnum.ENQUETE }
        list.scrollToPosition(task)
        touch(QuestTaskItemBinding.bind(shown { list.findViewHolderForAdapterPosition(task) }.itemView).button)
        // Home's start of quest detail is still queued before it.
        val toSurvey = shown { shadowOf(detail).nextStartedActivityForResult?.intent?.takeIf { it.component?.className == NewEnqueteActivityAlias::class.java.name } }
        val activity = Robolectric.buildActivity(NewEnqueteActivity::class.java, Intent(toSurvey).setClass(app, NewEnqueteActivity::class.java)).setup().visible().get()
        val survey = activity.findViewById<RecyclerView>(R.id.enquete_list)!!
        /** The shown row whose [view] is visible, touched where it lies (scrolled to the list's end). */
        fun touchRow(view: (EnqueteViewHolder) -> View?) = touch(shown {
            survey.scrollToPosition(survey.adapter!!.itemCount - 1)
            (0 until survey.childCount).mapNotNull { view(survey.getChildViewHolder(survey.getChildAt(it)) as EnqueteViewHolder) }.firstOrNull { it.isShown }
        })

        touchRow { it.singleAnswerRadio }
        touchRow { it.enabledNextButton }
        touchRow { it.multiAnswerCheck.takeIf { c -> c.text == "自宅" } }
        touchRow { it.enabledNextButton }
        // The free answer is written on its own screen.
        touchRow { it.freeAnswerContainer }
        val freeAnswer = shadowOf(activity).nextStartedActivityForResult
        assertEquals(EnqueteFreeAnswerActivity::class.java.name, freeAnswer.intent.component!!.className)
        shadowOf(activity).receiveResult(freeAnswer.intent, Activity.RESULT_OK, Intent().putExtra("questionId", 3).putExtra("answerText", "おいしい"))
        touchRow { it.submitContainer }
        // The sent survey's prize message (a later quest-arrival dialog may show too).
        val sent = activity.getString(R.string.enquete_point, 30)
        shown { ShadowDialog.getShownDialogs().firstOrNull { it.findViewById<TextView>(android.R.id.message)?.text?.toString() == sent } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The stand-in took the answers: the survey task is done.
        assertTrue(runBlocking { stored.refreshQuests(); stored.clearQuests(); stored.fetchQuest(4001L) }!!.tasks.all { it.done })
    }
}
