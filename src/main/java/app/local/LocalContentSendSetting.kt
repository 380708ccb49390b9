/*
 * Holds one send setting linked to a content through contentsId; text fields default to empty
 * strings.
 */
package app.local

data class LocalContentSendSetting(
        var id: Long = 0,
        var contentsId: Long = 0,
        var popupDay: String = "",
        var popupStartTime: String = "",
        var popupEndTime: String = "",
        var isNopopNatlholiday: Int = 0,
        var nopopDate: String = ""
)
