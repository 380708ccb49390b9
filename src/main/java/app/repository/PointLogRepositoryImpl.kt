/*
 * Fetches point logs from the remote order service and maps the responses into model types. For a
 * list, the log type is turned into a filter and the optional reasonable type into a sort value.
 * Both are then passed to the service with the paging cursor and limit, and the response is mapped
 * into PointLogsData.
 */
package app.repository

import app.mapper.PointLogMapper
import data.remote.OrderService
import format.PointLogFilter
import format.PointLogSort
import jp.cyrinix.code.model.pointlog.PointLog
import jp.cyrinix.code.model.pointlog.PointLogReasonableTypeEnum
import jp.cyrinix.code.model.pointlog.PointLogTypeEnum
import jp.cyrinix.code.model.pointlog.PointLogsData

class PointLogRepositoryImpl(private val pointLogRemoteDataStore: OrderService) : PointLogRepository2 {
    override suspend fun fetchPointLog(pointExchangeId: Long): PointLog{
        return PointLogMapper.toPointLog(pointLogRemoteDataStore.fetchOrder(pointExchangeId))
    }

    override suspend fun fetchPointLogs(
        type: PointLogTypeEnum,
        reasonableType: PointLogReasonableTypeEnum?,
        after: String?,
        limit: Int
    ): PointLogsData {
        // Each log type maps to exactly one filter: CODE_COIN gives CODE_POINT and TAMARU_POINT
        // gives CODE_MONEY.
        val filter = when(type){
            PointLogTypeEnum.CODE_COIN ->{
                PointLogFilter.CODE_POINT
            }
            PointLogTypeEnum.TAMARU_POINT ->{
                PointLogFilter.CODE_MONEY
            }
        }
        // A null reasonable type yields a null sort, and each exchange destination maps to its own
        // PointLogSort value.
        val sort = when(reasonableType){
            null -> null
            PointLogReasonableTypeEnum.AMAZON ->{
                PointLogSort.User_PointExchange_Amazon
            }
            PointLogReasonableTypeEnum.D_POINT -> {
                PointLogSort.User_PointExchange_DPoint
            }
            PointLogReasonableTypeEnum.PEX -> {
                PointLogSort.User_PointExchange_Pex
            }
            PointLogReasonableTypeEnum.DOT_MONEY -> {
                PointLogSort.User_PointExchange_TeldeDor
            }
            PointLogReasonableTypeEnum.WAON -> {
                PointLogSort.User_PointExchange_Waon
            }
        }
        return PointLogMapper.toPointLogsData(pointLogRemoteDataStore.createOrder(filter, sort, after, limit))
    }
}
