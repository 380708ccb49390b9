/*
 * Adapts the subscription endpoints of ApiService to SubscriptionApi for listing, reading,
 * creating, updating and two kinds of removal. Each method makes one service call inside
 * try/catch, so callers see only what mapError produces for any Throwable. The class holds nothing
 * but the service, so its methods have no required call order.
 */
package data.remote

import remote.ApiService
import api.ExceptionMapper
import jp.cyrinix.code.api.request.subscription.SubscriptionCreateRequest
import jp.cyrinix.code.api.request.subscription.SubscriptionUpdateRequest
import jp.cyrinix.code.api.response.subscription.SubscriptionResponseContent

// Every failure of a service call is converted by ExceptionMapper before it is rethrown.
class SubscriptionRemoteDataStoreImpl(private val service: ApiService) : SubscriptionApi, ExceptionMapper {

    override suspend fun getSubscriptions(): List<SubscriptionResponseContent> {
        try {
            return service.getSubscriptions().contents
        } catch (e: Throwable) {
            throw mapError(e)
        }
    }

    /**
     * The request is forwarded as given and nothing is returned, so success shows only as the
     * absence of a thrown error.
     */
    override suspend fun updateSubscription(
        id: Long,
        request: SubscriptionUpdateRequest
    ) {
        try {
            service.updateSubscription(id, request)
        } catch (e: Throwable) {
            throw mapError(e)
        }
    }

    override suspend fun getSubscription(id: Long): SubscriptionResponseContent {
        try {
            return service.getSubscription(id).contents
        } catch (e: Throwable) {
            throw mapError(e)
        }
    }

    /**
     * Removal goes through deleteSubscriptionAll with a fixed second argument of 1, not through
     * the service's deleteSubscription.
     */
    override suspend fun deleteSubscription(id: Long) {
        try {
            service.deleteSubscriptionAll(id, 1)
        } catch (e: Throwable) {
            throw mapError(e)
        }
    }

    override suspend fun createSubscription(request: SubscriptionCreateRequest) {
        try {
            service.createSubscription(request)
        } catch (e: Throwable) {
            throw mapError(e)
        }
    }

    /**
     * Cancelling calls the service's deleteSubscription endpoint, which differs from the endpoint
     * that deleteSubscription above uses.
     */
    override suspend fun cancelSubscription(id: Long) {
        try {
            service.deleteSubscription(id)
        } catch (e: Throwable) {
            throw mapError(e)
        }
    }
}
