/*
 * Holds one row of a commodity list, its display data plus flags for what the row allows, and
 * moves it through an Android Parcel. writeToParcel writes the fields in declaration order, and
 * the nested Creator, exposed as the static CREATOR field, reads them back in that same order, so
 * the two lists must change together. selected is the only mutable field, so a row's selection can
 * be toggled in place while every other value stays fixed.
 */
package jp.cyrinix.code.model.commodity.listitem

import android.os.Parcel
import android.os.Parcelable

data class CommodityListItem(
        // ====================[
        // FIELDS
        // ====================[
        val id: Long,
        val index: Int,
        val maker: String,
        val name: String,
        val thumbnailUrl: String,
        val averageScore: Double,
        val hasCandidate: Boolean,
        val editable: Boolean,
        val removable: Boolean,
        val questTarget: Boolean,
        val luckyEggTarget: Boolean,
        val showIndex: Boolean,
        val selectable: Boolean,
        var selected: Boolean,
        val fixedExisting: Boolean
) : Parcelable {

    // ====================[
    // DESCRIPTIONS(OVERRIDE)
    // ====================[
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeLong(id)
            writeInt(index)
            writeString(maker)
            writeString(name)
            writeString(thumbnailUrl)
            writeDouble(averageScore)
            // Each flag is stored as an int, 1 for true and 0 for false; the reader treats any
            // non-zero value as true.
            writeInt(if (hasCandidate) 1 else 0)
            writeInt(if (editable) 1 else 0)
            writeInt(if (removable) 1 else 0)
            writeInt(if (questTarget) 1 else 0)
            writeInt(if (luckyEggTarget) 1 else 0)
            writeInt(if (showIndex) 1 else 0)
            writeInt(if (selectable) 1 else 0)
            writeInt(if (selected) 1 else 0)
            writeInt(if (fixedExisting) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<CommodityListItem> {
        /**
         * Reads must follow the writer's order exactly: every flag is the same int type, so
         * swapping two flag reads would silently give one flag the other's value.
         */
        override fun createFromParcel(parcel: Parcel): CommodityListItem = CommodityListItem(
                id = parcel.readLong(),
                index = parcel.readInt(),
                maker = parcel.readString()!!,
                name = parcel.readString()!!,
                thumbnailUrl = parcel.readString()!!,
                averageScore = parcel.readDouble(),
                hasCandidate = parcel.readInt() != 0,
                editable = parcel.readInt() != 0,
                removable = parcel.readInt() != 0,
                questTarget = parcel.readInt() != 0,
                luckyEggTarget = parcel.readInt() != 0,
                showIndex = parcel.readInt() != 0,
                selectable = parcel.readInt() != 0,
                selected = parcel.readInt() != 0,
                fixedExisting = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<CommodityListItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommodityListItem> = Creator()
    }
}
