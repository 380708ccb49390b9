/*
 * Two sort orders that pass through a Parcel by writing the constant's name as a string.
 */
package jp.cyrinix.code.model.commoditysearch

import android.os.Parcel
import android.os.Parcelable

enum class CommoditySearchSortOrder : Parcelable {
    BY_PURCHASE,
    BY_REVIEW;

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(this.name)

    // Restores the constant from the name written by writeToParcel
    class Creator : Parcelable.Creator<CommoditySearchSortOrder> {
        // A null string fails at !!, and a name that matches no constant makes valueOf throw
        // IllegalArgumentException.
        override fun createFromParcel(parcel: Parcel): CommoditySearchSortOrder =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<CommoditySearchSortOrder?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommoditySearchSortOrder> = Creator()
    }
}
