/*
 * Fills in the category editor in register mode and submits it. It then checks the activity's
 * result and looks for the new name in the server's category list. Rows of the editor's
 * RecyclerView are reached through a lambda that scrolls and then waits. waitFor drives the main
 * looper between checks because loading and saving happen asynchronously.
 */
package jp.cyrinix.code.view.oblefen

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import customcategory2.ObleFenIntents
import jp.cyrinix.code.view.touch
import network.ServerApp
import okhttp3.OkHttpClient
import okhttp3.Request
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.Server
import java.util.concurrent.TimeUnit

/** Custom category editor: a name, an icon and a colour register a new category on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ObleFenActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Runs up to 500 rounds of 20 ms of looper time plus a 10 ms sleep. It returns quietly on
     * timeout, so a later assertion reports the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (done()) break
            Thread.sleep(10)
        }
    }

    @Test
    fun registersNewCategory() {
        ServerApp.start()
        val token = ServerApp.signIn("custom-category-" + System.nanoTime())
        val intent = ObleFenIntents.createIntent(RuntimeEnvironment.getApplication(), ObleFenCallParam.Register)
        val activity = Robolectric.buildActivity(ObleFenActivity::class.java, intent).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(jp.cyrinix.code.R.id.recycler_view)!!
        // The editor has 8 rows once it has loaded; rows are only reached after that.
        waitFor { (list.adapter?.itemCount ?: 0) == 8 }
        // scrollToPosition only requests a scroll, so the lambda waits for the holder to be bound
        // before it returns the holder's item view.
        val row = { position: Int ->
            list.scrollToPosition(position)
            waitFor { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)!!.itemView
        }

        // Row 1 holds the name input.
        row(1).findViewById<EditText>(jp.cyrinix.code.R.id.input)!!.setText("ペット")
        // Child 0 of each picker is its flow; the choices follow.
        touch((row(5) as ViewGroup).getChildAt(1))
        touch((row(7) as ViewGroup).getChildAt(1))
        val bar = activity.findViewById<View>(jp.cyrinix.code.R.id.bottom_bar)!!
        // With a name and both choices set, the bottom bar must be enabled.
        assertEquals(true, bar.isEnabled)
        // A new category is titled and submitted as such, not as an edit.
        assertEquals("New category", activity.title.toString())
        assertEquals("Register", activity.findViewById<TextView>(jp.cyrinix.code.R.id.empty_text)!!.text.toString())
        // The bar stays at the bottom of the screen, clear of the toolbar.
        assertEquals(bar.rootView.height, IntArray(2).also { bar.getLocationInWindow(it) }[1] + bar.height)

        touch(bar)
        // Submitting counts as done once the activity finishes; its result code is checked after
        // that.
        waitFor { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val categories = OkHttpClient().newCall(
            Request.Builder().url(Server.url() + "v1/my/item_categories").header("x-rni-access-token", token).build()
        ).execute().use { it.body!!.string() }
        // The response body is passed as the failure message, so a miss shows what the server
        // returned.
        assertTrue(categories, categories.contains("ペット"))
    }
}
