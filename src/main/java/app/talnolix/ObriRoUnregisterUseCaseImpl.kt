/*
 * Unregisters, registers again through the same repository, then refreshes campaigns. Each suspend
 * call returns before the next starts.
 */
package app.talnolix

import app.repository.AquosRepository
import app.repository.CampaignRepository

class ObriRoUnregisterUseCaseImpl(
    private val seltaNoRepository: AquosRepository,
    private val campaignRepository: CampaignRepository,
) : ObriRoUnregisterUseCase {

    override suspend fun execute() {
        seltaNoRepository.unregisterAquos()
        seltaNoRepository.registerAquos()
        campaignRepository.refreshCampaigns()
    }
}
