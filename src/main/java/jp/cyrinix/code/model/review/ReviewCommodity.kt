/*
 * Bundles a commodity's review summary into a Parcelable so it can pass between Android
 * components. writeToParcel and Creator.createFromParcel must handle the fields in exactly the
 * same order and types, because a Parcel stores no field names. Each nullable number is preceded
 * by a 0/1 presence flag.
 */
package jp.cyrinix.code.model.review

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class ReviewCommodity(
    val id: Long,
    val name: String,
    val makerName: String,
    val barcode: String,
    val averageScore: Double?,
    val universe: Int,
    val commentNumber: Int,
    val purchaseRank: Int,
    val reviewRank: Int,
    val categoryId: Long?,
    val categoryName: String,
    val imageUrl: String,
    val lastPurchasedItemId: Long?,
    val lastPurchasedAt: Date?
) : Parcelable {

    class Creator : Parcelable.Creator<ReviewCommodity> {
        override fun createFromParcel(parcel: Parcel): ReviewCommodity {
            val id = parcel.readLong()
            // readString returns a nullable value; the required strings are asserted with !! when
            // the object is built, so a misaligned parcel fails there.
            val name = parcel.readString()
            val makerName = parcel.readString()
            val barcode = parcel.readString()
            // Nullable values are preceded by a 0/1 presence flag
            val averageScore = if (parcel.readInt() == 0)
                null
            else
                parcel.readDouble()
            val universe = parcel.readInt()
            val commentNumber = parcel.readInt()
            val purchaseRank = parcel.readInt()
            val reviewRank = parcel.readInt()
            val categoryId = if (parcel.readInt() == 0)
                null
            else
                parcel.readLong()
            val categoryName = parcel.readString()
            val imageUrl = parcel.readString()
            val lastItemId = if (parcel.readInt() == 0)
                null
            else
                parcel.readLong()
            // Reads what writeSerializable wrote last in writeToParcel; a null date comes back as
            // null, so the cast is to Date?.
            val lastPurchasedAt = parcel.readSerializable() as Date?
            return ReviewCommodity(
                id, name!!, makerName!!, barcode!!, averageScore, universe, commentNumber, purchaseRank, reviewRank,
                categoryId, categoryName!!, imageUrl!!, lastItemId, lastPurchasedAt
            )
        }

        override fun newArray(size: Int): Array<ReviewCommodity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(makerName)
        dest.writeString(barcode)
        // For example, a null averageScore writes only 0, while 4.5 writes 1 then 4.5; the reader
        // calls readDouble only after a 1.
        if (averageScore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(averageScore)
        }
        dest.writeInt(universe)
        dest.writeInt(commentNumber)
        dest.writeInt(purchaseRank)
        dest.writeInt(reviewRank)
        if (categoryId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(categoryId)
        }
        dest.writeString(categoryName)
        dest.writeString(imageUrl)
        if (lastPurchasedItemId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(lastPurchasedItemId)
        }
        // No presence flag is written here; the Date goes through Java serialization, which also
        // carries null.
        dest.writeSerializable(lastPurchasedAt)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ReviewCommodity> = Creator()
    }
}
