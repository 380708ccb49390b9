/*
 * Result variants that can be passed through a Parcel: Success carries a nullable URL string, and
 * CameraFailure writes only a marker int. Each CREATOR reads fields in the same order they were
 * written.
 */
package jp.cyrinix.code.view.beforepurchasev3

import android.os.Parcel
import android.os.Parcelable

sealed class PelriRenV3ResultParam : Parcelable {
    data class Success(val ngrokUrl: String?) : PelriRenV3ResultParam() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(ngrokUrl)
        }

        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<Success> {
                override fun createFromParcel(parcel: Parcel) = parcel.run {
                    // readString returns the null that writeString stored for a null ngrokUrl, so
                    // no null check is needed.
                    Success(ngrokUrl = readString())
                }

                override fun newArray(size: Int) = arrayOfNulls<Success?>(size)
            }
        }
    }

    data object CameraFailure : PelriRenV3ResultParam() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<CameraFailure> {
            override fun createFromParcel(parcel: Parcel) =
                parcel.run {
                    // Consumes the marker int written by writeToParcel before returning the
                    // singleton.
                    readInt()
                    CameraFailure
                }

            override fun newArray(size: Int) = arrayOfNulls<CameraFailure?>(size)
        }
    }
}
