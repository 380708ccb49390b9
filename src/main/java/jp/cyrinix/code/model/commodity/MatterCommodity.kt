/*
 * Lets a commodity record with an optional maker travel through an Android Parcel: writeToParcel
 * writes the four fields in order, and the nested Creator, exposed as the static CREATOR field,
 * reads them back in that same order.
 */
package jp.cyrinix.code.model.commodity

import android.os.Parcel
import android.os.Parcelable

data class MatterCommodity(
        val id: Long,
        val maker: String?,
        val name: String,
        val barcode: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(maker)
        dest.writeString(name)
        dest.writeString(barcode)
    }

    class Creator : Parcelable.Creator<MatterCommodity> {
        /**
         * Only maker is read as nullable; name and barcode come from non-null properties, so the
         * !! holds for parcels this class wrote.
         */
        override fun createFromParcel(parcel: Parcel): MatterCommodity = MatterCommodity(
                id = parcel.readLong(),
                maker = parcel.readString(),
                name = parcel.readString()!!,
                barcode = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<MatterCommodity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatterCommodity> = Creator()
    }
}
