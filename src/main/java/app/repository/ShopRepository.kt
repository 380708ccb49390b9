/*
 * Shop operations: fetch a shop by id, read or change a local shop count, and create a shop from
 * phone, name and channel.
 */
package app.repository

import jp.cyrinix.code.model.purchase.Shop
import jp.cyrinix.code.model.purchase.ShopV2Data

interface ShopRepository {

    suspend fun fetchShop(shopId: String): Shop

    suspend fun getShopCount(): Int

    suspend fun clearShops()

    suspend fun refreshShops()

    suspend fun fetchShopV2(
        phoneNumber: String,
        name: String,
        channelId: Long,
    ): ShopV2Data
}
