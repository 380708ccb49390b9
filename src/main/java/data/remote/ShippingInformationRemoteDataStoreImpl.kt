/*
 * Reads, creates and updates shipping information through ApiService. All three methods share one
 * pattern: they delegate to the service and rethrow any Throwable after mapException converts it.
 */
package data.remote

import remote.ApiService
import api.ExceptionMapper
import jp.cyrinix.code.api.request.shippinginformation.ShippingInformationRequest
import jp.cyrinix.code.api.request.shippinginformation.UpdateShippingInformationRequest
import jp.cyrinix.code.api.response.shippinginformation.ShippingInformationResponseContents

class ShippingInformationRemoteDataStoreImpl(
    private val service: ApiService,
) : ShippingInformationApi, ExceptionMapper {
    override suspend fun getShippingInformation(id: Long): ShippingInformationResponseContents {
        try {
            // Only the contents part of the response is returned; the rest of the wrapper is
            // discarded.
            return service.getShippingInformation(id).contents
        } catch (throwable: Throwable) {
            throw throwable.mapException()
        }
    }

    /**
     * Creation takes no id and returns nothing, so this method gives callers no identifier for the
     * new record.
     */
    override suspend fun saveShippingInformation(
        shippingInformationRequest: ShippingInformationRequest
    ) {
        try {
            service.createShippingInformation(
                shippingInformationRequest,
            )
        } catch (throwable: Throwable) {
            throw throwable.mapException()
        }
    }

    /**
     * The id is passed to the service together with the request, to select the record that is
     * changed.
     */
    override suspend fun updateShippingInformation(
        id: Long,
        shippingInformationRequest: UpdateShippingInformationRequest
    ) {
        try {
            service.updateShippingInformation(
                id,
                shippingInformationRequest,
            )
        } catch (throwable: Throwable) {
            throw throwable.mapException()
        }
    }
}
