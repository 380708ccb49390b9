/*
 * Turns one content JSON object into an immutable value, reading each field by its snake_case key
 * through the LibraryUtil helpers. Send settings are parsed as a nested list, and entries that
 * ContentSetting cannot read are dropped. The object is built inside one try, so callers get
 * either a complete Content or null.
 */
package jp.valnerio.worker.api

import app.util2.LibraryUtil
import app.util2.LogUtil
import org.json.JSONObject

/**
 * A content as the SDK server sends it inside beacon, wildcard-beacon, group and conditional
 * content responses. URL, image and thumbnail fields are the _android variants.
 */
data class Content (val contentId: Long,                     // コンテンツID
                    val contentUrlAndroid: String,
                    val contentRichUrlAndroid: String,
                    val contentImgUrlAndroid: String,
                    val contentTitle: String,
                    val contentMsg: String,
                    val contentThumbnailRectAndroid: String,
                    val contentPopupInterval: Int?,           // null when the server sends none
                    val contentPopupEvent: Int,
                    val contentBatteryThreshold: Float,
                    val contentPubFrom: String,
                    val contentPubTo: String,
                    val contentDisabled: Int,
                    val contentSettings: List<ContentSetting>?) { // null when the server sends none

    companion object {

        /**
         * JSONObjectからContentを生成
         */
        fun fromJson(jsonObject: JSONObject?): Content? {
            if (jsonObject == null) {
                return null
            }
            try {
                // isNull is true both for a missing key and for a JSON null, and both give null
                // settings. An empty array gives an empty list, so null and empty mean different
                // things.
                val settings = if (jsonObject.isNull("contentsendsettings")) null else {
                    // getJSONArray throws when the value is present but is not an array, and the
                    // catch then drops the whole content, not just its settings.
                    val array = jsonObject.getJSONArray("contentsendsettings")
                    (0 until array.length()).mapNotNull { ContentSetting.fromJson(array.optJSONObject(it)) }
                }
                // The popup interval is null when it is missing or null, which keeps "none sent"
                // apart from 0. The disabled flag is read from "disabled", without the content_
                // prefix. The battery threshold is read as a double and narrowed to Float.
                return Content(
                        contentId = LibraryUtil.optLong(jsonObject, "content_id"),
                        contentUrlAndroid = LibraryUtil.optString(jsonObject, "content_url_android"),
                        contentRichUrlAndroid = LibraryUtil.optString(jsonObject, "content_rich_url_android"),
                        contentImgUrlAndroid = LibraryUtil.optString(jsonObject, "content_img_url_android"),
                        contentTitle = LibraryUtil.optString(jsonObject, "content_title"),
                        contentMsg = LibraryUtil.optString(jsonObject, "content_msg"),
                        contentThumbnailRectAndroid = LibraryUtil.optString(jsonObject, "content_thumbnail_rect_android"),
                        contentPopupInterval = if (jsonObject.isNull("content_popup_interval")) null
                            else LibraryUtil.optInt(jsonObject, "content_popup_interval"),
                        contentPopupEvent = LibraryUtil.optInt(jsonObject, "content_popup_event"),
                        contentBatteryThreshold = LibraryUtil.optDouble(jsonObject, "content_battery_threshold").toFloat(),
                        contentPubFrom = LibraryUtil.optString(jsonObject, "content_pub_from"),
                        contentPubTo = LibraryUtil.optString(jsonObject, "content_pub_to"),
                        contentDisabled = LibraryUtil.optInt(jsonObject, "disabled"),
                        contentSettings = settings
                )
            } catch (e: Exception) {
                // The exception is logged and not rethrown, so a bad content looks the same as a
                // null input to the caller.
                LogUtil.logThrowable(e)
                return null
            }
        }
    }
}
