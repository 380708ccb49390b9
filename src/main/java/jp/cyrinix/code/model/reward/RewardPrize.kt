/*
 * Models three kinds of reward prize as a sealed hierarchy that Android can pass between
 * components as Parcelables. Each subclass writes rank and imageUrl first, then its own fields,
 * and its nested Creator reads the same values back in the same order to rebuild an equal
 * instance. The written fields carry no subtype tag, so the data must be read by the CREATOR of
 * the same subclass that wrote it.
 */
package jp.cyrinix.code.model.reward

import android.os.Parcel
import android.os.Parcelable

sealed class RewardPrize : Parcelable {

    abstract val rank: Int
    abstract val imageUrl: String

    data class TamaruPoint(
        override val rank: Int,
        override val imageUrl: String,
        val point: Int
    ) : RewardPrize() {

        /**
         * Field order here is the parcel format, so changing it without changing createFromParcel
         * the same way would make the reader take values from the wrong slots.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(rank)
            dest.writeString(imageUrl)
            dest.writeInt(point)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<TamaruPoint> {
            override fun createFromParcel(parcel: Parcel): TamaruPoint {
                // Values are read in write order: rank, imageUrl, then point; the !! throws if the
                // string read back is null.
                return TamaruPoint(parcel.readInt(), parcel.readString()!!, parcel.readInt())
            }

            override fun newArray(size: Int): Array<TamaruPoint?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<TamaruPoint> = Creator()
        }
    }

    data class CodeCoin(
        override val rank: Int,
        override val imageUrl: String,
        val coin: Int
    ) : RewardPrize() {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(rank)
            dest.writeString(imageUrl)
            dest.writeInt(coin)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<CodeCoin> {
            override fun createFromParcel(parcel: Parcel): CodeCoin {
                return CodeCoin(parcel.readInt(), parcel.readString()!!, parcel.readInt())
            }

            override fun newArray(size: Int): Array<CodeCoin?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<CodeCoin> = Creator()
        }
    }

    data class Custom(
        override val rank: Int,
        override val imageUrl: String,
        val title: String,
        val url: String
    ) : RewardPrize() {

        /**
         * Three strings follow the Int, and Creator reads them back as imageUrl, title and url, in
         * that order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(rank)
            dest.writeString(imageUrl)
            dest.writeString(title)
            dest.writeString(url)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<Custom> {
            override fun createFromParcel(parcel: Parcel): Custom {
                return Custom(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Custom?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Custom> = Creator()
        }
    }
}
