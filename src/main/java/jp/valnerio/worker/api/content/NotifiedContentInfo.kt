/*
 * Turns one JSON object describing a notified content item into an immutable NotifiedContentInfo
 * value. fromJson reads each field under a fixed key whose name differs from the property name,
 * for example content_img_url_android feeds contentImageUrl and userdevice_id feeds userDeviceId.
 * Callers get null both for a null input and for any read that throws.
 */
package jp.valnerio.worker.api.content

import app.util2.LibraryUtil
import app.util2.LogUtil
import org.json.JSONObject

data class NotifiedContentInfo(
    val id: Long,
    val title: String,
    val contentMsg: String,
    val contentUrl: String,
    val contentRichUrl: String,
    val contentImageUrl: String,
    val contentThumbnailRect: String,
    val contentSendCategory: Int,
    val contentSendDatetime: String,
    val contentPopupInterval: Int,
    val userDeviceId: Long,
    val extra1: String,
    val extra2: String
) {
    companion object {
        fun fromJson(jsonObject: JSONObject?): NotifiedContentInfo? {
            // A null input returns before any field is read.
            if (jsonObject == null) return null
            try {
                val id = LibraryUtil.optLong(jsonObject, "content_id")
                val contentUrl = LibraryUtil.optString(jsonObject, "content_url_android")
                val contentRichUrl = LibraryUtil.optString(jsonObject, "content_rich_url_android")
                val contentImageUrl = LibraryUtil.optString(jsonObject, "content_img_url_android")
                val title = LibraryUtil.optString(jsonObject, "content_title")
                val contentMsg = LibraryUtil.optString(jsonObject, "content_msg")
                val contentThumbnailRect = LibraryUtil.optString(jsonObject, "content_thumbnail_rect_android")
                val contentSendCategory = LibraryUtil.optInt(jsonObject, "content_send_category")
                val contentSendDatetime = LibraryUtil.optString(jsonObject, "content_send_datetime")
                val contentPopupInterval = LibraryUtil.optInt(jsonObject, "content_popup_interval")
                val userDeviceId = LibraryUtil.optLong(jsonObject, "userdevice_id")
                val extra1 = LibraryUtil.optString(jsonObject, "extra1")
                val extra2 = LibraryUtil.optString(jsonObject, "extra2")

                // Arguments are positional, so title goes before contentMsg even though it is read
                // after the URLs; reordering the constructor properties means updating this call.
                return NotifiedContentInfo(
                    id,
                    title,
                    contentMsg, contentUrl, contentRichUrl, contentImageUrl,
                    contentThumbnailRect,
                    contentSendCategory, contentSendDatetime, contentPopupInterval,
                    userDeviceId, extra1, extra2
                )
            } catch (e: Exception) {
                // Nothing is rethrown; control falls through to the null return below.
                LogUtil.logThrowable(e)
            }
            return null
        }
    }
}
