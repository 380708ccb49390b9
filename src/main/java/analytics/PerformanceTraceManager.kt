/*
 * Keeps Firebase Performance traces open by name between start and stop calls, so a trace started
 * in one place can be stopped elsewhere.
 */
package analytics

import com.google.firebase.perf.metrics.Trace
import performance.FirebasePerformanceHolder

class PerformanceTraceManager : PerformanceMonitor {
    private val traces = mutableMapOf<String, Trace>()

    override fun startTrace(name: String) {
        val trace = FirebasePerformanceHolder.get().newTrace(name)
        trace.start()
        traces[name] = trace
    }

    override fun stopTraceWithAttribute(
        name: String,
        attributeName: String,
        attributeValue: String
    ) {
        // Stopping a name that is not in the map does nothing.
        val trace = traces[name]
        trace?.putAttribute(attributeName, attributeValue)
        trace?.stop()
        traces.remove(name)
    }

    override fun stopTrace(name: String) {
        val trace = traces[name]
        trace?.stop()
        traces.remove(name)
    }
}
