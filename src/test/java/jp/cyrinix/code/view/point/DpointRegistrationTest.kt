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
}
