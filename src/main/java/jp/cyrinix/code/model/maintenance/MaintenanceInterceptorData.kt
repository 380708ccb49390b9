/*
 * Holds a maintenance notice's title, message and end time and passes it between Android
 * components as a Parcelable, with writeToParcel and the nested Creator sharing one field order.
 */
package jp.cyrinix.code.model.maintenance

import android.os.Parcel
import android.os.Parcelable

data class MaintenanceInterceptorData(
    val title: String,
    val message: String,
    val endAt: Long
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MaintenanceInterceptorData> = Creator()
    }
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(message)
        dest.writeLong(endAt)
    }

    class Creator: Parcelable.Creator<MaintenanceInterceptorData> {
        /**
         * Reads fields in writeToParcel's order of title, message, then endAt, so reordering
         * either side corrupts the values.
         */
        override fun createFromParcel(parcel: Parcel): MaintenanceInterceptorData = MaintenanceInterceptorData(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong()
        )
        override fun newArray(size: Int): Array<MaintenanceInterceptorData?> = arrayOfNulls(size)
    }
}
