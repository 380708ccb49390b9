/*
 * Mutable record of one logged location fix with event kind, position, accuracy, two timestamps,
 * time zone and debug text. When no timezone is passed, the ID of the JVM default zone is read as
 * the instance is created.
 */
package app.local

import java.util.TimeZone

/**
 *  位置ログ
 */
data class LocationLog(
    var id: Long = 0,
    var eventKind: Int = 0,
    var latitude: Double = 0.0,     // 緯度
    var longitude: Double = 0.0,    // 経度
    var altitude: Double = 0.0,     // 標高
    var acch: Float = 0F,           // 水平誤差
    var acca: Float = 0F,           // 垂直誤差
    var locationDate: Long = 0L,    // 位置情報日時
    var localTime: Long = 0L,       // 内部時刻
    var timezone: String = TimeZone.getDefault().id,
    var debug: String = ""
) {
    /**
     * Labels the output LocalLocationLog.
     */
    override fun toString(): String {
        return "LocalLocationLog(id=$id, eventKind=$eventKind, latitude=$latitude, longitude=$longitude, altitude=$altitude, acch=$acch, acca=$acca, locationDate=$locationDate, localTime=$localTime, timezone=$timezone, debug=$debug)"
    }
}
