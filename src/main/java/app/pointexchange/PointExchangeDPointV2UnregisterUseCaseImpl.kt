/*
 * Unregisters by calling updateSubscription. Only when that returns true does it clear the stored
 * subscription and then refresh campaigns.
 */
package app.pointexchange

import app.repository.CampaignRepository
import app.repository.SubscriptionRepository

class PointExchangeDPointV2UnregisterUseCaseImpl(
    private val dAccountConnectionV2Repository: SubscriptionRepository,
    private val campaignRepository: CampaignRepository,
) : PointExchangeUnregisterUseCase {

    override suspend fun execute() {
        // On false nothing else runs, so local subscription state and campaigns stay unchanged.
        if (dAccountConnectionV2Repository.updateSubscription()) {
            dAccountConnectionV2Repository.clearSubscription()
            campaignRepository.refreshCampaigns()
        }
    }
}
