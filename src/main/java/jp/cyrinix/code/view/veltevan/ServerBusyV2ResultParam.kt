/*
 * A data-free singleton Parcelable used as a result value. Like the call parameter, it writes one
 * int and hands back the same object on reading. @JvmField exposes CREATOR as the static field
 * that Parcelable requires.
 */
package jp.cyrinix.code.view.veltevan

import android.os.Parcel
import android.os.Parcelable

object ServerBusyV2ResultParam : Parcelable {
    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<ServerBusyV2ResultParam> = ParamCreator

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    object ParamCreator : Parcelable.Creator<ServerBusyV2ResultParam> {
        /**
         * The int is read and discarded so that reading consumes exactly what writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel): ServerBusyV2ResultParam = ServerBusyV2ResultParam.also { parcel.readInt() }

        override fun newArray(size: Int): Array<ServerBusyV2ResultParam?> = arrayOfNulls(size)
    }
}
