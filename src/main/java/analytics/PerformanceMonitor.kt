package analytics

/** Named performance traces: one running trace per name. */
interface PerformanceMonitor {
    fun startTrace(name: String)

    fun stopTraceWithAttribute(name: String, attributeName: String, attributeValue: String)

    fun stopTrace(name: String)

    /** Ends the trace a screen before this one started. */
    fun trace(name: String) = stopTrace(name)
}
