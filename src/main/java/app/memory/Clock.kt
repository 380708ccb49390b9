/*
 * Supplies the current time in milliseconds from a replaceable function.
 */
package app.memory

/**
 * 現在時刻の取得元。[timeSource] は差し替え可能。
 */
object Clock {
    var timeSource: () -> Long = System::currentTimeMillis

    fun now(): Long = timeSource()
}
