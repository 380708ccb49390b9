/*
 * Non-suspending invoke returns a flow of CommodityInfoV2CheckExtMatterUseCaseHelperResult for a
 * commodity id.
 */
package app.commodityinfo2

import kotlinx.coroutines.flow.Flow

interface CommodityInfoV2CheckExtMatterUseCaseHelper {
    operator fun invoke(commodityId: Long): Flow<CommodityInfoV2CheckExtMatterUseCaseHelperResult>
}
