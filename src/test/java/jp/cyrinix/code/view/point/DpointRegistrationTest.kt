package jp.cyrinix.code.view.point

import android.content.Intent
import android.os.Looper
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import app.connection.AuthConnectionApi
import jp.cyrinix.code.model.DAccountAuth
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

/** The carrier point registration screen asks the server for the login page and hands it to a browser. */
@RunWith(RobolectricTestRunner::class)
class DpointRegistrationTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun registerOpensTheServersLoginPageAndCloses() {
        ServerApp.start()
        ServerApp.signIn("p09d-dp-" + System.nanoTime())
        val intent = galtazo.createIntent(RuntimeEnvironment.getApplication(), DpointRegistrationCallParam)
        val activity = Robolectric.buildActivity(DpointRegistrationActivity::class.java, intent).setup().get()
        activity.binding.registerButton.performClick()
        var opened: Intent? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            opened = shadowOf(activity).nextStartedActivity
            if (opened != null) break
            Thread.sleep(20)
        }
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertTrue(opened?.data.toString().startsWith("https://id.example.com/authorize?state="))
        assertTrue(activity.isFinishing)
    }

    private fun connectAndWaitForDialogTitle(state: (String) -> String): String? {
        ServerApp.start()
        ServerApp.signIn("p09d-dc-" + System.nanoTime())
        val url = runBlocking { GlobalContext.get().get<AuthConnectionApi>().getAuthUrl()!!.url }
        val auth = DAccountAuth("1234567890", state(url.substringAfter("state=")))
        val intent = galtazo.createIntent(RuntimeEnvironment.getApplication(), DAccountConnectionResultCallParam(auth))
        Robolectric.buildActivity(DAccountConnectionResultActivity::class.java, intent).setup()
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog()
            if (dialog != null) {
                val id = dialog.context.resources.getIdentifier("alertTitle", "id", dialog.context.packageName)
                return dialog.findViewById<TextView>(id)?.text?.toString()
            }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun connectionResultWithTheIssuedStateShowsCompletion() {
        assertEquals("Connection complete", connectAndWaitForDialogTitle { it })
    }

    @Test
    fun connectionResultWithAForeignStateShowsAnError() {
        val title = connectAndWaitForDialogTitle { it + "x" }
        assertTrue(title != null && title != "Connection complete")
    }
}
