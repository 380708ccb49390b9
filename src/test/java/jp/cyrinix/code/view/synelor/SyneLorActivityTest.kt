package jp.cyrinix.code.view.synelor

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.pointlog.store.BaseViewModel
import app.pointlog.store.LoadStatus
import app.pointlog.store.PointDetail
import jp.cyrinix.code.model.pointlog.PointLog
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import stubs.server.Server
import jp.cyrinix.code.R
import jp.cyrinix.code.view.message.MessageDetailActivity
import jp.cyrinix.code.view.allNodes
import jp.cyrinix.code.view.nodeWithText
import jp.cyrinix.code.view.rejectedpointdetail.ElraTorDetailActivityAlias
import jp.cyrinix.code.view.rejectedpointdetail.ElraTorDetailCallParam
import jp.cyrinix.code.view.rejectedpointdetail.ElraTorDetailResultParam
import java.time.Duration
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.Earned
import stubs.server.lastLogId
import jp.cyrinix.code.view.touch
import org.junit.Assert.assertNull
import org.robolectric.annotation.Config
import stubs.server.Messages

/** A message's point-application button, shown once the message has grants, lists them; a rejected grant opens its detail (a granted one nothing), and on return it is read again. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class SyneLorActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun messageOpensItsGrantsAndAGrantItsDetail() {
        ShadowChoreographer.setPaused(true)
        ServerApp.start()
        val token = ServerApp.signIn("synelor")
        val logId = Earned.rejected(token, 93)
        // A quest the stand-in clears on its link task's report, granting its points.
        fun call(path: String, method: String) = OkHttpClient().newCall(
            Request.Builder().url(Server.url() + path).header("x-rni-access-token", token)
                .method(method, if (method == "GET") null else "{}".toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        call("v1/my/quests", "GET")
        call("v1/my/tasks/4201", "PUT")
        val grantId = Earned.lastLogId(token)
        val messageId = Messages.aboutPoints(token, "Points applied", logId, grantId)
        val app = RuntimeEnvironment.getApplication()
        val message = Robolectric.buildActivity(
            MessageDetailActivity::class.java,
            Intent(app, MessageDetailActivity::class.java).putExtra("id", messageId).putExtra("title", "Points applied").putExtra("body", ""),
        ).setup().get()
        fun waitFor(done: () -> Boolean) {
            for (i in 0 until 400) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                if (done()) break
                Thread.sleep(25)
            }
        }
        // The button shows once the message's point logs are found.
        val button = message.findViewById<View>(R.id.buttonV2ApplyCodePoint)!!
        waitFor { button.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        val open = shadowOf(message).nextStartedActivity
        assertEquals(SyneLorActivityAlias::class.java.name, open.component!!.className)

        open.setClass(app, SyneLorActivity::class.java)
        val screen = Robolectric.buildActivity(SyneLorActivity::class.java, open).setup().get()
        val viewModel = screen.getViewModel<BaseViewModel>()
        waitFor { viewModel.state.value?.status == LoadStatus.LOADED }
        assertEquals(setOf(logId, grantId), viewModel.state.value!!.pointLogs.values.flatten().map { it.id }.toSet())
        // The grant is drawn as a row of the list, with the operator's reason. The list composes
        // its rows when it is measured, which Robolectric does not do after the state comes: it is
        // measured here, again after each frame until the row is there.
        @OptIn(ExperimentalComposeUiApi::class)
        fun layOut(view: View) {
            if (view is RootForTest) view.measureAndLayoutForTest()
            else if (view is ViewGroup) for (i in 0 until view.childCount) layOut(view.getChildAt(i))
        }
        val reason = app.getString(R.string.point_log_reject_reason, "receipt unreadable")
        waitFor { layOut(screen.window.decorView); screen.allNodes().any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == reason } == true } }
        assertNotNull(screen.nodeWithText(reason))

        // The granted row opens nothing; the rejected row opens its detail.
        screen.touch(screen.nodeWithText("お知らせページを見よう")!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertNull(shadowOf(screen).peekNextStartedActivity())
        screen.touch(screen.nodeWithText(reason)!!)
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val detail = shadowOf(screen).nextStartedActivity
        assertEquals(ElraTorDetailActivityAlias::class.java.name, detail.component!!.className)
        assertEquals(logId, detail.getParcelableExtra<ElraTorDetailCallParam>("callParam")!!.pointLogId)

        // The detail sent a claim; back from it, the grant is read again from the server.
        OkHttpClient().newCall(
            Request.Builder().url(Server.url() + "v1/my/rejudge_requests").header("x-rni-access-token", token)
                .post("""{"check_results":[{"id":93,"claim":"bought it"}]}""".toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        shadowOf(screen).receiveResult(detail, Activity.RESULT_OK, Intent().putExtra("resultParam", ElraTorDetailResultParam(logId)))
        fun grant() = viewModel.state.value!!.pointLogs.values.flatten().first { it.id == logId } as PointLog.QuestClear
        waitFor { grant().details.single().rejudgeDone }
        assertEquals("bought it", grant().details.single().claim)
        assertEquals(PointDetail.None, viewModel.state.value!!.detail)
    }
}
