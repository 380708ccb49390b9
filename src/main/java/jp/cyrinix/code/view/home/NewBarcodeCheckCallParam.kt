/*
 * Carries the extra text and the commodity list used to open the barcode check screen. CREATOR
 * packs it into a Parcel and rebuilds it from one. writeToParcel and createFromParcel must keep
 * the same field order, since a Parcel is read back in the order it was written. equals, hashCode
 * and toString cover both fields.
 */
package jp.cyrinix.code.view.home

import android.os.Parcel
import android.os.Parcelable

import jp.cyrinix.code.model.home.BarcodeCheckCommodityData

/**
 * バーコードのチェック画面の呼び出しパラメーター。
 *
 * @param additionalText 追加のテキスト
 * @param commodities 商品
 */
class NewBarcodeCheckCallParam(
    val additionalText: String,
    val commodities: List<BarcodeCheckCommodityData>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(additionalText)
            // The count goes before the items so the reader knows how many to read back. With two
            // commodities the parcel holds the text, then 2, then two parcelables.
            writeInt(commodities.size)
            commodities.forEach {
                writeParcelable(it, flags)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is NewBarcodeCheckCallParam) {
            false
        } else {
            additionalText == other.additionalText &&
                    commodities == other.commodities
        }
    }

    override fun hashCode(): Int {
        // Combines both fields with the factor 31, matching the two fields that equals compares.
        return additionalText.hashCode() * 31 + commodities.hashCode()
    }

    override fun toString(): String {
        return "NewBarcodeCheckCallParam(" +
                "additionalText=$additionalText, " +
                "commodities=$commodities)"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NewBarcodeCheckCallParam> = object : Parcelable.Creator<NewBarcodeCheckCallParam> {

            override fun createFromParcel(source: Parcel): NewBarcodeCheckCallParam {
                return NewBarcodeCheckCallParam(
                    additionalText = source.readString()!!,
                    commodities = source.run {
                        // Reads the count first, then that many items in the order they were
                        // written. A null item throws at the !! check.
                        Array(size = readInt()) { readParcelable<BarcodeCheckCommodityData>(NewBarcodeCheckCallParam::class.java.classLoader)!! }.toList()
                    }
                )
            }

            override fun newArray(size: Int): Array<NewBarcodeCheckCallParam?> {
                return arrayOfNulls(size)
            }
        }
    }
}
