/*
 * Checks how the app reacts when the test server answers as unavailable. The answer mode is
 * switched by POSTing JSON to the server's admin/answer endpoint, and @After switches it back to
 * normal before stopping Koin. Without that reset, later tests sharing the server would keep
 * getting the maintenance or busy answer. The maintenance case also resets the process-wide
 * broadcast manager and the interceptor's sent count, and runs WorkManager synchronously before
 * the app starts.
 */
package jp.cyrinix.code.view.maintenance

import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import jp.cyrinix.code.R
import jp.cyrinix.code.view.StartupActivity
import jp.cyrinix.code.view.login.ChooseSignUpActivity
import jp.cyrinix.code.view.login.NewSignUpActivity
import jp.cyrinix.code.view.nextStarted
import jp.cyrinix.code.view.veltevan.ServerBusyV2ActivityAlias
import network.ServerApp
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.Server

/** The stand-in answering as in maintenance or busy: the start opens the maintenance screen, the e-mail sign-up the busy screen. */
@RunWith(RobolectricTestRunner::class)
class ServerUnavailableTest {
    @After
    fun stopApp() {
        // The reset must happen while the server is still reachable and before Koin is stopped, so
        // no later test inherits this answer.
        answerAs("""{"as":"normal"}""")
        stopKoin()
    }

    /**
     * execute() blocks until the server replies; closing the response frees its connection.
     */
    private fun answerAs(json: String) {
        OkHttpClient().newCall(
            Request.Builder().url(Server.url() + "admin/answer").post(json.toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
    }

    @Test
    fun aMaintenanceAnswerOpensTheMaintenanceScreenFromTheStart() {
        val app = RuntimeEnvironment.getApplication()
        // A SynchronousExecutor runs any work enqueued during startup on the calling thread, so
        // its effects are in place before assertions.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Screens of earlier tests stay registered on the process-wide broadcast manager.
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        MaintenanceInterceptor.updateSentCount(0)
        ServerApp.start()
        // The nanoTime suffix gives each run its own account name.
        ServerApp.signIn("maintenance-" + System.nanoTime())
        // The end time is sent with a +09:00 offset; the assertion at the end expects it rendered
        // as 2030年1月2日 3時.
        answerAs("""{"as":"maintenance","title":"Maintenance","message":"Back soon","end_at":"2030-01-02T03:00:00.000+09:00"}""")

        // The package's launch intent makes the startup screen run as if opened from the launcher.
        val startup = Robolectric.buildActivity(StartupActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val opened = nextStarted(startup)
        assertEquals(MaintenanceActivityAlias::class.java.name, opened.component!!.className)
        // The started intent names the alias, so it is pointed at MaintenanceActivity itself
        // before building.
        val screen = Robolectric.buildActivity(MaintenanceActivity::class.java, opened.setClass(app, MaintenanceActivity::class.java)).setup().get()
        assertEquals("Back soon", screen.findViewById<TextView>(R.id.description_text)!!.text.toString())
        assertEquals(true, screen.findViewById<TextView>(R.id.end_at_text)!!.text.endsWith("2030年1月2日 3時"))
    }

    @Test
    fun aBusyAnswerToTheEmailSignUpOpensTheBusyScreen() {
        ServerApp.start()
        // From here on, the server answers requests as busy, including the sign-up request sent
        // below.
        answerAs("""{"as":"busy"}""")
        val choose = Robolectric.buildActivity(ChooseSignUpActivity::class.java).setup().get()
        choose.binding.emailSignUpButton.performClick()
        val signUp = Robolectric.buildActivity(NewSignUpActivity::class.java, nextStarted(choose)).setup().get()
        // The nanoTime suffix makes each run's address unique.
        signUp.findViewById<android.widget.EditText>(R.id.email_input)!!.setText("busy-" + System.nanoTime() + "@mail.example")
        signUp.findViewById<android.widget.EditText>(R.id.password_input)!!.setText("pass1234")
        signUp.findViewById<android.widget.CheckBox>(R.id.agreement_check_box)!!.isChecked = true
        signUp.findViewById<android.view.View>(R.id.button_next)!!.performClick()
        // The busy answer routes the sign-up to the busy screen's alias rather than to the next
        // sign-up step.
        assertEquals(ServerBusyV2ActivityAlias::class.java.name, nextStarted(signUp).component!!.className)
    }
}
