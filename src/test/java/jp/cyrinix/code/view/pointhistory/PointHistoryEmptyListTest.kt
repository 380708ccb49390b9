/*
 * Signs in a fresh account that has no activity, opens the point hub and clicks its zero balance.
 * It follows the started intent into point history and checks the empty-list text. Started intents
 * are polled from the hub's shadow, and Koin is stopped after the test.
 */
package jp.cyrinix.code.view.pointhistory

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import jp.cyrinix.code.view.allNodes
import jp.cyrinix.code.view.click
import jp.cyrinix.code.view.handlepoint.HandlePointActivity
import jp.cyrinix.code.view.handlepoint.HandlePointCallParam
import jp.cyrinix.code.view.nodeWithText
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The empty asset-history list: a new account's point history, opened from the point hub's balance row, shows its empty text. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class PointHistoryEmptyListTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun aNewAccountsHistoryShowsTheEmptyText() {
        ServerApp.start()
        ServerApp.signIn("empty-" + System.nanoTime())
        val app = RuntimeEnvironment.getApplication()
        val hub = Robolectric.buildActivity(HandlePointActivity::class.java, Intent(app, HandlePointActivity::class.java).putExtra("callParam", HandlePointCallParam.Normal)).setup().get()
        assertNotNull(hub.nodeWithText("Current points"))
        // The balance row (0 points) opens point history.
        hub.allNodes().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "0" } == true }.click()
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so the loop keeps the first non-null
        // one; it makes up to 200 tries, 25 ms apart.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(hub).nextStartedActivity
            if (started != null) break
            Thread.sleep(25)
        }
        assertEquals(PointHistoryActivityAlias::class.java.name, started!!.component!!.className)
        val history = Robolectric.buildActivity(PointHistoryActivity::class.java, started.setClass(app, PointHistoryActivity::class.java)).setup().get()
        // Compares against the string resource rather than literal text, so the check follows the
        // resource's current wording.
        assertNotNull(history.nodeWithText(app.getString(jp.cyrinix.code.R.string.history_empty)))
    }
}
