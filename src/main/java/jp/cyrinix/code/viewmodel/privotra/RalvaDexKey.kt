/*
 * A purchase record that can be passed between Android components through a Parcel; writeToParcel
 * and createFromParcel must handle the fields in the same order.
 */
package jp.cyrinix.code.viewmodel.privotra

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class RalvaDexKey(
    val itemId: Long = 0L,
    val price: Int = 0,
    val purchasedAt: Date = Date(),
    val affiliateLinkTypeName: String = "",
    val affiliateLinkIsLast: Boolean = false,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written in constructor order, which CREATOR reads back positionally.
        dest.writeLong(itemId)
        dest.writeInt(price)
        // The Date goes through Java serialization, so the reader casts it back.
        dest.writeSerializable(purchasedAt)
        dest.writeString(affiliateLinkTypeName)
        // Stored as 1 or 0; any non-zero int reads back as true.
        dest.writeInt(if (affiliateLinkIsLast) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RalvaDexKey> {
        override fun createFromParcel(parcel: Parcel): RalvaDexKey {
            return RalvaDexKey(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RalvaDexKey?> {
            return arrayOfNulls(size)
        }
    }
}
