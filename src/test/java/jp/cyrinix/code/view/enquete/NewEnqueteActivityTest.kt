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
        ServerApp.signIn("p11wsurvey" + System.nanoTime())
        val quests = GlobalContext.get().get<QuestRepository>()
        val quest = runBlocking { quests.clearQuests(); quests.fetchQuest(4003L) }!!
        val intent = NewEnqueteActivity.createIntent(
            RuntimeEnvironment.getApplication(), LoadingFinishedEvent(4301L, 5002L, quest.playerId, 4003L, 10)
        )
        val activity = Robolectric.buildActivity(NewEnqueteActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.p11j_enquete_list)!!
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

    @Test
    fun answersEachQuestionAndSendsOnlyWhenAllAreAnswered() {
        ServerApp.start()
        val token = ServerApp.signIn("p11jsurvey" + System.nanoTime())
        post(token, "v1/my/profile/update_part", """{"sex_id":1,"born_at":"1990-01-01"}""")
        val quests = GlobalContext.get().get<QuestRepository>()
        val quest = runBlocking { quests.clearQuests(); quests.fetchQuest(4001L) }!!
        // The quest's first task: the green tea bought.
        post(token, "v1/my/purchases", """{"purchased_at":"2026-12-01T10:00:00+09:00","items":[{"commodity_id":1003,"quantity":1,"price":120,"category_origin":"default","category_id":12}]}""")

        val intent = NewEnqueteActivity.createIntent(
            RuntimeEnvironment.getApplication(), LoadingFinishedEvent(4102L, 5001L, quest.playerId, 4001L, 30)
        )
        val activity = Robolectric.buildActivity(NewEnqueteActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.p11j_enquete_list)!!
        fun rows() = rows(list)
        fun submitShown() = rows().any { it.submitContainer.visibility == View.VISIBLE }
        waitFor { list.adapter!!.itemCount > 0 }

        // The first (required) question unanswered: no Next, no Submit.
        assertTrue(rows().none { it.enabledNextButton.visibility == View.VISIBLE } && !submitShown())
        rows().first { it.singleAnswerRadio.visibility == View.VISIBLE }.singleAnswerRadio.performClick()
        rows().single { it.enabledNextButton.visibility == View.VISIBLE }.enabledNextButton.performClick()
        rows().first { it.multiAnswerCheck.visibility == View.VISIBLE && it.multiAnswerCheck.text == "自宅" }.multiAnswerCheck.performClick()
        assertTrue(!submitShown())
        rows().single { it.enabledNextButton.visibility == View.VISIBLE }.enabledNextButton.performClick()

        // The free answer is written on its own screen.
        rows().single { it.freeAnswerContainer.visibility == View.VISIBLE }.freeAnswerContainer.performClick()
        val freeAnswer = shadowOf(activity).nextStartedActivityForResult
        assertEquals(EnqueteFreeAnswerActivity::class.java.name, freeAnswer.intent.component!!.className)
        shadowOf(activity).receiveResult(freeAnswer.intent, Activity.RESULT_OK, Intent().putExtra("questionId", 3).putExtra("answerText", "おいしい"))
        waitFor { submitShown() }

        rows().single { it.submitContainer.visibility == View.VISIBLE }.submitContainer.performClick()
        waitFor { ShadowDialog.getLatestDialog() != null }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertEquals(message, Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(message.contains("30"))
        // The server took the answers: the survey task is done.
        val done = runBlocking { quests.refreshQuests(); quests.clearQuests(); quests.fetchQuest(4001L) }!!
        assertTrue(done.tasks.all { it.done })
    }
}
