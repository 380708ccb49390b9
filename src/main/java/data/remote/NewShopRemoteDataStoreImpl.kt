/*
 * Fetches and creates shops through ApiService, returning only the payload of each response
 * envelope; any Throwable raised by a call is caught and rethrown as whatever mapException
 * returns.
 */
package data.remote

import remote.ApiService
import java.io.IOException
import api.ExceptionMapper
import jp.cyrinix.code.api.request.shop.ShopV2CreateRequest
import jp.cyrinix.code.api.response.shop.ShopV2CreateResponseContents
import jp.cyrinix.code.api.response.shop.ShopV2ResponseContents

class NewShopRemoteDataStoreImpl(private val service: ApiService) : ShopApi, ExceptionMapper {
    @Throws(IOException::class)
    override suspend fun getShop2(phone: String): ShopV2ResponseContents =
        try {
            service.getShopsByPhone(phone).data
        } catch (e: Throwable) {
            throw mapException(e)
        }

    @Throws(IOException::class)
    override suspend fun createShop(shopName: String, phone: String, userId: Long): ShopV2CreateResponseContents =
        try {
            // Arguments go into ShopV2CreateRequest positionally; only the shop field is returned.
            service.createShop(ShopV2CreateRequest(shopName, phone, userId)).shop
        } catch (e: Throwable) {
            throw mapException(e)
        }

    @Throws(IOException::class)
    override fun mapException(e: Throwable): Throwable {
        return super.mapException(e)
    }

}
