/*
 * Carries a review image's id, URL, kind and visibility through Android Parcels; writeToParcel and
 * Creator must handle fields in the same order.
 */
package jp.cyrinix.code.model.pridemex

import android.os.Parcel
import android.os.Parcelable

import jp.cyrinix.code.model.review.ReviewImageKind

data class ReviewImage(
    val id: Long,
    val url: String,
    val kind: ReviewImageKind,
    val isPublic: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Kind is written as its enum name and isPublic as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(url)
        dest.writeString(kind.name)
        dest.writeInt(if (isPublic) 1 else 0)
    }

    class Creator : Parcelable.Creator<ReviewImage> {
        /**
         * Reads fields in write order; a null string or unknown kind name throws.
         */
        override fun createFromParcel(input: Parcel): ReviewImage {
            return ReviewImage(
                id = input.readLong(),
                url = input.readString()!!,
                kind = ReviewImageKind.valueOf(input.readString()!!),
                isPublic = input.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ReviewImage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Parcelable unmarshalling looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewImage> = Creator()
    }
}
