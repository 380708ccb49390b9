/*
 * Implements MessageService.markRead by wrapping the message id in a DecideCommodityRequest for
 * ApiService.decideCommodity. Any failure is rethrown as converted by ExceptionMapper's
 * translateException.
 */
package data.remote

import remote.ApiService
import api.ExceptionMapper
import jp.cyrinix.code.api.request.barcode.DecideCommodityRequest

internal class CommodityDecideRemoteDataStoreImpl(
    private val service: ApiService,
) : MessageService, ExceptionMapper {
    override suspend fun markRead(messageId: Long) {
        try {
            val request = DecideCommodityRequest(messageId)

            service.decideCommodity(request)
        } catch (e: Throwable) {
            throw translateException(e)
        }
    }
}
