package app.repository

import data.remote.FetchByIdApi
import jp.cyrinix.code.model.barcode.ExtCampaign

internal class EndorsementRepositoryImpl(
  private val endorsementRemoteDataStore: FetchByIdApi
) : EndorsementRepository {

  override suspend fun fetchCampaign(campaignId: Long): ExtCampaign? {
    val selectCampaignImageTypeId = 4
    val endorsement = endorsementRemoteDataStore.fetchById(campaignId)
    // A missing campaign base makes the whole result null.
    val campaignBase = endorsement.campaignBase ?: return null
    // The campaign is still returned when no image of the selected type exists
    val uri = campaignBase.images
      ?.find { it?.imageTypeId == selectCampaignImageTypeId }
      ?.uri
    return ExtCampaign(uri)
  }
}
