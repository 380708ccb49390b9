/*
 * Two parcelable call variants, each with its own CREATOR: FromHome carries a keyword string,
 * while FromEndPoint carries no data and writes a single marker int that its creator reads back
 * and discards.
 */
package jp.cyrinix.code.view.beforepurchasev3

import android.os.Parcel
import android.os.Parcelable

sealed class PelriRenV3CallParam : Parcelable {
    data class FromHome(val keyword: String) : PelriRenV3CallParam() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(keyword)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<FromHome> = object : Parcelable.Creator<FromHome> {
                // The !! relies on writeToParcel having written the non-null keyword; a parcel
                // holding a null string at this position throws here.
                override fun createFromParcel(parcel: Parcel) =
                    FromHome(
                        keyword = parcel.readString()!!,
                    )

                override fun newArray(size: Int) = arrayOfNulls<FromHome?>(size)
            }
        }
    }

    data object FromEndPoint : PelriRenV3CallParam() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes a placeholder so the object has one value to write, which createFromParcel
            // must consume to keep the parcel position aligned.
            dest.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<FromEndPoint> {
            override fun createFromParcel(parcel: Parcel) =
                parcel.run {
                    readInt()
                    FromEndPoint
                }

            override fun newArray(size: Int) = arrayOfNulls<FromEndPoint?>(size)
        }
    }
}
