/*
 * Holds a bonus with a numeric kind, a point amount and an optional commodity name, and makes it
 * Parcelable. The kind checks compare against private constants. Creator rebuilds an instance by
 * reading fields in the same order that writeToParcel writes them.
 */
package jp.cyrinix.code.model.purchase

import android.os.Parcel
import android.os.Parcelable

data class Bonus(
    var kind: Int = 0,
    var point: Int = 0,
    var commodity_name: String? = null
) : Parcelable {

    fun isTamaruPoint(): Boolean {
        return kind == KIND_TAMARU_POINT
    }

    fun isCodeCoin(): Boolean {
        return kind == KIND_CODE_COIN
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match createFromParcel, and commodity_name may be null because
     * writeString and readString both carry null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(kind)
        dest.writeInt(point)
        dest.writeString(commodity_name)
    }

    class Creator : Parcelable.Creator<Bonus> {
        override fun createFromParcel(parcel: Parcel): Bonus {
            return Bonus(
                kind = parcel.readInt(),
                point = parcel.readInt(),
                commodity_name = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Bonus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Bonus> = Creator()

        private const val KIND_TAMARU_POINT = 1

        private const val KIND_CODE_COIN = 3
    }
}
