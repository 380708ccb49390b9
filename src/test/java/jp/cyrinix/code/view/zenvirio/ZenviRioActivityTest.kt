package jp.cyrinix.code.view.zenvirio

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorPath
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.listitem2.createHomeIntent
import app.repository.MovementRepository
import app.repository.ShardRepository
import jp.cyrinix.code.R
import jp.cyrinix.code.model.notification.NotificationDestination
import jp.cyrinix.code.view.allNodes
import jp.cyrinix.code.view.click
import jp.cyrinix.code.view.home.NewHomeActivity
import jp.cyrinix.code.view.home.NewHomeCallParam
import jp.cyrinix.code.view.movement.ZenviRioActivityAlias
import jp.cyrinix.code.view.movement.ZenviRioTutorialActivityAlias
import jp.cyrinix.code.view.movementbottleresult.ZenviRioResultActivityAlias
import jp.cyrinix.code.view.movementbottleresult.ZenviRioResultActivity
import jp.cyrinix.code.view.nodeWithText
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import stubs.server.Earned
import stubs.server.shards
import java.time.Duration

/** The next screen [activity] started, waited for with the main looper's clock moving on (about eight seconds). */
internal fun nextStarted(activity: Activity): Intent {
    for (i in 0 until 400) {
        shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(20))
        shadowOf(activity).nextStartedActivity?.let { return it }
        Thread.sleep(10)
    }
    error("no screen was opened")
}

/**
 * Home's movement-bottle notification opens the bottle screen: a first visit calls the tutorial,
 * the shard gauge at its top shows the shards charged, the full bottle from the server is opened
 * without an ad, its button showing the shard icon by its 10 shards and the CODE coin icon by its
 * 1 coin, and its result screen shows the server's reward, 1 CODE coin, with the coin's picture.
 */
@RunWith(RobolectricTestRunner::class)
class ZenviRioActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun theNotificationOpensTheBottleWhichOpensToItsResult() {
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        ServerApp.start()
        val token = ServerApp.signIn("bottle-" + System.nanoTime())
        Earned.shards(token, 4)
        runBlocking {
            // One bottle is 5000 points.
            GlobalContext.get().get<ShardRepository>().clearShards()
            GlobalContext.get().get<MovementRepository>().grantRewardPoints(5000.0)
        }
        val homeIntent = createHomeIntent(app, NewHomeCallParam.ViaNotification(NotificationDestination.MOVEMENT_BOTTLE))
            .setClass(app, NewHomeActivity::class.java)
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, homeIntent).setup().get()
        val bottleIntent = nextStarted(home)
        assertEquals(ZenviRioActivityAlias::class.java.name, bottleIntent.component?.className)

        val screen = Robolectric.buildActivity(ZenviRioActivity::class.java, bottleIntent.setClass(app, ZenviRioActivity::class.java))
            .setup().get()
        assertEquals(ZenviRioTutorialActivityAlias::class.java.name, nextStarted(screen).component?.className)
        // The gauge at the top shows the shards already charged.
        assertNotNull(screen.nodeWithText("Shards"))
        val texts = screen.allNodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        assertEquals("4", texts[texts.indexOf("Shards") + 1])
        // The button without an ad shows the server's first reward, 10 shards.
        // The list scrolls down to the reward buttons, below the gauge and the bottles.
        screen.allNodes().first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
            .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 2000f)
        // The ad button's one line reads its count and label apart.
        assertNotNull(screen.nodeWithText("5/9 Watch an ad to open"))
        // Each count has its reward's icon beside it, in a colour of its own.
        val shardIcon = fillBefore(screen.nodeWithText("×10")!!)
        val coinIcon = fillBefore(screen.nodeWithText("×1")!!)
        assertEquals(screen.fillOf(R.drawable.norrovik), shardIcon)
        assertEquals(screen.fillOf(R.drawable.code_coin), coinIcon)
        assertNotEquals(shardIcon, coinIcon)
        screen.nodeWithText("×10")!!.click()
        val result = nextStarted(screen)
        assertEquals(ZenviRioResultActivityAlias::class.java.name, result.component?.className)
        // The server's first exchange without an ad gives 1 CODE coin; the result reads it whole.
        val resultScreen = Robolectric.buildActivity(ZenviRioResultActivity::class.java, result.setClass(app, ZenviRioResultActivity::class.java))
            .setup().get()
        val picture = fillBefore(resultScreen.nodeWithText("CODE coins received: 1")!!)
        assertEquals(resultScreen.fillOf(R.drawable.result_code_coin), picture)
        assertNotEquals(resultScreen.fillOf(R.drawable.result_shard), picture)
    }

    /** The colour a one-colour vector drawable fills its shape with. */
    private fun Activity.fillOf(id: Int): Brush = (ImageVector.vectorResource(null, resources, id).root[0] as VectorPath).fill!!

    /** The fill of the vector that the image laid out last before [text] paints: its row's icon, or its screen's picture. */
    private fun fillBefore(text: SemanticsNode): Brush {
        val parent = text.layoutInfo.parentInfo!!
        @Suppress("UNCHECKED_CAST")
        val siblings = parent.javaClass.getMethod("getChildren\$ui_release").invoke(parent) as List<LayoutInfo>
        val painter = siblings.take(siblings.indexOf(text.layoutInfo)).mapNotNull { layout ->
            layout.getModifierInfo().firstNotNullOfOrNull { runCatching { it.modifier.javaClass.getMethod("getPainter").apply { isAccessible = true }.invoke(it.modifier) }.getOrNull() }
        }.last()
        // A vector painter holds its shapes in a group whose one path here is the drawable's one shape.
        val root = painter.javaClass.getMethod("getVector\$ui_release").invoke(painter).let { it.javaClass.getMethod("getRoot").invoke(it) }
        val path = (root.javaClass.getDeclaredField("children").apply { isAccessible = true }.get(root) as List<*>).single()!!
        return path.javaClass.getMethod("getFill").invoke(path) as Brush
    }
}
