/*
 * Holds one delivery schedule for a content item: popup day, start and end time, a
 * national-holiday flag and an excluded date. It goes through a Parcel by packing its fields into
 * a Bundle, and ContentInfo carries a list of these inside its own Bundle. equals and hashCode use
 * all five fields, so ContentInfo's list comparison depends on them.
 */
package jp.valnerio.entities.coordination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class ContentSendSettingInfo constructor(
    val popupDay: String = "",
    val popupStartTime: String = "",
    val popupEndTime: String = "",
    val nopopNatlHoliday: Int = 0,
    val nopopDate: String = "",
) : Parcelable {
    /**
     * No class loader is passed because the Bundle holds only strings and an int.
     */
    private constructor(parcel: Parcel) : this(parcel.readBundle())

    /**
     * Missing keys or a null Bundle give "" for strings and 0 for the holiday flag, so a sparse
     * Bundle still builds a valid object.
     */
    constructor(bundle: Bundle?) : this(
        bundle?.getString("popupDay") ?: "",
        bundle?.getString("popupStartTime") ?: "",
        bundle?.getString("popupEndTime") ?: "",
        bundle?.getInt("isNopopNatlholiday") ?: 0,
        bundle?.getString("nopopDate") ?: "",
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The keys here must match the ones the Bundle constructor reads. The holiday flag in
     * particular is stored under "isNopopNatlholiday".
     */
    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        outParcel.writeBundle(Bundle().apply {
            putString("popupDay", popupDay)
            putString("popupStartTime", popupStartTime)
            putString("popupEndTime", popupEndTime)
            putInt("isNopopNatlholiday", nopopNatlHoliday)
            putString("nopopDate", nopopDate)
        })
    }

    companion object ContentSendSettingInfoCompanion {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentSendSettingInfo> {
            override fun createFromParcel(source: Parcel): ContentSendSettingInfo {
                return ContentSendSettingInfo(source)
            }

            override fun newArray(size: Int): Array<ContentSendSettingInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentSendSettingInfo) return false

        if (popupDay != other.popupDay) return false
        if (popupStartTime != other.popupStartTime) return false
        if (popupEndTime != other.popupEndTime) return false
        if (nopopNatlHoliday != other.nopopNatlHoliday) return false
        if (nopopDate != other.nopopDate) return false

        return true
    }

    /**
     * Covers exactly the fields that equals compares, so equal settings produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = popupDay.hashCode()
        result = 31 * result + popupStartTime.hashCode()
        result = 31 * result + popupEndTime.hashCode()
        result = 31 * result + nopopNatlHoliday.hashCode()
        result = 31 * result + nopopDate.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContentSendSettingInfo(popupDay=$popupDay, popupStartTime=$popupStartTime, popupEndTime=$popupEndTime, isNopopNatlholiday=$nopopNatlHoliday, nopopDate=$nopopDate)"
    }
}
