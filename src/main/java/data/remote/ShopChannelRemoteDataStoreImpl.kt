/*
 * Fetches shop channels from ApiService, returning the response contents and rethrowing failures
 * through mapException.
 */
package data.remote

import remote.ApiService
import api.ExceptionMapper
import jp.cyrinix.code.api.response.shop.ShopV2ChannelResponseContents

class ShopChannelRemoteDataStoreImpl(
    private val service: ApiService
) : ShopChannelApi, ExceptionMapper {

    override suspend fun getShopChannels(): List<ShopV2ChannelResponseContents> {
        return try {
            // Every call passes the fixed string "ja", and no parameter lets a caller choose
            // another value.
            service.getChannels("ja").contents
        } catch (e: Throwable) {
            throw mapException(e)
        }
    }
}
