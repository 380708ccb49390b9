/*
 * Exposes barcode lookup, scanning, category suggestion and user-supplied barcode data as suspend
 * calls on the injected ApiService. Each method makes exactly one remote call and keeps no state,
 * so calls can run in any order. Four methods return only the response's contents; scanBarcode
 * returns the whole response. Any Throwable from a call is rethrown as whatever wrapError from
 * ExceptionMapper builds.
 */
package data.remote

import remote.ApiService
import api.ExceptionMapper
import jp.cyrinix.code.api.request.barcode.BarcodeScanRequest
import jp.cyrinix.code.api.request.barcode.OriginalBarcodeDataV2Request
import jp.cyrinix.code.api.response.barcode.BarcodeScanResponse
import jp.cyrinix.code.api.response.barcode.BarcodeShowResponseContents
import jp.cyrinix.code.api.response.barcode.OriginalBarcodeDataV2ResponseContent
import jp.cyrinix.code.api.response.barcode.PostOriginalBarcodeDataV2ResponseContents
import jp.cyrinix.code.api.response.barcode.SuggestCategoriesResponseContent

internal class BarcodeRemoteDataStoreImpl(
    val service: ApiService,
) : BarcodeService, ExceptionMapper {
    override suspend fun showBarcode(barcode: String): BarcodeShowResponseContents {
        try {
            return service.getBarcode(barcode).contents
        } catch (e: Throwable) {
            // Throwable also covers coroutine cancellation, so that too goes through wrapError.
            throw wrapError(e)
        }
    }

    /**
     * The bare barcode string is wrapped in a BarcodeScanRequest body, and the full response is
     * handed back rather than its contents.
     */
    override suspend fun scanBarcode(barcode: String): BarcodeScanResponse {
        try {
            return service.scanBarcode(BarcodeScanRequest(barcode))
        } catch (e: Throwable) {
            throw wrapError(e)
        }
    }

    override suspend fun suggestCategories(categories: List<String>): List<SuggestCategoriesResponseContent> {
        try {
            return service.getSuggestedCategories(categories).contents
        } catch (e: Throwable) {
            throw wrapError(e)
        }
    }

    override suspend fun postOriginalBarcodeData(request: OriginalBarcodeDataV2Request): PostOriginalBarcodeDataV2ResponseContents {
        try {
            return service.createOriginalBarcodeData(request).contents
        } catch (e: Throwable) {
            throw wrapError(e)
        }
    }

    override suspend fun listOriginalBarcodeData(): List<OriginalBarcodeDataV2ResponseContent> {
        try {
            // toList builds the List the interface promises from contents.
            return service.getOriginalBarcodeData().contents.toList()
        } catch (e: Throwable) {
            throw wrapError(e)
        }
    }
}
