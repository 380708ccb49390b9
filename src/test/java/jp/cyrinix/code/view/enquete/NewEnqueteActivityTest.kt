package jp.cyrinix.code.view.enquete

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
        fun rows(): List<EnqueteViewHolder> {
            list.measure(0, 0); list.layout(0, 0, 1000, 10000)
            return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it) as EnqueteViewHolder }
        }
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
