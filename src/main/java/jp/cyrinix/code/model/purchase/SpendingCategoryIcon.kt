/*
 * Immutable icon option with an id, a name and an image URL, made Parcelable by hand.
 * writeToParcel writes id, name and imageUrl in that order, and CREATOR reads them back in the
 * same order, so both must change together.
 */
package jp.cyrinix.code.model.purchase

import android.os.Parcel
import android.os.Parcelable

data class SpendingCategoryIcon(
    val id: Long,
    val name: String,
    val imageUrl: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpendingCategoryIcon> =
            object : Parcelable.Creator<SpendingCategoryIcon> {
                override fun createFromParcel(parcel: Parcel) =
                    SpendingCategoryIcon(
                        id = parcel.readLong(),
                        name = parcel.readString()!!,
                        imageUrl = parcel.readString()!!,
                    )

                override fun newArray(size: Int) = arrayOfNulls<SpendingCategoryIcon>(size)
            }
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
    }

    override fun describeContents() = 0
}
