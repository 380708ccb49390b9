/*
 * Describes a shipping item with a title, an optional image URL and an optional shipping
 * information id, and carries it through Android Parcels.
 */
package jp.cyrinix.code.model.shippinginformation

import android.os.Parcel
import android.os.Parcelable

data class ShippingMatter(
        val title: String,
        val imageUrl: String?,
        val shippingInformationId: Long?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShippingMatter> {
            override fun createFromParcel(parcel: Parcel): ShippingMatter =
                    ShippingMatter(
                            title = parcel.readString()!!,
                            imageUrl = parcel.readString(),
                            shippingInformationId = when (parcel.readInt() == 0) {
                                true -> null
                                false -> parcel.readLong()
                            }
                    )

            override fun newArray(size: Int): Array<ShippingMatter?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // writeString accepts null and readString returns it as null, so imageUrl needs no flag.
        dest.writeString(imageUrl)
        // The property is copied to a local so that the smart cast to Long holds.
        val shippingInformationId = shippingInformationId
        if (shippingInformationId == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeLong(shippingInformationId)
    }
}
