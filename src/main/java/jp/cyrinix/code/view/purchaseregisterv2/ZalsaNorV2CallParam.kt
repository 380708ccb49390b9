/*
 * Defines the three ways ZalsaNorV2 can be started, as Parcelable variants: a new purchase for a
 * given day, an edit of an existing purchase with its items, and a plain new purchase. Each
 * variant writes its fields in a fixed order, and its CREATOR reads them back in that same order.
 * Changing one side therefore requires the same change on the other.
 */
package jp.cyrinix.code.view.purchaseregisterv2

import android.os.Parcel
import android.os.Parcelable
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.purchase.Purchase
import jp.cyrinix.code.model.purchase.PurchaseItem

sealed class ZalsaNorV2CallParam : Parcelable {
    data class NewPurchaseFromCalendar(val initialDay: YMD) : ZalsaNorV2CallParam() {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(initialDay, flags)
        }

        override fun describeContents(): Int = 0

        @Suppress("DEPRECATION")
        companion object CREATOR : Parcelable.Creator<NewPurchaseFromCalendar> {
            override fun createFromParcel(parcel: Parcel): NewPurchaseFromCalendar {
                // The value is read with this class's loader and cast to YMD; a null or a
                // different type makes the cast throw.
                return NewPurchaseFromCalendar(parcel.readParcelable<Parcelable>(NewPurchaseFromCalendar::class.java.classLoader) as YMD)
            }

            override fun newArray(size: Int): Array<NewPurchaseFromCalendar?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class EditPurchase(val preEditPurchase: Purchase, val preEditItems: List<PurchaseItem>) :
        ZalsaNorV2CallParam() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(preEditPurchase, flags)
            // The count is written before the items so the reader knows how many parcelables
            // follow. For example, two items give the int 2 followed by two parcelables.
            dest.writeInt(preEditItems.size)
            preEditItems.forEach { dest.writeParcelable(it, flags) }
        }

        override fun describeContents(): Int = 0

        @Suppress("DEPRECATION")
        companion object CREATOR : Parcelable.Creator<EditPurchase> {
            override fun createFromParcel(parcel: Parcel): EditPurchase {
                val purchase =
                    parcel.readParcelable<Parcelable>(EditPurchase::class.java.classLoader) as Purchase
                val size = parcel.readInt()
                // Capacity is preallocated from the count read, and the items are rebuilt in the
                // order they were written.
                val items = ArrayList<PurchaseItem>(size)
                for (i in 0 until size) {
                    items.add(parcel.readParcelable<Parcelable>(EditPurchase::class.java.classLoader) as PurchaseItem)
                }
                return EditPurchase(purchase, items)
            }

            override fun newArray(size: Int): Array<EditPurchase?> {
                return arrayOfNulls(size)
            }
        }
    }

    // シングルトンな通常タイプ
    object NewPurchase : ZalsaNorV2CallParam() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes a single int marker, which CREATOR reads and discards, so the written and
            // read lengths match.
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<NewPurchase> = object : Parcelable.Creator<NewPurchase> {
            override fun createFromParcel(parcel: Parcel): NewPurchase {
                parcel.readInt()
                return NewPurchase
            }

            override fun newArray(size: Int): Array<NewPurchase?> {
                return arrayOfNulls(size)
            }
        }
    }
}
