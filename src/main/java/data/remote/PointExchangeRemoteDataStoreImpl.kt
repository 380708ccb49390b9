/*
 * Sends point exchanges for four destinations through ApiService and reports two kinds of failure
 * as exceptions. Errors thrown by the call itself go through wrapError. A response that arrives
 * but is not a success is checked afterwards by throwIfFailed. Each method returns nothing on
 * success.
 */
package data.remote

import remote.ApiService
import api.ExceptionMapper
import jp.cyrinix.code.api.request.point.PointExchangeAmazonGiftCardRequest
import jp.cyrinix.code.api.request.point.PointExchangeDPointRequest
import jp.cyrinix.code.api.request.point.PointExchangePexRequest
import jp.cyrinix.code.api.request.point.PointExchangeWaonRequest
import jp.cyrinix.code.api.response.point.PointExchangePostResponse

internal class PointExchangeRemoteDataStoreImpl(
    val service: ApiService
) : PointExchangeService,
    ExceptionMapper {

    override suspend fun exchangeAmazonGiftCard(request: PointExchangeAmazonGiftCardRequest) {
        val response = try {
            service.exchangeAmazonGiftCardPoints(request)
        } catch (e: Throwable) {
            throw wrapError(e)
        }
        // Placed after the try so the api exceptions raised here reach the caller as they are
        // instead of being passed to wrapError.
        response.throwIfFailed()
    }

    override suspend fun exchangePex(request: PointExchangePexRequest) {
        val response = try {
            service.exchangePexPoints(request)
        } catch (e: Throwable) {
            throw wrapError(e)
        }
        response.throwIfFailed()
    }

    override suspend fun exchangeDPoint(request: PointExchangeDPointRequest) {
        val response = try {
            service.exchangeDPoints(request)
        } catch (e: Throwable) {
            throw wrapError(e)
        }
        response.throwIfFailed()
    }

    override suspend fun exchangeWaon(request: PointExchangeWaonRequest) {
        val response = try {
            service.exchangeWaonPoints(request)
        } catch (e: Throwable) {
            throw wrapError(e)
        }
        response.throwIfFailed()
    }

    /** Throws when the exchange did not succeed; an "unavailable" error maps to its own exception. */
    fun PointExchangePostResponse.throwIfFailed() {
        if (this.isSucceeded()) {
            return
        }
        // Only an error whose message is exactly "unavailable" becomes the forbidden exception.
        if (this.error?.message == "unavailable") {
            throw api.ApiForbiddenException.INSTANCE
        }
        // Every other failure ends here, including one whose error is null.
        throw api.ApiUnauthorizedException.INSTANCE
    }
}
