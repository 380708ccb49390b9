/*
 * Immutable color option with an id, a name and an integer color, made Parcelable by hand.
 * writeToParcel writes id, name and color in that order, and CREATOR reads them back in that same
 * order, so changing one side means changing the other.
 */
package jp.cyrinix.code.model.purchase

import android.os.Parcel
import android.os.Parcelable

data class SpendingCategoryColor(
    val id: Long,
    val name: String,
    val color: Int,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpendingCategoryColor> =
            object : Parcelable.Creator<SpendingCategoryColor> {
                override fun createFromParcel(parcel: Parcel) =
                    SpendingCategoryColor(
                        id = parcel.readLong(),
                        name = parcel.readString()!!,
                        color = parcel.readInt(),
                    )

                override fun newArray(size: Int) = arrayOfNulls<SpendingCategoryColor>(size)
            }
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeInt(color)
    }

    override fun describeContents() = 0
}
