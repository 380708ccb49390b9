package app.commodityinfo2

import jp.cyrinix.code.model.commodityinfo.CommodityInfoFrom
import kotlinx.coroutines.flow.Flow

/** The commodity and its first reviews, observed while commodity detail is open. */
interface CommodityInfoOnCreateUseCase {
    operator fun invoke(commodityId: Long, from: CommodityInfoFrom): Flow<CommodityInfoV2OnCreateUseCaseResult>
}
