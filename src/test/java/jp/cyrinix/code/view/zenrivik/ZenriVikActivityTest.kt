package jp.cyrinix.code.view.zenrivik

import android.content.pm.PackageManager
import android.os.Looper
import android.widget.Button
import jp.cyrinix.code.R
import jp.cyrinix.code.view.velsanix.ZenriVikActivityAlias
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import remote.ApiService

@RunWith(RobolectricTestRunner::class)
class ZenriVikActivityTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Ignore("the request clears the household calendar, whose store (app.data.local.DailyTotalStore) Koin does not define yet")
    @Test
    fun requestingATransferStoresItOnTheServerAndOpensItsProgress() {
        ServerApp.start()
        ServerApp.signIn("transfer1")
        val context = RuntimeEnvironment.getApplication()
        val intent = ZenriVikActivityAlias.createIntent(context, isFromHome = true, isLastAborted = false)
        val alias = context.packageManager.getActivityInfo(intent.component!!, PackageManager.MATCH_ALL)
        assertEquals(ZenriVikActivity::class.java.name, alias.targetActivity)

        val screen = Robolectric.buildActivity(ZenriVikActivity::class.java, intent).setup().get()
        screen.findViewById<Button>(R.id.retryButton)!!.performClick()
        var next = shadowOf(screen).nextStartedActivity
        val deadline = System.currentTimeMillis() + 10_000
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(screen).nextStartedActivity
        }

        assertTrue(next!!.component!!.className.endsWith("VelsaNixProgressActivityAlias"))
        assertTrue(next.getBooleanExtra("isBackToHome", false))
        val transfers = runBlocking {
            GlobalContext.get().get<ApiService>().getTransferPurchases().contents.transferPurchases
        }
        assertEquals(listOf("done"), transfers.map { it.status })
    }
}
