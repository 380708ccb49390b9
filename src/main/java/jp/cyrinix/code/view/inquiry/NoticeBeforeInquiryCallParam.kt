/*
 * Parcelable wrapper that carries an optional topic to NoticeBeforeInquiryActivity under the
 * "callParam" extra.
 */
package jp.cyrinix.code.view.inquiry

import android.os.Parcel
import android.os.Parcelable

data class NoticeBeforeInquiryCallParam(val topic: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only field written; createFromParcel reads it back with readString. A null topic
        // round-trips as null, and any added field must be read in the same order.
        parcel.writeString(topic)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoticeBeforeInquiryCallParam> = object : Parcelable.Creator<NoticeBeforeInquiryCallParam> {
            override fun createFromParcel(parcel: Parcel): NoticeBeforeInquiryCallParam {
                return NoticeBeforeInquiryCallParam(parcel.readString())
            }

            override fun newArray(size: Int): Array<NoticeBeforeInquiryCallParam?> {
                return arrayOfNulls(size)
            }
        }
    }
}
