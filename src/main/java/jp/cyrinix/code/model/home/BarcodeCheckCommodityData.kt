/*
 * Sealed Parcelable model for a commodity found by a barcode check, split into Quest and LuckyEgg
 * variants with identical fields. Each variant writes id, maker, name and barcode into a Parcel in
 * that order. Its CREATOR reads them back in the same order, so the writing and reading sides must
 * change together.
 */
package jp.cyrinix.code.model.home

import android.os.Parcel
import android.os.Parcelable

sealed class BarcodeCheckCommodityData : Parcelable {
    abstract val id: Long
    abstract val maker: String?
    abstract val name: String
    abstract val barcode: String

    data class Quest(
            override val id: Long,
            override val maker: String?,
            override val name: String,
            override val barcode: String
    ) : BarcodeCheckCommodityData() {

        /**
         * The order of these writes sets the layout in the Parcel, and maker may be written as
         * null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(id)
            dest.writeString(maker)
            dest.writeString(name)
            dest.writeString(barcode)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Quest> {
            /**
             * Maker may come back null, but name and barcode are asserted non-null, so a null read
             * throws.
             */
            override fun createFromParcel(parcel: Parcel): Quest {
                return Quest(
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Quest?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class LuckyEgg(
            override val id: Long,
            override val maker: String?,
            override val name: String,
            override val barcode: String
    ) : BarcodeCheckCommodityData() {

        /**
         * Same field order as Quest; keep it in step with LuckyEgg's CREATOR.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(id)
            dest.writeString(maker)
            dest.writeString(name)
            dest.writeString(barcode)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<LuckyEgg> {
            /**
             * Reads in write order, and a null name or barcode throws NullPointerException.
             */
            override fun createFromParcel(parcel: Parcel): LuckyEgg {
                return LuckyEgg(
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<LuckyEgg?> {
                return arrayOfNulls(size)
            }
        }
    }
}
