/*
 * Seeds the local server with a signed-in user who holds one rejected grant, then opens the
 * rejected point detail screen through its contract. It waits on the view model's state rather
 * than on the UI. A re-judge claim is sent straight to the view model, and the done dialog's OK is
 * pressed through its semantics action. The contract's parseResult must give back the seeded
 * grant's id.
 */
package jp.cyrinix.code.view.rejectedpointdetail

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import compose.ElraTorDetailContracts
import elrator.ElraTorDetailState.ViewState
import elrator.ElraTorDetailViewModel
import elrator.ViewEvent
import java.time.Duration
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import stubs.server.Earned

/** A rejected grant's detail loads on start; a claim sent for re-judging shows the done dialog, whose OK returns the grant's id. */
@RunWith(RobolectricTestRunner::class)
class ElraTorDetailActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Depth-first search of a view hierarchy for the first Compose root, used on the dialog's
     * decor view to reach the dialog's semantics.
     */
    private fun root(v: View): RootForTest? = when (v) {
        is RootForTest -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { root(v.getChildAt(it)) }
        else -> null
    }

    /**
     * Flattens a semantics subtree in pre-order: the node itself, then each child's subtree in
     * turn.
     */
    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    @Test
    fun aClaimSentForRejudgingReturnsTheGrant() {
        // Frames only as the clock moves on, so idling ends while a progress indicator spins.
        ShadowChoreographer.setPaused(true)
        ServerApp.start()
        // The id returned for the seeded rejected grant is what the screen's result must echo at
        // the end.
        val id = Earned.rejected(ServerApp.signIn("elrator-" + System.nanoTime()), 91)
        val intent = ElraTorDetailContracts.elraTorDetailContract()
            .createIntent(RuntimeEnvironment.getApplication(), ElraTorDetailCallParam(id))
        intent.setClass(RuntimeEnvironment.getApplication(), ElraTorDetailActivity::class.java)
        val activity = Robolectric.buildActivity(ElraTorDetailActivity::class.java, intent).setup().get()
        val viewModel = activity.getViewModel<ElraTorDetailViewModel>()
        // Polls up to 400 times, each round idling the main looper 50 ms and sleeping 25 ms. It
        // returns quietly on timeout, so the assertions that follow are what fail when the state
        // never arrives.
        fun waitFor(viewState: ViewState) {
            for (i in 0 until 400) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                if (viewModel.state.value?.viewState == viewState) break
                Thread.sleep(25)
            }
        }
        // The screen's start loads the grant (its rows are not measured under Robolectric, so the
        // claim goes to the view model as the request button sends it).
        waitFor(ViewState.LOADED)
        val loaded = viewModel.state.value!!.detail!!
        // single() also fails unless the grant has exactly one detail row.
        assertEquals("receipt unreadable", loaded.detailList.single().reason)
        // The map is keyed by row index into detailList, so key 0 gives the claim text to the only
        // row.
        viewModel.handleEvent(ViewEvent.OnRequestRejudgeClick(loaded.detailList, mapOf(0 to "I bought it at the shop")))
        waitFor(ViewState.DIALOG)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val dialog = root(ShadowDialog.getLatestDialog().window!!.decorView)!!
        val ok = nodes(dialog.semanticsOwner.unmergedRootSemanticsNode)
            .first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "OK" } == true }
        assertNotNull(nodes(dialog.semanticsOwner.unmergedRootSemanticsNode)
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Request sent" } == true })
        var button: SemanticsNode? = ok
        // Climbs from the OK text node to the nearest ancestor carrying an OnClick action; the
        // non-null assertion throws if the climb passes the root without finding one.
        while (button!!.config.getOrNull(SemanticsActions.OnClick) == null) button = button.parent
        button.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = ElraTorDetailContracts.elraTorDetailContract().parseResult(Activity.RESULT_OK, shadowOf(activity).resultIntent)
        assertEquals(id, result!!.pointLogId)
    }
}
