/*
 * Holds one content item with its send settings nested as a list.
 */
package app.local

/**
 * contentPopupInterval is the only nullable field and defaults to null; sendSettings defaults to
 * an empty read-only list.
 */
data class LocalContents(
        var id: Long = 0,
        var contentUrl: String = "",
        var contentRichUrl: String = "",
        var contentImageUrl: String = "",
        var contentTitle: String = "",
        var contentMessage: String = "",
        var contentThumbnailRect: String = "",
        var contentPopupInterval: Int? = null,
        var contentPopupEvent: Int = 0,
        var contentBatteryThreshold: Float = 0f,
        var contentPubFrom: String = "",
        var contentPubTo: String = "",
        var conditionalContentExpires: Long = 0L,
        var disabled: Int = 0,
        var sendSettings: List<LocalContentSendSetting> = listOf()

  )
