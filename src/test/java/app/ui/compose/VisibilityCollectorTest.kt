/*
 * Checks that the visibility collector calls back only on settled states, using a flow that passes
 * through all five states once.
 */
package app.ui.compose

import app.transition.TransitionVisibility
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class VisibilityCollectorTest {
    @Test
    fun onlySettledStatesCallBack() = runBlocking {
        val calls = mutableListOf<String>()
        // APPEARING, DISAPPEARING and UNDEFINED cause no call. VISIBLE calls onShow and INVISIBLE
        // calls onDismiss, in the flow's order.
        flowOf(
            TransitionVisibility.APPEARING, TransitionVisibility.VISIBLE,
            TransitionVisibility.DISAPPEARING, TransitionVisibility.INVISIBLE, TransitionVisibility.UNDEFINED
        ).collect(VisibilityCollector(onDismiss = { calls += "dismiss" }, onShow = { calls += "show" }))
        assertEquals(listOf("show", "dismiss"), calls)
    }
}
