/*
 * Holds an income category's id and name, parcelled by hand: writeToParcel writes the id and then
 * the name, and Creator must read them back in that same order.
 */
package jp.cyrinix.code.model.income

import android.os.Parcel
import android.os.Parcelable

data class IncomeV2Category(
        val id: Long,
        val name: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<IncomeV2Category> {
        /**
         * The !! holds because writeToParcel always writes the non-null name.
         */
        override fun createFromParcel(parcel: Parcel): IncomeV2Category = IncomeV2Category(
                id = parcel.readLong(),
                name = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<IncomeV2Category?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IncomeV2Category> = Creator()
    }
}
