/*
 * Carries a commodity id, a review kind and a selected review id between Android components as a
 * Parcelable, writing and reading the three fields in the same fixed order.
 */
package jp.cyrinix.code.model.review

import android.os.Parcel
import android.os.Parcelable

data class GalteLinScreenData(
    val commodityId: Long,
    val kind: ReviewKind,
    val selectedReviewId: Long
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(commodityId)
        // The enum travels as its name; valueOf in createFromParcel maps it back and throws if no
        // constant matches.
        dest.writeString(kind.name)
        dest.writeLong(selectedReviewId)
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GalteLinScreenData> = Creator()
    }

    class Creator : Parcelable.Creator<GalteLinScreenData> {
        override fun createFromParcel(parcel: Parcel) = GalteLinScreenData(
            parcel.readLong(),
            ReviewKind.valueOf(parcel.readString()!!),
            parcel.readLong()
        )
        override fun newArray(size: Int) = arrayOfNulls<GalteLinScreenData>(size)
    }
}
