/*
 * Holds one spending category and its nested children as a tree that can be sent through an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel must handle fields in the same order.
 * Each nullable number is preceded by a 0/1 presence flag, and children are stored as a count
 * followed by each child, recursively. isDefault and equalsWithIdAndKind look only at kind and id
 * and ignore every other field.
 */
package jp.cyrinix.code.model.purchase

import android.os.Parcel
import android.os.Parcelable

data class SpendingCategory(
    val id: Long,
    val name: String,
    val iconImageUrl: String?,
    val color: Int?,
    val level: Int,
    val kind: String,
    val iconId: Long?,
    val colorId: Long?,
    val children: List<SpendingCategory>,
) : Parcelable {
    companion object {
        const val KIND_DEFAULT = "default"
        const val KIND_USER = "user"

        @JvmField
        val CREATOR: Parcelable.Creator<SpendingCategory> =
            object : Parcelable.Creator<SpendingCategory> {
                // Reads fields in exactly the order writeToParcel writes them, so any new field
                // must be added at the same position on both sides.
                override fun createFromParcel(parcel: Parcel) =
                    SpendingCategory(
                        id = parcel.readLong(),
                        name = parcel.readString()!!,
                        iconImageUrl = parcel.readString(),
                        color =
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                parcel.readInt()
                            },
                        level = parcel.readInt(),
                        kind = parcel.readString()!!,
                        iconId =
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                parcel.readLong()
                            },
                        colorId =
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                parcel.readLong()
                            },
                        children = (0 until parcel.readInt()).map { CREATOR.createFromParcel(parcel) },
                    )

                override fun newArray(size: Int) = arrayOfNulls<SpendingCategory>(size)
            }
    }

    fun isDefault() = kind == KIND_DEFAULT

    /**
     * A null argument gives false, and two categories with the same id but different kinds do not
     * match.
     */
    fun equalsWithIdAndKind(other: SpendingCategory?) =
        other != null && id == other.id && kind == other.kind

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(iconImageUrl)
        // Presence flag first, so the reader knows whether a value follows.
        if (color == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(color)
        }
        parcel.writeInt(level)
        parcel.writeString(kind)
        if (iconId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(iconId)
        }
        if (colorId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(colorId)
        }
        // Count before children, so the reader knows how many nested records to consume.
        parcel.writeInt(children.size)
        children.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents() = 0
}
