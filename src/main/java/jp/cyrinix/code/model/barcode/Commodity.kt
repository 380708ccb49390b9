/*
 * Defines a commodity value that can pass through Android Parcels. writeToParcel writes the fields
 * in a fixed order, and CREATOR reads them back in that same order, so the two must change
 * together.
 */
package jp.cyrinix.code.model.barcode

import android.os.Parcel
import android.os.Parcelable

data class Commodity(
    val id: Long,
    val barcode: String,
    val averageScore: Double?,
    val image: String?,
    val makerName: String,
    val name: String,
    val datableType: String,
    val possibleNames: List<String>,
    val isQuestTarget: Boolean = false,
    val isLuckyEggTarget: Boolean = false,
    val hasCandidate: Boolean = false
) : Parcelable {
    /**
     * True only for this exact string; any other datableType gives false.
     */
    val isUserOriginal: Boolean
        get() = datableType == "Commodity::Barcode::UserOriginal"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(barcode)

        // A nullable Double has no direct parcel form, so a 1/0 flag goes first; null writes only
        // 0, and createFromParcel reads a double only after a nonzero flag.
        averageScore
            ?.let {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            }
            ?: parcel.writeInt(0)

        parcel.writeString(image)
        parcel.writeString(makerName)
        parcel.writeString(name)
        parcel.writeString(datableType)
        parcel.writeStringList(possibleNames)
        // Booleans travel as 1 or 0; reading treats any nonzero int as true.
        parcel.writeInt(if(isQuestTarget) { 1 } else { 0 })
        parcel.writeInt(if(isLuckyEggTarget) { 1 } else { 0 })
        parcel.writeInt(if(hasCandidate) { 1 } else { 0 })
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Commodity> {
        /**
         * Non-null fields are unwrapped with !!, so a parcel lacking those strings throws
         * NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel) = Commodity(
            parcel.readLong(),
            parcel.readString()!!,
            if(parcel.readInt() != 0) { parcel.readDouble() } else { null },
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.createStringArrayList()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<Commodity?> = arrayOfNulls(size)
    }
}
