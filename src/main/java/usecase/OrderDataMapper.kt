package usecase

import jp.cyrinix.code.model.barcode.ExtMatterEffect

/** Looks up the campaign and quest effects of the commodity an ad's endorsement id names. */
interface OrderDataMapper {
    suspend fun fetchAdCampaign(endorsementId: String): ExtMatterEffect
}
