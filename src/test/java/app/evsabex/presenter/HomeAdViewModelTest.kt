/*
 * Records the PerformanceMonitor calls HomeAdViewModel makes for its main banner trace. It starts
 * the trace for two request ids and then delivers their results in reverse order. Only the first
 * start reaches the monitor, and only the first id's result stops the trace, with result=failed.
 */
package app.evsabex.presenter

import analytics.PerformanceMonitor
import androidx.lifecycle.SavedStateHandle
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/** Home's banner trace starts once and ends only with the result of the request that started it. */
@RunWith(RobolectricTestRunner::class)
class HomeAdViewModelTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun mainBannerTraceEndsWithItsOwnRequestsResult() {
        // The server is started before the Koin lookups, which supply the view model's two other
        // dependencies.
        ServerApp.start()
        val calls = mutableListOf<String>()
        val monitor = object : PerformanceMonitor {
            override fun startTrace(name: String) { calls += "start $name" }
            override fun stopTraceWithAttribute(name: String, attributeName: String, attributeValue: String) {
                calls += "stop $name $attributeName=$attributeValue"
            }
            override fun stopTrace(name: String) { calls += "stop $name" }
        }
        val koin = GlobalContext.get()
        val viewModel = HomeAdViewModel(SavedStateHandle(), koin.get(), koin.get(), monitor)
        val first = UUID.randomUUID()
        val second = UUID.randomUUID()

        viewModel.startMainBannerTrace(first)
        // A second start while the trace runs does not start it again.
        viewModel.startMainBannerTrace(second)
        // This success belongs to the second request, which does not own the trace, so it stops
        // nothing.
        viewModel.onMainBannerResult(second, true)
        viewModel.onMainBannerResult(first, false)

        // The list holds one start and one stop: the stop comes from the first id's failure, and
        // the second id's success left no entry.
        assertEquals(
            listOf("start home_ad_manager_main", "stop home_ad_manager_main result=failed"),
            calls,
        )
    }
}
