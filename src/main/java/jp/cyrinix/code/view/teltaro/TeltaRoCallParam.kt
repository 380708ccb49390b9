/*
 * A singleton call parameter carrying no data; it writes a marker int that CREATOR reads and
 * discards, then returns the same object instance.
 */
package jp.cyrinix.code.view.teltaro

import android.os.Parcel
import android.os.Parcelable

object TeltaRoCallParam : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<TeltaRoCallParam> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            readInt()
            TeltaRoCallParam
        }

        override fun newArray(size: Int) = arrayOfNulls<TeltaRoCallParam?>(size)
    }
}
