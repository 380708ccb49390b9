/*
 * Carries the id, phone number, name and channel id returned for a registered shop, and makes them
 * Parcelable so they can pass between Android components. writeToParcel and Creator handle the
 * same four fields in the same order.
 */
package jp.cyrinix.code.model.purchase

import android.os.Parcel
import android.os.Parcelable

data class NewShopRegisterResult (
    val shopId: Long,
    val phoneNumber: String,
    val shopName: String,
    val shopChannelId: Long
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(shopId)
        dest.writeString(phoneNumber)
        dest.writeString(shopName)
        dest.writeLong(shopChannelId)
    }

    class Creator : Parcelable.Creator<NewShopRegisterResult> {
        override fun createFromParcel(parcel: Parcel): NewShopRegisterResult {
            // Reads fields back in write order, and the !! assertions throw if either string comes
            // back null.
            return NewShopRegisterResult(
                shopId = parcel.readLong(),
                phoneNumber = parcel.readString()!!,
                shopName = parcel.readString()!!,
                shopChannelId = parcel.readLong())
        }

        override fun newArray(size: Int): Array<NewShopRegisterResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewShopRegisterResult> = Creator()
    }

}
