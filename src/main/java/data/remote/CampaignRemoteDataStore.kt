/*
 * Wraps campaign calls to two backends. Most methods call ApiService and send any failure through
 * apiErrorHelper, while updateCampaignEntry sends a GraphQL mutation through Apollo and sends
 * failures through graphqlErrorHelper. Most methods return the unwrapped contents of the response.
 * fetchEntryCampaigns returns the whole response, and updateCampaignEntry and deleteCampaigns
 * return nothing. Because each catch takes Throwable, coroutine cancellation is also passed to a
 * mapper.
 */
package data.remote

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.exception.ApolloException
import remote.ApiService
import api.ErrorMapper
import app.apollo.ErrorMapperInterface
import app.apollo.UpdateCampaignMutation
import jp.cyrinix.code.api.request.IdRequest
import jp.cyrinix.code.api.request.IdsRequest
import jp.cyrinix.code.api.response.campaign.CampaignReadResponseItem
import jp.cyrinix.code.api.response.campaign.CampaignResponse
import jp.cyrinix.code.api.response.campaign.EntryCampaignsResponse

class CampaignRemoteDataStoreImpl(
    private val service: ApiService,
    private val apolloClient: ApolloClient,
    private val apiErrorHelper: ErrorMapper,
    private val graphqlErrorHelper: ErrorMapperInterface
) : CampaignService {
    override suspend fun listCampaigns(): List<CampaignResponse> {
        try {
            return service.getCampaigns(true).contents
        } catch (e: Throwable) {
            throw apiErrorHelper.mapError(e)
        }
    }

    override suspend fun fetchCampaign(id: Long): CampaignResponse {
        try {
            return service.getCampaign(id).contents
        } catch (e: Throwable) {
            throw apiErrorHelper.mapError(e)
        }
    }

    override suspend fun updateCampaignEntry(id: Long, number: Int) {
        try {
            // The Long id is passed to the mutation as a string, while number is passed unchanged.
            val response = apolloClient.mutation(UpdateCampaignMutation(id.toString(), number)).execute()
            // Apollo can return a response that carries GraphQL errors without throwing. Raising
            // an ApolloException here lets the catch below map those errors the same way as a
            // network failure.
            if (response.hasErrors()) {
                throw ApolloException("The response has errors: ${response.errors}")
            }
        } catch (e: Throwable) {
            throw graphqlErrorHelper.mapError(e)
        }
    }

    override suspend fun listCampaignItems(id: Long): List<CampaignReadResponseItem> {
        try {
            return service.markCampaignsRead(IdRequest(id)).contents
        } catch (e: Throwable) {
            throw apiErrorHelper.mapError(e)
        }
    }

    override suspend fun fetchEntryCampaigns(): EntryCampaignsResponse {
        try {
            return service.tryEntryConditionalCampaign()
        } catch (e: Throwable) {
            throw apiErrorHelper.mapError(e)
        }
    }

    override suspend fun deleteCampaigns(ids: List<Long>) {
        try {
            // Any result of the call is discarded, so success means only that no exception was
            // thrown.
            service.updateCampaignWatchResult(IdsRequest(ids))
        } catch (e: Throwable) {
            throw apiErrorHelper.mapError(e)
        }
    }
}
