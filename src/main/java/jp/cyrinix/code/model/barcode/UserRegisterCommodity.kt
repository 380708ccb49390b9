/*
 * Carries a maker and a product name through Android Parcels, writing and reading both as strings
 * in the same order.
 */
package jp.cyrinix.code.model.barcode

import android.os.Parcel
import android.os.Parcelable

data class UserRegisterCommodity(
    val maker: String,
    val name: String,
) : Parcelable {
    /**
     * Reads the fields back in the order writeToParcel wrote them, maker then name; a null string
     * fails at the !! assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(maker)
            writeString(name)
        }
    }

    /**
     * The framework uses CREATOR to rebuild instances from a Parcel and to size typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<UserRegisterCommodity> {
        override fun createFromParcel(parcel: Parcel): UserRegisterCommodity {
            return UserRegisterCommodity(parcel)
        }

        override fun newArray(size: Int): Array<UserRegisterCommodity?> {
            return arrayOfNulls(size)
        }
    }
}
