/*
 * Loads one page of past purchases for a tab: it first fetches shop channels dated at the current
 * time, then fetches the purchase page, and returns nothing to the caller.
 */
package pridemex.v2.usecase

import analytics.CurrentTimeGetter
import app.repository.ReviewRepository2
import app.repository.ShopChannelRepository
import jp.cyrinix.code.model.pridemex.PrideMexTab
import java.util.Date

/**
 * 過去購入をロードするユースケース。
 */
class PrideMexListV2LoadUseCaseImpl(
    private val prideMexRepository: ReviewRepository2,
    private val shopChannelRepository: ShopChannelRepository,
    private val currentTimeGetter: CurrentTimeGetter
) : PrideMexListV2LoadUseCase {
    companion object {
        /**
         * Every page request asks for 15 items, whatever the page or tab.
         */
        private const val DEFAULT_PAGE_SIZE = 15
    }
    /**
     * 過去購入をロードします。
     * @param tab 過去購入タブ
     * @param page ロードするページ
     * @return なし
     */
    override suspend operator fun invoke(tab: PrideMexTab, page: Int) {
        shopChannelRepository.fetch(false, Date(currentTimeGetter.get()))
        prideMexRepository.fetchPastPurchases(
            page,
            DEFAULT_PAGE_SIZE,
            tab
        )
    }
}
