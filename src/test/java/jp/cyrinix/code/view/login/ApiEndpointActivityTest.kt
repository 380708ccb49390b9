package jp.cyrinix.code.view.login

import android.os.Looper
import android.widget.EditText
import app.data.local.Session
import network.ServerApp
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

/** The API endpoint screen shows the stored server address and stores what is saved, a bad port as 8080. */
@RunWith(RobolectricTestRunner::class)
class ApiEndpointActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun showsTheStoredAddressAndSavesTheEditedOne() {
        ServerApp.start()
        val controller = Robolectric.buildActivity(ApiEndpointActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.findViewById<EditText>(jp.cyrinix.code.R.id.host_field)!!
        assertEquals(stubs.server.Server.url(), host.text.toString())

        host.setText("http://127.0.0.1:1/")
        activity.findViewById<EditText>(jp.cyrinix.code.R.id.path_field)!!.setText("proxy.local")
        activity.findViewById<EditText>(jp.cyrinix.code.R.id.port_field)!!.setText("not a port")
        shadowOf(activity).clickMenuItem(jp.cyrinix.code.R.id.update)

        val session = GlobalContext.get().get<Session>()
        assertEquals("http://127.0.0.1:1/", session.apiUrl)
        assertEquals("proxy.local", session.userId)
        assertEquals(8080, session.retryCount)
        assertTrue(activity.isFinishing)
    }
}
