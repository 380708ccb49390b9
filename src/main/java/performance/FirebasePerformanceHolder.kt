package performance

import com.google.firebase.perf.FirebasePerformance

/**
 * Hands out the process-wide performance-monitoring instance.
 */
object FirebasePerformanceHolder {
    fun get(): FirebasePerformance = FirebasePerformance.getInstance()
}
