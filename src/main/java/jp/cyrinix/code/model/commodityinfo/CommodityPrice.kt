/*
 * Records an item's price at a named shop on a date, Parcelable for Android bundles.
 */
package jp.cyrinix.code.model.commodityinfo

import android.os.Parcelable

import java.util.Date

import kotlinx.parcelize.Parcelize

@Parcelize
data class CommodityPrice(
    val itemId: Long,
    val shopName: String,
    val shopPhoneNumber: String,
    val date: Date,
    val price: Int
) : Parcelable
