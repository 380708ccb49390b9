/*
 * Declares a sealed Parcelable argument type whose one shown subclass, Normal, carries no data.
 * Normal writes one int marker, and its creator reads it back and returns the single shared Normal
 * instance.
 */
package jp.cyrinix.code.view.withdraw

import android.os.Parcel
import android.os.Parcelable

sealed class WithdrawCallParam : Parcelable {

    class Normal : WithdrawCallParam() {

        companion object {
            /**
             * createFromParcel returns this value every time, so a Normal that goes through a
             * parcel comes back as this same object.
             */
            @JvmField
            val instance = Normal()

            @JvmField
            val CREATOR: Parcelable.Creator<Normal> = NormalCallParamCreator()
        }

        override fun describeContents() = 0

        // Carries no state; only a marker value is written.
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

        class NormalCallParamCreator : Parcelable.Creator<Normal> {
            override fun createFromParcel(parcel: Parcel): Normal {
                // This read keeps the parcel position matched to writeToParcel's single int.
                parcel.readInt()
                return instance
            }

            override fun newArray(size: Int): Array<out Normal?> = arrayOfNulls(size)
        }
    }
}
