/*
 * Emits a result with a null effect first, so collectors get a value before any repository work,
 * then loads the commodity's ext matter effect. While loading, it refreshes quests or campaigns
 * depending on that effect, and finally emits the loaded effect.
 */
package app.commodityinfo2

import app.repository.CampaignRepository
import app.repository.CommodityInfoRepository
import app.repository.QuestRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CommodityInfoExtMatterHelper(
    private val commodityInfoRepository: CommodityInfoRepository,
    private val questRepository: QuestRepository,
    private val campaignRepository: CampaignRepository
) : CommodityInfoV2CheckExtMatterUseCaseHelper {
    override operator fun invoke(commodityId: Long): Flow<CommodityInfoV2CheckExtMatterUseCaseHelperResult> = flow {
        emit(CommodityInfoV2CheckExtMatterUseCaseHelperResult(extMatterEffect = null))
        val extMatterEffect = commodityInfoRepository.getExtMatterEffect(commodityId)
            .apply {
                if (hasQuest.not()) {
                    // Campaigns are refreshed only when there is no quest and extCampaign is
                    // non-null; with neither, nothing is refreshed.
                    this.extCampaign?.let {
                        campaignRepository.refreshCampaigns()
                    }
                } else {
                    // ミッションがあるもののみクリアする
                    questRepository.clearQuests()
                    questRepository.refreshQuests()
                }
            }
        emit(CommodityInfoV2CheckExtMatterUseCaseHelperResult(extMatterEffect))
    }
}
