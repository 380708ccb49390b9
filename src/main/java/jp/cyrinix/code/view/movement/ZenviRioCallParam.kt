/*
 * Lets a stateless singleton travel through a Parcel: writing stores one int as a marker, and
 * reading consumes it and hands back the same object.
 */
package jp.cyrinix.code.view.movement

import android.os.Parcel
import android.os.Parcelable

data object ZenviRioCallParam : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class ParamCreator : Parcelable.Creator<ZenviRioCallParam> {

        override fun createFromParcel(parcel: Parcel): ZenviRioCallParam {
            // Reads the marker so the parcel position moves past what writeToParcel wrote.
            parcel.readInt()
            return ZenviRioCallParam
        }

        override fun newArray(size: Int): Array<ZenviRioCallParam?> = arrayOfNulls(size)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<ZenviRioCallParam> = ParamCreator()
}
