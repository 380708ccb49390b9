/*
 * Carries one notified content entry between Android components as a Parcelable. Writing packs
 * every property into a single Bundle under a key equal to the property name, and reading goes
 * through the Bundle constructor, which unpacks those same keys. The two key lists must stay
 * identical, or a field silently falls back to its default.
 */
package jp.valnerio.entities.coordination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class NotifiedContentInfo (
    var id: Long = 0,
    var url: String = "",
    var richUrl: String = "",
    var imageUrl: String = "",
    var title: String = "",
    var message: String = "",
    var thumbnailRect: String = "",
    var sendCategory: Int = 0,
    var sendDatetime: String = "",
    var popupInterval: Int = 0,
    var bbUserId: Long = 0,
    var extra1: String = "",
    var extra2: String = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readBundle())
    /**
     * A null bundle or a missing string key yields an empty string, and a missing numeric key
     * yields 0, so a partly filled bundle still constructs.
     */
    constructor(bundle: Bundle?) : this(
        id = bundle?.getLong("id") ?: 0,
        url = bundle?.getString("url") ?: "",
        richUrl = bundle?.getString("richUrl") ?: "",
        imageUrl = bundle?.getString("imageUrl") ?: "",
        title = bundle?.getString("title") ?: "",
        message = bundle?.getString("message") ?: "",
        thumbnailRect = bundle?.getString("thumbnailRect") ?: "",
        sendCategory = bundle?.getInt("sendCategory") ?: 0,
        sendDatetime = bundle?.getString("sendDatetime") ?: "",
        popupInterval = bundle?.getInt("popupInterval") ?: 0,
        bbUserId = bundle?.getLong("bbUserId") ?: 0,
        extra1 = bundle?.getString("extra1") ?: "",
        extra2 = bundle?.getString("extra2") ?: ""
    )

    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        // A fresh Bundle is built on each call, so the parcel holds one bundle, which the Parcel
        // constructor reads back with readBundle.
        outParcel.writeBundle(Bundle().apply {
            putLong("id", id)
            putString("url", url)
            putString("richUrl", richUrl)
            putString("imageUrl", imageUrl)
            putString("title", title)
            putString("message", message)
            putString("thumbnailRect", thumbnailRect)
            putInt("sendCategory", sendCategory)
            putString("sendDatetime", sendDatetime)
            putInt("popupInterval", popupInterval)
            putLong("bbUserId", bbUserId)
            putString("extra1", extra1)
            putString("extra2", extra2)
        })
    }
    override fun describeContents() = 0

    /**
     * Android looks up this companion as the static CREATOR field to rebuild instances, and
     * newArray leaves every slot null.
     */
    companion object CREATOR : Parcelable.Creator<NotifiedContentInfo> {
        override fun createFromParcel(source: Parcel): NotifiedContentInfo {
            return NotifiedContentInfo(source)
        }
        override fun newArray(size: Int): Array<NotifiedContentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
