/*
 * Bundles an optional campaign and a quest flag into one Parcelable effect; hasEffect is true when
 * either is present.
 */
package jp.cyrinix.code.model.barcode

import android.os.Parcel
import android.os.Parcelable

/**
 * 拡張で付いてくるエフェクト情報 (キャンペーンとクエストの有無)
 * */
data class ExtMatterEffect(
    val extCampaign: ExtCampaign?,
    val hasQuest: Boolean
) : Parcelable {
    /**
     * Decodes in write order: first the campaign using its class loader, then the byte, where any
     * nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(ExtCampaign::class.java.classLoader),
        parcel.readByte() != 0.toByte()
    )

    val hasEffect: Boolean
        get() = extCampaign != null || hasQuest

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(extCampaign, flags)
        // Stored as byte 1 or 0 and decoded by the nonzero check in the parcel constructor.
        parcel.writeByte(if (hasQuest) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExtMatterEffect> {
        override fun createFromParcel(parcel: Parcel): ExtMatterEffect {
            return ExtMatterEffect(parcel)
        }

        override fun newArray(size: Int): Array<ExtMatterEffect?> {
            return arrayOfNulls(size)
        }
    }
}
