/*
 * Runs a commodity search for a keyword, can look up an advertising effect tied to that keyword,
 * and returns both together with an ad-targeting profile. The steps run in order: the search
 * first, then the optional effect lookup with a campaign or quest refresh, and finally the profile
 * load. The class implements the searchresult CommoditySearchRepository interface by delegating to
 * four injected repositories.
 */
package searchresult

import app.repository.CampaignRepository
import app.repository.CommoditySearchRepository
import app.repository.ProfileRepository2
import app.repository.QuestRepository
import jp.cyrinix.code.model.ad.AdProfile
import jp.cyrinix.code.model.barcode.ExtMatterEffect
import jp.cyrinix.code.model.commoditysearch.CommoditySearchSortOrder
import jp.cyrinix.code.model.profile.Profile
import kotlinx.coroutines.flow.first

/**
 * 検索画面のユースケース.
 *
 * @param commoditySearchRepository 検索画面のリポジトリ
 * @param profileRepository プロファイル情報格納用リポジトリ
 * @param campaignRepository キャンペーン情報リポジトリ
 * @param questRepository クエスト情報リポジトリ
 */
class SearchResultSearchUseCaseImpl(
    private val commoditySearchRepository: CommoditySearchRepository,
    private val profileRepository: ProfileRepository2,
    private val campaignRepository: CampaignRepository,
    private val questRepository: QuestRepository
) : searchresult.CommoditySearchRepository {
    /**
     * 商品検索のユースケース.
     *
     * @param keyword 検索キーワード
     * @param order 検索結果ソート順
     * @param category カテゴリ名
     * @param withAd 広告探索か
     * @return 商品検索結果
     */
    override suspend fun searchCommodities(
        keyword: String,
        order: CommoditySearchSortOrder,
        category: String?,
        withAd: Boolean
    ): SearchResultSearchUseCaseResult {
        val searchResult = commoditySearchRepository.searchCommodities(
            keyword,
            order,
            category
        )
        // 広告の探索
        var effect: ExtMatterEffect? = null
        // When withAd is false, the effect stays null and no history, campaign or quest data is
        // touched.
        if (withAd) {
            // The keyword's search history is deleted before its effect is fetched.
            commoditySearchRepository.deleteSearchHistory(keyword)
            effect = commoditySearchRepository.getCommodityEffect(keyword)
            // Campaigns take precedence over quests: an effect with both only triggers a campaign
            // refresh.
            if (effect.extCampaign != null) {
                campaignRepository.refreshCampaigns()
            } else if (effect.hasQuest) {
                // Stored quests are cleared first, then reloaded.
                questRepository.clearQuests()
                questRepository.refreshQuests()
            } else {
                // An effect with neither a campaign nor a quest is dropped, so callers see null
                // just as when no ad lookup was made.
                effect = null
            }
        }
        // プロフィール情報から広告検索用プロフィールへの変換
        val profile = profileRepository.load().first() as Profile
        val adProfile = AdProfile.fromProfile(profile = profile)
        return SearchResultSearchUseCaseResult(
            searchResult = searchResult,
            adProfile = adProfile,
            extMatterEffect = effect
        )
    }
}
