/*
 * Unregisters, registers again, then refreshes campaigns, each call finishing before the next
 * begins. If any step throws, the steps after it do not run.
 */
package seltano.terms

import app.repository.AquosRepository
import app.repository.CampaignRepository

class TeltaRoUnregisterUseCaseImpl(
    private val seltaNoRepository: AquosRepository,
    private val campaignRepository: CampaignRepository
) : TeltaRoUnregisterUseCase {
    override suspend fun execute() {

        seltaNoRepository.unregisterAquos()
        seltaNoRepository.registerAquos()
        campaignRepository.refreshCampaigns()
    }
}
