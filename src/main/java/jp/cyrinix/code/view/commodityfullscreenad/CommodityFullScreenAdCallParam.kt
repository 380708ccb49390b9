/*
 * Launch argument that carries the barcode for the ad request into CommodityFullScreenAdActivity.
 * It is parcelled as one string.
 */
package jp.cyrinix.code.view.commodityfullscreenad

import android.os.Parcel
import android.os.Parcelable

data class CommodityFullScreenAdCallParam(
    val barcode: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(barcode)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CommodityFullScreenAdCallParam> = object : Parcelable.Creator<CommodityFullScreenAdCallParam> {
            // Reads back the single string that writeToParcel wrote. A null string fails the
            // non-null assertion.
            override fun createFromParcel(parcel: Parcel): CommodityFullScreenAdCallParam =
                CommodityFullScreenAdCallParam(
                    barcode = parcel.readString()!!,
                )

            override fun newArray(size: Int): Array<CommodityFullScreenAdCallParam?> = arrayOfNulls(size)
        }
    }
}
