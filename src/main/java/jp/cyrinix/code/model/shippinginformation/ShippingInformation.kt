/*
 * Holds a recipient's name and address, with the first address part kept as a numeric id, and
 * moves it through Android Parcels. Fields are written and read in one fixed order: three strings,
 * then the id int, then two strings.
 */
package jp.cyrinix.code.model.shippinginformation

import android.os.Parcel
import android.os.Parcelable

data class ShippingInformation(
        val firstName: String,
        val surname: String,
        val zipCode: String,
        val address1Id: Int,
        val address2: String,
        val address3: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShippingInformation> {
            override fun createFromParcel(parcel: Parcel): ShippingInformation =
                    ShippingInformation(
                            firstName = parcel.readString()!!,
                            surname = parcel.readString()!!,
                            zipCode = parcel.readString()!!,
                            address1Id = parcel.readInt(),
                            address2 = parcel.readString()!!,
                            address3 = parcel.readString()!!
                    )

            override fun newArray(size: Int): Array<ShippingInformation?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstName)
        dest.writeString(surname)
        dest.writeString(zipCode)
        dest.writeInt(address1Id)
        dest.writeString(address2)
        dest.writeString(address3)
    }
}
