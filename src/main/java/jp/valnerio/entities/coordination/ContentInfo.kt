/*
 * Holds one content item with its links, texts, popup settings, publish window, send settings and
 * group ids, and moves it between components as a Parcelable. writeToParcel packs every field into
 * a Bundle under fixed keys, and the Parcel constructor reads that Bundle back through the Bundle
 * constructor, so both sides must use the same key names. fromJson builds an instance from a
 * server-style JSON string, setting only the id, link, text, thumbnail and user group fields.
 * equals, hashCode and toString cover all fifteen fields.
 */
package jp.valnerio.entities.coordination

import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject
import util.JsonUtil

/**
 * The defaults let fromJson fill only part of the fields. Every field it does not set stays at
 * zero, an empty string or an empty list.
 */
class ContentInfo constructor(
    val contentId: Long,
    val url: String = "",
    val richUrl: String = "",
    val imageUrl: String = "",
    val title: String = "",
    val message: String = "",
    val thumbnailRect: String = "",
    val popupInterval: Int = 0,
    val popupEvent: Int = 0,
    val batteryThreshold: Float = 0f,
    val pubFrom: String = "",
    val pubTo: String = "",
    val sendSettings: List<ContentSendSettingInfo> = emptyList(),
    val groupId: Long = 0,
    val userGroupId: Long = 0,
) : Parcelable {
    /**
     * The Bundle is read with this class's loader because the sendSettings list holds
     * ContentSendSettingInfo objects, and unparcelling them needs a loader that can find that
     * class.
     */
    private constructor(parcel: Parcel) : this(parcel.readBundle(ContentInfo::class.java.classLoader))

    /**
     * A null Bundle or a missing key gives the default: getLong and getInt return 0 and getFloat
     * 0f for absent keys, and a null string becomes "". The content id is read from the key "id",
     * not "contentId".
     */
    constructor(bundle: Bundle?) : this(
        bundle?.getLong("id") ?: 0,
        bundle?.getString("url") ?: "",
        bundle?.getString("richUrl") ?: "",
        bundle?.getString("imageUrl") ?: "",
        bundle?.getString("title") ?: "",
        bundle?.getString("message") ?: "",
        bundle?.getString("thumbnailRect") ?: "",
        bundle?.getInt("popupInterval") ?: 0,
        bundle?.getInt("popupEvent") ?: 0,
        bundle?.getFloat("batteryThreshold") ?: 0f,
        bundle?.getString("pubFrom") ?: "",
        bundle?.getString("pubTo") ?: "",
        if (bundle == null) {
            emptyList<ContentSendSettingInfo>()
        } else {
            // From API 33 the typed getter is used and checks the element class; older versions
            // only offer the unchecked, deprecated form. Both return null when the key is missing,
            // which becomes an empty list.
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelableArrayList("sendSettings", ContentSendSettingInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelableArrayList<ContentSendSettingInfo>("sendSettings")
            } ?: emptyList()
        },
        bundle?.getLong("groupId") ?: 0,
        bundle?.getLong("userGroupId") ?: 0,
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every field goes into a single Bundle, so reading it back only needs the Bundle constructor.
     * Any key added here must also be read there under the same name.
     */
    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        outParcel.writeBundle(Bundle().apply {
            putLong("id", contentId)
            putString("url", url)
            putString("richUrl", richUrl)
            putString("imageUrl", imageUrl)
            putString("title", title)
            putString("message", message)
            putString("thumbnailRect", thumbnailRect)
            putInt("popupInterval", popupInterval)
            putInt("popupEvent", popupEvent)
            putFloat("batteryThreshold", batteryThreshold)
            putString("pubFrom", pubFrom)
            putString("pubTo", pubTo)
            // putParcelableArrayList needs an ArrayList, so the list is copied into one whatever
            // List type it came in as.
            putParcelableArrayList("sendSettings", ArrayList(sendSettings))
            putLong("groupId", groupId)
            putLong("userGroupId", userGroupId)
        })
    }

    companion object ContentInfoCompanion {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentInfo> {
            override fun createFromParcel(source: Parcel): ContentInfo {
                return ContentInfo(source)
            }

            override fun newArray(size: Int): Array<ContentInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns null on any exception, for example malformed JSON or a missing "content" object.
         * Only id, URLs, title, message, thumbnail and user group come from the JSON. The popup,
         * battery, publish, sendSettings and groupId fields keep their defaults. The user group id
         * is read from the top-level object, and the other values are read from the nested
         * "content" object.
         */
        fun fromJson(jsonString: String): ContentInfo? = try {
            val json = JSONObject(jsonString)
            val userGroupId = JsonUtil.getLong(json, "usergroup_id")
            val content = json.getJSONObject("content")
            ContentInfo(
                JsonUtil.getLong(content, "content_id"),
                JsonUtil.getString(content, "content_url_android"),
                JsonUtil.getString(content, "content_rich_url_android"),
                JsonUtil.getString(content, "content_img_url_android"),
                JsonUtil.getString(content, "content_title"),
                JsonUtil.getString(content, "content_msg"),
                JsonUtil.getString(content, "content_thumbnail_rect_android"),
                userGroupId = JsonUtil.getLong(json, "usergroup_id"),
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Two instances are equal only when all fifteen fields match. sendSettings is compared element
     * by element, in order, through ContentSendSettingInfo.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentInfo) return false

        if (contentId != other.contentId) return false
        if (url != other.url) return false
        if (richUrl != other.richUrl) return false
        if (imageUrl != other.imageUrl) return false
        if (title != other.title) return false
        if (message != other.message) return false
        if (thumbnailRect != other.thumbnailRect) return false
        if (popupInterval != other.popupInterval) return false
        if (popupEvent != other.popupEvent) return false
        if (batteryThreshold.compareTo(other.batteryThreshold) != 0) return false
        if (pubFrom != other.pubFrom) return false
        if (pubTo != other.pubTo) return false
        if (sendSettings != other.sendSettings) return false
        if (groupId != other.groupId) return false
        if (userGroupId != other.userGroupId) return false

        return true
    }

    /**
     * Folds the same fields as equals, in order, with the usual multiplier of 31, so equal
     * instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = contentId.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + richUrl.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + thumbnailRect.hashCode()
        result = 31 * result + popupInterval.hashCode()
        result = 31 * result + popupEvent.hashCode()
        result = 31 * result + batteryThreshold.hashCode()
        result = 31 * result + pubFrom.hashCode()
        result = 31 * result + pubTo.hashCode()
        result = 31 * result + sendSettings.hashCode()
        result = 31 * result + groupId.hashCode()
        result = 31 * result + userGroupId.hashCode()
        return result
    }

    /**
     * The content id is printed under the label "id", the same name as its Bundle key.
     */
    override fun toString(): String {
        return "ContentInfo(id=$contentId, url=$url, richUrl=$richUrl, imageUrl=$imageUrl, title=$title, message=$message, thumbnailRect=$thumbnailRect, popupInterval=$popupInterval, popupEvent=$popupEvent, batteryThreshold=$batteryThreshold, pubFrom=$pubFrom, pubTo=$pubTo, sendSettings=$sendSettings, groupId=$groupId, userGroupId=$userGroupId)"
    }
}
