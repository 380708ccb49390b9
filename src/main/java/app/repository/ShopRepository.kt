package app.repository

import jp.cyrinix.code.model.purchase.Shop
import jp.cyrinix.code.model.purchase.ShopV2Data

interface ShopRepository {

    /**
     * Loads one shop by its id from the remote service.
     */
    suspend fun load(shopId: String): Shop

    suspend fun getShopCount(): Int

    suspend fun clearShops()

    suspend fun refreshShops()

    suspend fun add(
        phoneNumber: String,
        channelName: String,
        channelId: Long,
    ): ShopV2Data
}
