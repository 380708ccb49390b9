package jp.cyrinix.code.view.pointhistory

import app.pointhistory3.PointHistoryIntents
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
import org.robolectric.annotation.Config

/** The empty asset-history list: a new account's point history, opened by the point hub's intent, shows its empty text. */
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
        ServerApp.signIn("p08j-empty-" + System.nanoTime())
        val app = RuntimeEnvironment.getApplication()
        // The intent the point hub starts for its point-balance row.
        val started = PointHistoryIntents.createIntent(app, PointHistoryCallParam.FromMyPageV3)
        assertEquals(PointHistoryActivityAlias::class.java.name, started.component!!.className)
        val history = Robolectric.buildActivity(PointHistoryActivity::class.java, started.setClass(app, PointHistoryActivity::class.java)).setup().get()
        assertNotNull(history.nodeWithText(app.getString(jp.cyrinix.code.R.string.history_empty)))
    }
}
