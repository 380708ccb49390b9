package app.evsabex.presenter

import analytics.PerformanceMonitor

/**
 * HomeAdViewModel records each banner trace's one attribute as `putAttribute(key, name,
 * value)`; the monitor's member for that is stopTraceWithAttribute (the trace ends with it).
 */
internal fun PerformanceMonitor.putAttribute(key: String, name: String, value: String) =
    stopTraceWithAttribute(key, name, value)
