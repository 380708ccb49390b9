/*
 * Carries the maintenance title, message and end time in epoch milliseconds into
 * MaintenanceActivity through an Intent, as a Parcelable. writeToParcel and
 * Creator.createFromParcel must use the same field order. The companion's CREATOR field is what
 * Android looks up to rebuild the object. equals, hashCode and toString each cover all three
 * fields.
 */
package jp.cyrinix.code.view.maintenance

import android.os.Parcel
import android.os.Parcelable

/**
 * メンテナンス画面に渡すパラメータ
 */
class MaintenanceCallParam(
    val title: String,
    val message: String,
    val endAt: Long,
) : Parcelable {
    // Parcelable実装
    override fun describeContents() = 0
    /**
     * The order here is title, message, endAt, and it must match the reads in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(message)
        dest.writeLong(endAt)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MaintenanceCallParam) return false
        if (title != other.title) return false
        if (message != other.message) return false
        if (endAt != other.endAt) return false
        return true
    }

    /**
     * Folds the three field hashes together with the multiplier 31, so objects that are equal
     * under equals get the same hash.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + endAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "MaintenanceCallParam(title=$title, message=$message, endAt=$endAt)"
    }

    /**
     * Parcelから復元するCreator
     */
    class Creator : Parcelable.Creator<MaintenanceCallParam> {
        override fun createFromParcel(parcel: Parcel): MaintenanceCallParam {
            // Each !! throws NullPointerException if a null string is read; writeToParcel writes
            // only the non-null title and message.
            return MaintenanceCallParam(
                title = parcel.readString()!!,
                message = parcel.readString()!!,
                endAt = parcel.readLong(),
            )
        }

        /**
         * Used by Parcel when reading arrays; every entry starts as null.
         */
        override fun newArray(size: Int): Array<MaintenanceCallParam?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<MaintenanceCallParam> = Creator()

    }
}
