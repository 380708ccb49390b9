package jp.cyrinix.code.view.rejectedpointdetail

import android.app.Activity
import android.os.Looper
import java.time.Duration
import compose.ElraTorDetailContracts
import jp.cyrinix.code.view.click
import jp.cyrinix.code.view.nodeWithText
import jp.cyrinix.code.view.typeText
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
import stubs.server.Earned

/** A rejected grant's detail shows its reason; a claim sent for re-judging returns the grant's id. */
@RunWith(RobolectricTestRunner::class)
class ElraTorDetailActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun aClaimSentForRejudgingReturnsTheGrant() {
        ServerApp.start()
        val id = Earned.rejected(ServerApp.signIn("p09h-elrator-" + System.nanoTime()), 91)
        val intent = ElraTorDetailContracts.elraTorDetailContract()
            .createIntent(RuntimeEnvironment.getApplication(), ElraTorDetailCallParam(id))
        intent.setClass(RuntimeEnvironment.getApplication(), ElraTorDetailActivity::class.java)
        val activity = Robolectric.buildActivity(ElraTorDetailActivity::class.java, intent).setup().get()
        assertNotNull(activity.nodeWithText("receipt unreadable"))
        activity.typeText("I bought it at the shop")
        activity.nodeWithText("Request a re-judge")!!.click()
        activity.nodeWithText("Request sent")
        activity.nodeWithText("OK")!!.click()
        for (i in 0 until 200) {
            // Not idle(): the progress indicator's frames would keep it busy for ever.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (activity.isFinishing) break
            Thread.sleep(25)
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = ElraTorDetailContracts.elraTorDetailContract().parseResult(Activity.RESULT_OK, shadowOf(activity).resultIntent)
        assertEquals(id, result!!.pointLogId)
    }
}
