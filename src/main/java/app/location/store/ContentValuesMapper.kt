/*
 * Maps a LocalContents to ContentValues for the Contents table. It writes the id and every
 * display, popup, battery, publication and expiry field, with each value copied as it is.
 */
package app.location.store

import android.content.ContentValues
import app.local.LocalContents

/**
 * Keys are the Contents table's column names. The send settings live in their own table and are
 * not written here.
 */
class ContentValuesMapper {
    companion object {
        fun toContentValues(local: LocalContents): ContentValues {
            return ContentValues().apply {
                // The id is written explicitly, so the row keeps the content's own id.
                put("_id", local.id)
                put("content_url", local.contentUrl)
                put("content_rich_url", local.contentRichUrl)
                put("content_image_url", local.contentImageUrl)
                put("content_title", local.contentTitle)
                put("content_message", local.contentMessage)
                put("content_thumbnail_rect", local.contentThumbnailRect)
                put("content_popup_interval", local.contentPopupInterval)
                put("content_popup_event", local.contentPopupEvent)
                // The column is battery_threshold even though the property is named
                // contentBatteryThreshold, so the key must follow the table.
                put("battery_threshold", local.contentBatteryThreshold)
                // The publication start and end go into two columns and are stored exactly as
                // given.
                put("content_pub_from", local.contentPubFrom)
                put("content_pub_to", local.contentPubTo)
                put("conditional_content_expires", local.conditionalContentExpires)
                // The disabled flag is stored as the object holds it.
                put("disabled", local.disabled)
            }
        }
    }
}
