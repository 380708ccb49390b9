/*
 * Result values the review-image activity returns to its caller. Only the deletion case exists, as
 * a singleton object.
 */
package jp.cyrinix.code.view.reviewimagev2

import android.os.Parcel
import android.os.Parcelable

sealed class ReviewImageV2ResultParam : Parcelable {

    object ShowReviewImageDeleted : ReviewImageV2ResultParam() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // createFromParcel reads this int back and ignores it, so writes and reads stay
            // matched.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ShowReviewImageDeleted> {

            override fun createFromParcel(parcel: Parcel): ShowReviewImageDeleted {
                parcel.readInt()
                // Returns the same singleton, so callers can compare the result with == or is.
                return ShowReviewImageDeleted
            }

            override fun newArray(size: Int): Array<ShowReviewImageDeleted?> {
                return arrayOfNulls(size)
            }
        }
    }
}
