/*
 * Carries a shard's count, coin cost, daily allowance and charge bounds, and lets it travel
 * through Android Parcels. writeToParcel and CREATOR must stay in step: both handle all seven
 * fields as ints in constructor order, so adding or reordering a field means changing both.
 */
package jp.cyrinix.code.model.shard

import android.os.Parcel
import android.os.Parcelable

data class Shard(
        val count: Int,
        val acquirable: Boolean,
        val consumeCoin: Int,
        val dailyLimit: Int,
        val dailyRemaining: Int,
        val minChargeValue: Int,
        val maxChargeValue: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Shard> {
            override fun createFromParcel(parcel: Parcel): Shard =
                    Shard(
                            count = parcel.readInt(),
                            acquirable = parcel.readInt() != 0,
                            consumeCoin = parcel.readInt(),
                            dailyLimit = parcel.readInt(),
                            dailyRemaining = parcel.readInt(),
                            minChargeValue = parcel.readInt(),
                            maxChargeValue = parcel.readInt()
                    )

            override fun newArray(size: Int): Array<Shard?> = arrayOfNulls(size)
        }
    }

    /**
     * A remaining count of zero or below, including a negative one, counts as reached; dailyLimit
     * is not consulted.
     */
    fun hasReachedDailyLimit(): Boolean =
            dailyRemaining <= 0

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(count)
        // The Boolean is written as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (acquirable) 1 else 0)
        dest.writeInt(consumeCoin)
        dest.writeInt(dailyLimit)
        dest.writeInt(dailyRemaining)
        dest.writeInt(minChargeValue)
        dest.writeInt(maxChargeValue)
    }
}
