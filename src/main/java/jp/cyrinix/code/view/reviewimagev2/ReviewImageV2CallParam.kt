/*
 * Tells the screen whether it registers a new image from a URI string or edits an existing
 * ReviewImage. Each subclass writes its one field by hand in writeToParcel, and its CREATOR reads
 * that field back in the same way. The two must stay in step.
 */
package jp.cyrinix.code.view.reviewimagev2

import android.os.Parcel
import android.os.Parcelable
import jp.cyrinix.code.model.pridemex.ReviewImage

sealed class ReviewImageV2CallParam : Parcelable {

    data class Register(
        val uriString: String,
    ) : ReviewImageV2CallParam() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(uriString)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Register> {

                override fun createFromParcel(parcel: Parcel): Register {
                    return Register(
                        uriString = parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<Register?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class Edit(
        val reviewImage: ReviewImage,
    ) : ReviewImageV2CallParam() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(reviewImage, flags)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Edit> {

                override fun createFromParcel(parcel: Parcel): Edit {
                    return Edit(
                        reviewImage = parcel.readParcelable<ReviewImage?>(
                            Edit::class.java.classLoader
                        )!!,
                    )
                }

                override fun newArray(size: Int): Array<Edit?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
