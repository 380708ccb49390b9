package jp.cyrinix.code.view.home

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.repository.BadgeCountRepository
import jp.cyrinix.code.R
import jp.cyrinix.code.view.pointhistory.PointHistoryActivityAlias
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.Earned

/** Home's point bar shows the balances fetched from the server and opens the point history on a tap. */
@RunWith(RobolectricTestRunner::class)
class NewPointBarFragmentTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun showsBalancesAndOpensPointHistory() {
        ServerApp.start()
        val token = ServerApp.signIn("p05g-bar-" + System.nanoTime())
        Earned.points(token, 120)
        Earned.points(token, 30, "code_point")
        runBlocking { GlobalContext.get().get<BadgeCountRepository>().refreshBadgeCounts() }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, NewPointBarFragment()).commitNow()
        val points = activity.findViewById<TextView>(R.id.tamaruPointText)!!
        val coins = activity.findViewById<TextView>(R.id.codeCoinText)!!
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (points.text.toString() == "120 P" && coins.text.toString() == "30 coins") break
            Thread.sleep(10)
        }
        assertEquals("120 P", points.text.toString())
        assertEquals("30 coins", coins.text.toString())

        activity.findViewById<android.view.View>(R.id.tamaruPointButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            PointHistoryActivityAlias::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className,
        )
    }
}
