/*
 * Holds a popup's title, body, optional image URL and deeplink, and implements Parcelable by hand
 * so it can be passed between Android components.
 */
package jp.cyrinix.code.model.announcement

import android.os.Parcel
import android.os.Parcelable

data class Popup(
    val id: Long,
    val title: String,
    val body: String,
    val imageUrl: String?,
    val deeplinkUrl: String,
): Parcelable {
    /**
     * True when imageUrl is null or empty, for example "".
     */
    val isText
        get() = imageUrl.isNullOrEmpty()

    //region Parcelable
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the read order in Creator.createFromParcel exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(body)
        dest.writeString(imageUrl)
        dest.writeString(deeplinkUrl)
    }

    class Creator : Parcelable.Creator<Popup> {
        /**
         * The !! throws if title, body or deeplinkUrl was written as null; imageUrl may come back
         * null.
         */
        override fun createFromParcel(parcel: Parcel): Popup {
            return Popup(
                id = parcel.readLong(),
                title = parcel.readString()!!,
                body = parcel.readString()!!,
                imageUrl = parcel.readString(),
                deeplinkUrl = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Popup?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Popup> = Creator()
    }
    //endregion
}
