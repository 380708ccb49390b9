/*
 * Describes one purchase with its price, time, channel, optional shop details, image and comment,
 * and makes it Parcelable. writeToParcel and Creator must keep the same field order, since a
 * Parcel stores no field names. The nullable shopId is written as a presence flag, followed by the
 * long only when it is present. MAX_PRICE and MIN_PRICE declare price bounds.
 */
package jp.cyrinix.code.model.purchase

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * 購入情報
 */
data class Purchase (
    val id : Long,
    val expenseId : Long,
    val price : Int,
    val purchasedAt : Date,
    val channel : Long,
    val phoneNumber : String?,
    val shopId : Long?,
    val shopName : String?,
    val purchaseImage : String?,
    val comment : String,
    val appendable: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(expenseId)
        dest.writeInt(price)
        // The Date goes through Java serialization, so Creator casts readSerializable back to
        // Date.
        dest.writeSerializable(purchasedAt)
        dest.writeLong(channel)
        dest.writeString(phoneNumber)
        // A 0 flag means null; for example, shopId 42 is written as 1 and then 42, and the reader
        // skips readLong when it reads 0.
        if (shopId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1);
            dest.writeLong(shopId)
        }
        dest.writeString(shopName)
        dest.writeString(purchaseImage)
        dest.writeString(comment)
        // The boolean is stored as an int, and the reader treats any nonzero value as true.
        dest.writeInt(if (appendable) { 1 } else { 0 })
    }

    class Creator : Parcelable.Creator<Purchase> {

        override fun createFromParcel(parcel: Parcel): Purchase {
            return Purchase(
                id = parcel.readLong(),
                expenseId = parcel.readLong(),
                price = parcel.readInt(),
                purchasedAt = parcel.readSerializable() as Date,
                channel = parcel.readLong(),
                phoneNumber = parcel.readString(),
                shopId = if (parcel.readInt() == 0) null else parcel.readLong(),
                shopName = parcel.readString(),
                purchaseImage = parcel.readString(),
                comment = parcel.readString()!!,
                appendable = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Purchase?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Purchase> = Creator()

        const val MAX_PRICE : Int = 999999999
        const val MIN_PRICE : Int = 0
    }

}
