package usecase

import app.repository.EndorsementRepository
import jp.cyrinix.code.model.barcode.ExtMatterEffect

/** The campaign of the endorsement an ad's app event names (an endorsement carries no quest). */
class OrderDataMapperImpl(
    private val campaignRepository: EndorsementRepository,
) : OrderDataMapper {
    override suspend fun fetchAdCampaign(endorsementId: String): ExtMatterEffect =
        ExtMatterEffect(campaignRepository.fetchCampaign(endorsementId.toLong()), false)
}
