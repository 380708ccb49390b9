/*
 * Credits 4321 points to a new user on the server, opens my page, and follows its "Use" button
 * into the point hub. There it checks the balance, the five image-only exchange buttons and the
 * link to point history. The hub's Compose tree is read through the shared node helpers.
 * imageOnlyButtons and painted pull the drawn bitmap out of each button's layout node by
 * reflection, so each button is told apart by its drawable's resource name and a pixel colour.
 */
package jp.cyrinix.code.view.handlepoint

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.semantics.SemanticsActions
import app.repository.BadgeCountRepository
import app.repository.ShardRepository
import jp.cyrinix.code.view.allNodes
import jp.cyrinix.code.view.click
import jp.cyrinix.code.view.mypagev3.MyPageV3Activity
import jp.cyrinix.code.view.mypagev3.MyPageV3CallParam
import jp.cyrinix.code.view.mypagev3.createIntent
import jp.cyrinix.code.view.nodeWithText
import jp.cyrinix.code.view.pointhistory.PointHistoryActivityAlias
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.Earned

/** My page's "Use" button opens the point hub, which shows the balance and opens point history. */
@RunWith(RobolectricTestRunner::class)
class HandlePointActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun pointHubOpenedFromMyPageShowsBalanceAndOpensHistory() {
        ServerApp.start()
        val token = ServerApp.signIn("hub-" + System.nanoTime())
        Earned.points(token, 4321)
        runBlocking {
            GlobalContext.get().get<BadgeCountRepository>().refreshBadgeCounts()
            GlobalContext.get().get<ShardRepository>().clearShards()
        }
        val myPage = Robolectric.buildActivity(
            MyPageV3Activity::class.java,
            createIntent(RuntimeEnvironment.getApplication(), MyPageV3CallParam.Normal),
        ).setup().get()
        myPage.nodeWithText("Use")!!.click()
        shadowOf(Looper.getMainLooper()).idle()
        // Clicking only records the launch; the shadow's started-activity queue gives the hub's
        // intent.
        val hubIntent = shadowOf(myPage).nextStartedActivity
        assertEquals(HandlePointActivityAlias::class.java.name, hubIntent.component!!.className)

        val hub = Robolectric.buildActivity(HandlePointActivity::class.java, hubIntent).setup().get()
        assertNotNull(hub.nodeWithText("4321"))
        // The five exchange buttons show only an image each: five placeholders of their own, the service's word
        // drawn on a colour of its own (read at each button's left edge).
        val buttons = hub.imageOnlyButtons()
        assertEquals(listOf("logo_d_point", "logo_waon_point", "logo_dot_money", "logo_pex", "logo_amazon_gift_card"), buttons.map { it.first })
        // The five mid-left pixel colours must form a set of five, so no two buttons paint the
        // same colour at that point.
        assertEquals(5, buttons.map { it.second }.toSet().size)
        hub.nodeWithText("4321")!!.click()
        var next: android.content.Intent? = null
        // Polls up to 200 times, idling the main looper and sleeping 25 ms between polls, until
        // the hub has started an activity.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(hub).nextStartedActivity
            if (next != null) break
            Thread.sleep(25)
        }
        assertEquals(PointHistoryActivityAlias::class.java.name, next!!.component!!.className)
    }

    /** Each clickable node with no words of its own, as the drawable it paints and that drawable's colour at mid-left. */
    private fun Activity.imageOnlyButtons(): List<Pair<String, Int>> = allNodes()
        .filter { it.config.contains(SemanticsActions.OnClick) && it.children.isEmpty() && it.config.none { e -> e.key.name == "Text" || e.key.name == "ContentDescription" } }
        .mapNotNull { node -> painted(node.layoutInfo) }
        .map { resources.getResourceEntryName(shadowOf(it).createdFromResId) to it.getPixel(4, it.height / 2) }

    /** The bitmap that a layout node or one below it paints. */
    private fun painted(layout: LayoutInfo): Bitmap? {
        // This node's own modifiers are checked before its children, so the first painter found on
        // the way down wins.
        for (info in layout.getModifierInfo()) {
            // Each modifier is asked for a getPainter method; modifiers without one throw inside
            // runCatching and give null.
            val painter = runCatching { info.modifier.javaClass.getMethod("getPainter").apply { isAccessible = true }.invoke(info.modifier) }.getOrNull()
            if (painter is BitmapPainter) {
                // The painter's private image field holds the ImageBitmap, which is turned into an
                // Android Bitmap so its shadow can report createdFromResId and getPixel can read a
                // colour.
                return (BitmapPainter::class.java.getDeclaredField("image").apply { isAccessible = true }.get(painter) as ImageBitmap).asAndroidBitmap()
            }
        }
        @Suppress("UNCHECKED_CAST")
        val children = layout.javaClass.getMethod("getChildren\$ui_release").invoke(layout) as List<LayoutInfo>
        return children.firstNotNullOfOrNull { painted(it) }
    }
}
