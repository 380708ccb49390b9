/*
 * Lets this parameter-free object travel in Intents or Bundles as a Parcelable. writeToParcel
 * stores one int, and CREATOR reads that int back and returns the same singleton, so unparcelling
 * never makes a new instance.
 */
package jp.cyrinix.code.view.point

import android.os.Parcel
import android.os.Parcelable

object DpointRegistrationCallParam : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DpointRegistrationCallParam> = object : Parcelable.Creator<DpointRegistrationCallParam> {
            override fun createFromParcel(parcel: Parcel): DpointRegistrationCallParam {
                // The value is discarded; reading it keeps the parcel position in step with the
                // int that writeToParcel stored.
                parcel.readInt()
                return DpointRegistrationCallParam
            }

            override fun newArray(size: Int): Array<DpointRegistrationCallParam?> {
                return arrayOfNulls(size)
            }

        }

}
