/*
 * Combines a remote ShopApi with a local CountStore. The fetch and create calls go to the API and
 * copy the response fields into the Shop or ShopV2Data models. The count methods only read or
 * change the local counter and make no network call. IOException from the API passes through to
 * the caller.
 */
package app.repository

import app.data.local.CountStore
import data.remote.ShopApi
import java.io.IOException
import jp.cyrinix.code.model.purchase.Shop
import jp.cyrinix.code.model.purchase.ShopV2Data

class NewShopRepositoryImpl(
    private val remoteDataStore: ShopApi,
    private val localDataStore: CountStore,
) : ShopRepository {

    @Throws(IOException::class)
    override suspend fun fetchShop(shopId: String): Shop {
        val response = remoteDataStore.getShop2(shopId)
        // The response id is converted with toLong to fill the Long id of Shop.
        return Shop(
            id = response.id.toLong(),
            phoneNumber = response.attributes.phoneNumber,
            name = response.attributes.name,
            channelId = response.attributes.channelId
        )
    }

    override suspend fun getShopCount(): Int {
        return localDataStore.getCount()
    }

    override suspend fun clearShops() {
        return localDataStore.incrementCount()
    }

    override suspend fun refreshShops() {
        localDataStore.resetCounts()
    }

    @Throws(IOException::class)
    override suspend fun fetchShopV2(
        phoneNumber: String,
        name: String,
        channelId: Long
    ): ShopV2Data {
        val response = remoteDataStore.createShop(phoneNumber, name, channelId)
        return ShopV2Data(
            shopId = response.id,
            phoneNumber = response.phoneNumber,
            name = response.name,
            channelId = response.channelId
        )
    }
}
